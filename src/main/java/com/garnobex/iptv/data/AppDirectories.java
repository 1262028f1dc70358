/*
 * Holds the folder name under which record files are kept, each named by its id.
 */
package com.garnobex.iptv.data;

/**
 * Folders of the app's external files directory.
 */
public final class AppDirectories {
    public static final String FILES_DIR = "records";

    private AppDirectories() {
    }
}

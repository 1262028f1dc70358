/*
 * Immutable row value, built both by callers inserting a record and by RecordDatabase when reading
 * rows back.
 */
package com.garnobex.iptv.models.channel;

/**
 * A recording: its row in RecordDatabase and the file it is written to.
 */
public class Record {
    private final long id;
    private final String name;
    private final String description;
    /**
     * RecordDatabaseTest inserts null here and reads back the path of a file named after the id
     * under the records folder.
     */
    private final String url;
    private final String imgUrl;
    /**
     * RecordDatabaseTest lists records with duration 0 as not started and the rest as in progress.
     */
    private final long duration;
    /**
     * In-progress records come newest date first, for example 300, then 200, then 100.
     */
    private final long date;
    private final int state;

    public Record(long id, String name, String description, String url, String imgUrl, long duration, long date, int state) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.url = url;
        this.imgUrl = imgUrl;
        this.duration = duration;
        this.date = date;
        this.state = state;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getDuration() {
        return duration;
    }

    public long getDate() {
        return date;
    }

    public int getState() {
        return state;
    }
}

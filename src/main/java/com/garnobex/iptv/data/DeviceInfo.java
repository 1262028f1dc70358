/*
 * Supplies device identity values through one process-wide instance created on the first
 * getInstance call. The MAC address comes from the eth0 sysfs address file, and the wlan0 network
 * interface is used only when reading that file throws. The device id and language are fixed
 * strings.
 */
package com.garnobex.iptv.data;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfo {
    /**
     * Volatile, so a thread that reads it outside the lock sees a fully built object once another
     * thread has published it.
     */
    private static volatile DeviceInfo instance;
    private static Object LOCK = new Object();
    String seriesUrl = "http://api.provider.example/gold/tvseries.php";
    String loginUrl = "http://api.provider.example/gold/login.php";


    private Context context;
    /**
     * Public, so callers can also build instances that getInstance never hands out.
     */
    public DeviceInfo(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking: the unlocked read skips the lock once the instance is set. The
     * second check under the lock stops two threads that both saw null from each creating one.
     * Only the context from the first call is kept.
     */
    public static DeviceInfo getInstance(Context context) {
        DeviceInfo localInstance = instance;
        if (localInstance == null){
            synchronized(LOCK){
                localInstance = instance;
                if(localInstance == null){
                    instance = localInstance = new DeviceInfo(context);
                }
            }
        }
        return localInstance;
    }
    // ethernet mac address, falls back to the wifi one

    public String getEthMacAddress() {
        String macAdd = null;
        BufferedReader reader = null;
        try {
            // Any exception here, such as a missing file, switches to the wlan0 lookup. An empty
            // file makes readLine return null, and that null is returned without the fallback.
            reader = new BufferedReader(new FileReader(
                    "sys/class/net/eth0/address"));
            macAdd = reader.readLine();// ethernet mac
        } catch (Exception e) {
            macAdd = getWifiMacAddress();
        } finally {
            // The reader is null when the FileReader constructor threw, so close runs only on an
            // opened file. A failure while closing is swallowed.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {

                }
            }
        }
        return macAdd;
    }
    // mac address of the wlan0 interface

    public String getWifiMacAddress() {

        try {

            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            for (NetworkInterface intf : interfaces) {

                // Only the interface named wlan0 counts. With none, the loop ends and the fixed
                // string at the bottom is returned.
                if (!intf.getName().equalsIgnoreCase("wlan0"))
                    continue;

                byte[] mac = intf.getHardwareAddress();

                // An interface that has no hardware address yields an empty string, not the fixed
                // fallback.
                if (mac == null)
                    return "";

                StringBuilder buf = new StringBuilder();

                // Each byte becomes two upper-case hex digits plus a colon. Bytes 0x0A and 0xFF
                // give "0A:FF:", and the check below trims this to "0A:FF".
                for (byte aMac : mac)
                    buf.append(String.format("%02X:", aMac));

                // This guard covers a zero-length address, which leaves the buffer empty.
                if (buf.length() > 0)
                    buf.deleteCharAt(buf.length() - 1);

                return buf.toString();
            }

        } catch (Exception ignored) {
        }

        // Reached when no wlan0 interface exists or when enumerating the interfaces threw.
        return "02:00:00:00:00:00";


    }

    // fixed device id
    public String getDeviceId() {
        return "DEVICE_ID_PLACEHOLDER";
    }
    // fixed language code
    public String getLanguage() {
        return "eng";
    }
}

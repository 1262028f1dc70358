/*
 * Picks a network icon from values that a caller pushes in. The setters only store the state,
 * signal and type, and nothing reaches the ImageView until update() runs.
 */
package com.garnobex.iptv.data;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import com.garnobex.iptv.R;

/**
 * Shows the network's kind in an icon: none when not connected, else Wi-Fi, Ethernet or mobile by
 * the network type, with the signal as the image level.
 */
public class NetworkIconUpdater {
    private final ImageView imageView;
    private NetworkInfo.State state;
    private int signal;
    private int net;

    private NetworkIconUpdater(ImageView imageView) {
        this.imageView = imageView;
    }

    public static NetworkIconUpdater from(Context context, ImageView imageView) {
        return new NetworkIconUpdater(imageView);
    }

    public void setState(NetworkInfo.State state) {
        this.state = state;
    }

    public void setSignal(int signal) {
        this.signal = signal;
    }

    public void setNet(int net) {
        this.net = net;
    }

    public void update() {
        int icon;
        // Checked first, so a disconnected network shows the none icon whatever its type; a state
        // never set is null and also counts as disconnected.
        if (state != NetworkInfo.State.CONNECTED) {
            icon = R.drawable.ic_network_none;
        } else if (net == ConnectivityManager.TYPE_WIFI) {
            icon = R.drawable.ic_network_wifi;
        } else if (net == ConnectivityManager.TYPE_ETHERNET) {
            icon = R.drawable.ic_network_ethernet;
        } else {
            icon = R.drawable.ic_network_mobile;
        }
        imageView.setImageResource(icon);
        imageView.setImageLevel(signal);
    }
}

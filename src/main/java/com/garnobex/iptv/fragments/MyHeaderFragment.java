package com.garnobex.iptv.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.BindView;

import com.garnobex.iptv.R;
import com.garnobex.iptv.data.NetworkIconUpdater;

import java.util.Locale;

/**
 * Header bar with clock, date, network icon and a shortcut to the system settings screen.
 */
public class MyHeaderFragment extends Fragment {

    private b.a.b.c_2 disposable;


    @BindView
    ConstraintLayout headerFragmentContainer;
    @BindView
    TextView headerLanguage;
    @BindView
    TextView weatherText;
    @BindView
    ImageView networkIcon;
    @BindView
    TextClock date;
    @BindView
    TextClock time;
    @BindView
    ImageView settingsIcon;

    private void bindListeners() {
        settingsIcon.setOnClickListener(this::openSettings);

        // Time and date are always formatted in English, whatever the device locale.
        time.setTextLocale(Locale.ENGLISH);
        date.setTextLocale(Locale.ENGLISH);


    }

    private void openSettings(View view) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        getActivity().startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_header, container, false);

        // Looked up directly here. headerFragmentContainer and weatherText are not assigned in
        // this method.
        settingsIcon = view.findViewById(R.id.settings_icon);
        time = view.findViewById(R.id.time);
        date = view.findViewById(R.id.date);
        headerLanguage = view.findViewById(R.id.header_language);
        networkIcon = view.findViewById(R.id.network_icon);

        bindListeners();


        return view;
    }

    private void handleNetworkInfo(com.github.a.a.a.a.a_2 networkInfo) throws Exception {
        updateNetworkIcon(networkInfo.b(),
                networkInfo.c(),
                networkInfo.d());

    }

    public void updateNetworkIcon(NetworkInfo.State state, int signal, int net) {

        // Skips the update while the icon view is absent. Errors from the updater are printed and
        // not rethrown.
        if (networkIcon != null) {
            try {
                final NetworkIconUpdater networkIconUpdater = NetworkIconUpdater.from(getActivity(), networkIcon);
                networkIconUpdater.setState(state);
                networkIconUpdater.setSignal(signal);
                networkIconUpdater.setNet(net);
                networkIconUpdater.update();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onResume() {
        super.onResume();

        // A new subscription is made on every resume. Each emitted value updates the network icon.
        disposable = com.github.a.a.a.a.c_2.a(getActivity())
                .b(b.a.h.a_2.a())
                .a(b.a.a.b.a_2.a())
                .a((b.a.d.d_2<com.github.a.a.a.a.a_2>) networkInfo -> {
                    handleNetworkInfo(networkInfo);
                });
    }


}

/*
 * Shows the header bar: a clock and date forced to English, a settings icon that opens system
 * settings, a language label updated on demand, and a network icon that follows connectivity.
 * onCreateView inflates the layout and looks up five views itself. While resumed, a
 * ReactiveNetwork subscription delivers each connectivity value on the main thread to
 * handleNetworkInfo, which passes it to NetworkIconUpdater. The subscription is created in
 * onResume and disposed in onPause.
 */
package com.garnobex.iptv.fragments;

import android.support.v4.app.Fragment;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.garnobex.iptv.R;
import com.garnobex.iptv.data.DeviceInfo;
import com.garnobex.iptv.data.NetworkIconUpdater;
import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity;
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork;

import java.util.Locale;

public class MyHeaderFragment extends Fragment {

    /**
     * Holds the subscription from the latest onResume so onPause can dispose it.
     */
    private Disposable disposable;


    /**
     * onCreateView assigns five of these fields by hand; headerFragmentContainer and weatherText
     * are not assigned anywhere in this class.
     */
    @BindView(R.id.header_fragment_container)
    ConstraintLayout headerFragmentContainer;
    @BindView(R.id.header_language)
    TextView headerLanguage;
    @BindView(R.id.weather_text)
    TextView weatherText;
    @BindView(R.id.network_icon)
    ImageView networkIcon;
    @BindView(R.id.date)
    TextClock date;
    @BindView(R.id.time)
    TextClock time;
    @BindView(R.id.settings_icon)
    ImageView settingsIcon;

    private void bindListeners() {
        settingsIcon.setOnClickListener(this::openSettings);

        // Fixing the locale keeps the clock and date in English whatever the device language is.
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

        settingsIcon = view.findViewById(R.id.settings_icon);
        time = view.findViewById(R.id.time);
        date = view.findViewById(R.id.date);
        headerLanguage = view.findViewById(R.id.header_language);
        networkIcon = view.findViewById(R.id.network_icon);

        bindListeners();


        return view;
    }

    public void refresh() {
        // Relies on onCreateView having assigned headerLanguage; MenuFragment calls this from its
        // onResume.
        headerLanguage.setText(DeviceInfo.getInstance(getActivity()).getLanguage());
    }

    private void handleNetworkInfo(Connectivity networkInfo) throws Exception {
        // The connectivity subtype is passed as the signal value and the network type as the net
        // value.
        updateNetworkIcon(networkInfo.state(),
                networkInfo.subType(),
                networkInfo.type());

    }

    public void updateNetworkIcon(NetworkInfo.State state, int signal, int net) {

        // networkIcon is null until onCreateView runs, and then no update happens. Exceptions from
        // the updater are printed and not rethrown, so the subscription keeps receiving values.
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

        // A new subscription is made on every resume and disposed on pause. Each emitted value
        // updates the network icon.
        disposable = ReactiveNetwork.observeNetworkConnectivity(getActivity())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(networkInfo -> {
                    handleNetworkInfo(networkInfo);
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that arrives before any onResume has subscribed.
        if (disposable != null)
            disposable.dispose();
    }

}

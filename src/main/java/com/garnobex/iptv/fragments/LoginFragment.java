/*
 * Lets the user sign in by one of two methods kept in PreferencesHelper: method 1 sends a single
 * user code, and method 2 sends the username and password joined into one code by a fixed
 * separator. onCreateView inflates the form, restores its fields from the code the activity's
 * ParamsStore already holds, and wires the buttons. The connect button calls login, which stores
 * the code in that ParamsStore under "code" and asks the activity's apiClient to log in. An ACTIVE
 * status in the reply replaces the content frame with MenuFragment and marks the user logged in;
 * any other status appears in a toast. The host must be MainActivity, since paramsStore and
 * apiClient are reached through casts.
 */
package com.garnobex.iptv.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnobex.iptv.MainActivity;
import com.garnobex.iptv.R;
import com.garnobex.iptv.api.callback.ResponseCallback;
import com.garnobex.iptv.data.PreferencesHelper;
import com.garnobex.iptv.models.login.Login;
import com.garnobex.iptv.data.DeviceInfo;
import com.garnobex.iptv.data.ParamsStore;
import com.sdsmdg.tastytoast.TastyToast;

public class LoginFragment extends Fragment {
    Button loginMethodButton;
    TextView userCodeView;
    TextView usernameView;
    TextView passwordView;
    LinearLayout settingsLayout;

    /**
     * Flips the stored method between 1 and 2 and swaps the visible fields; the button text then
     * names the method the user can switch to. For example, a stored 1 becomes 2, the username and
     * password fields appear, and the button shows login_methode1. A stored value other than 1 or
     * 2 returns without changing anything, so no view takes focus.
     */
    private void toggleLoginMethod(View view) {
        final int loginMethod = PreferencesHelper.getLoginMethod(getContext());
        View focusedView;

        switch (loginMethod) {
            case 1:
                PreferencesHelper.setLoginMethod(getContext(), 2);
                loginMethodButton.setText(R.string.login_methode1);
                userCodeView.setVisibility(View.GONE);
                settingsLayout.setVisibility(View.GONE);
                usernameView.setVisibility(View.VISIBLE);
                passwordView.setVisibility(View.VISIBLE);
                focusedView = usernameView;
                break;
            case 2:
                PreferencesHelper.setLoginMethod(getContext(), 1);
                loginMethodButton.setText(R.string.login_methode2);
                userCodeView.setVisibility(View.VISIBLE);
                settingsLayout.setVisibility(View.VISIBLE);
                usernameView.setVisibility(View.GONE);
                passwordView.setVisibility(View.GONE);
                focusedView = userCodeView;
                break;
            default:
                return;
        }
        focusedView.requestFocus();
    }

    /**
     * Acts only when the stored method is 1, showing the code field and settings row and focusing
     * the code field. For method 2 the views keep whatever visibility they already have.
     */
    private void showCodeFields() {
        final int loginMethod = PreferencesHelper.getLoginMethod(getContext());
        switch (loginMethod) {
            case 1:
                userCodeView.setVisibility(View.VISIBLE);
                settingsLayout.setVisibility(View.VISIBLE);
                usernameView.setVisibility(View.GONE);
                passwordView.setVisibility(View.GONE);
                userCodeView.requestFocus();
                loginMethodButton.setText(R.string.login_methode2);
                break;
        }
    }

    /**
     * Opens the system settings screen through the host context.
     */
    private void openSettings(View v) {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        getContext().startActivity(intent);
    }

    /**
     * Replaces whatever occupies frame_content with a new MenuFragment. The commit is
     * asynchronous, so the swap happens after this method returns.
     */
    void openHome() {
        int id = R.id.frame_content;
        MenuFragment fragment = new MenuFragment();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(id, fragment);
        fragmentTransaction.commit();
    }

    /**
     * loginMethod decides how the code is built. hideLoader is passed to requestLogin unchanged,
     * and the connect button always passes false.
     */
    public void login(final int loginMethod, boolean hideLoader) {
        ResponseCallback loginCallback = new ResponseCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Object response) {
                Login responseLogin = ((Login) response);
                // The fragment may already be detached when the answer arrives, so nothing is
                // opened or shown without a context.
                if (getContext() == null)
                    return;
                if (responseLogin == null) {
                    Log.d("tig", "null ");
                    return;
                }
                // Only the exact string "ACTIVE" counts as success. The logged-in flag is set
                // after openHome has queued the fragment transaction.
                if (responseLogin.getStatus().equals("ACTIVE")) {
                    openHome();
                    PreferencesHelper.setLoggedIn(getContext(), true);
                } else {
                    // Any other status text is shown to the user unchanged in an error toast.
                    TastyToast.makeText(LoginFragment.this.getContext(), responseLogin.getStatus(), TastyToast.LENGTH_LONG, TastyToast.ERROR);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Every failed request is reported as a lost connection, and only while the
                // fragment still has a context.
                if (getContext() != null)
                    TastyToast.makeText(LoginFragment.this.getContext(), "No Internet connection !!!!", TastyToast.LENGTH_LONG, TastyToast.ERROR);
            }

            @Override
            public void onComplete() {

            }
        };
        // For a method other than 1 or 2, nothing is stored under "code", but the request below is
        // still sent.
        String code = "";
        ParamsStore params = ((MainActivity) getContext()).paramsStore;
        switch (loginMethod) {
            case 1:
                code = userCodeView.getText().toString();
                params.put("code", code);
                break;
            case 2:
                // username and password are sent as a single code joined by a separator
                String username = usernameView.getText().toString();
                String password = passwordView.getText().toString();
                // Example: username "ann" and password "x1" become "ann", then the separator, then
                // "x1", as one string. onCreateView splits on the same separator to restore both
                // fields.
                code = username + "AQT&&Ifffdsf&&G&&QES" + password;
                params.put("code", code);
                break;
        }
        ((MainActivity) getContext()).apiClient.requestLogin(hideLoader, true, loginCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_active, container, false);
        Button connectButton = view.findViewById(R.id.connect_bt);
        settingsLayout = view.findViewById(R.id.settings_login_ly);
        loginMethodButton = view.findViewById(R.id.change_login_bt);
        this.userCodeView = view.findViewById(R.id.user_code_et);
        usernameView = view.findViewById(R.id.username_et);
        passwordView = view.findViewById(R.id.password_et);
        Button infoButton = view.findViewById(R.id.device_info);
        Button deviceSettings = view.findViewById(R.id.device_settings);
        // Restores the form from the code the activity already holds. A null code leaves every
        // field empty.
        String code = ((MainActivity) getContext()).paramsStore.getCode();
        if (code != null) {
            int loginMethod = PreferencesHelper.getLoginMethod(getContext());
            String[] parts = null;
            switch (loginMethod) {
                case 1:
                    parts = code.split("AQT&&Ifffdsf&&G&&QES");
                    // A plain code without the separator splits into one part and fills the code
                    // field. A joined username-and-password code splits into more parts and is not
                    // shown here.
                    if (parts.length == 1)
                        userCodeView.setText(code);
                    break;
                case 2:
                    parts = code.split("AQT&&Ifffdsf&&G&&QES");
                    // String.split drops trailing empty parts, so a saved code with an empty
                    // password splits into one part and leaves both fields empty.
                    if (parts.length > 1) {
                        usernameView.setText(parts[0]);
                        passwordView.setText(parts[1]);
                    }
                    break;
            }

        }
        // Runs after the restored text is set, so under method 1 the code field ends up visible
        // and focused.
        showCodeFields();
        connectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final int loginMethod = PreferencesHelper.getLoginMethod(getContext());
                // If a required field is blank, the click does nothing and shows no message.
                switch (loginMethod) {
                    case 1:
                        if (userCodeView.getText().length() > 0) {
                            login(loginMethod, false);
                        }
                        break;
                    case 2:
                        if (usernameView.getText().length() > 0 && passwordView.getText().length() > 0) {
                            login(loginMethod, false);
                        }

                        break;
                }
            }
        });
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Wi-Fi MAC is tried first. The Ethernet MAC is tried only if that throws, and
                // if both throw, mac stays empty.
                String mac = "";
                try {
                    DeviceInfo deviceInfo = DeviceInfo.getInstance(LoginFragment.this.getContext());
                    mac = deviceInfo.getWifiMacAddress();
                } catch (Exception e) {
                    try {
                        DeviceInfo deviceInfo = DeviceInfo.getInstance(LoginFragment.this.getContext());
                        mac = deviceInfo.getEthMacAddress();
                    } catch (Exception ex) {
                    }
                }
                // The MAC goes into the code field only when the field is empty, so this button
                // never overwrites a typed code.
                if (userCodeView.getText().toString().equals(""))
                    userCodeView.setText(mac);
                Log.d("tig", "getMac : " + mac);
            }
        });
        deviceSettings.setOnClickListener(v -> openSettings(v));
        loginMethodButton.setOnClickListener((v) -> toggleLoginMethod(v));
        userCodeView.requestFocus();
        return view;
    }


}

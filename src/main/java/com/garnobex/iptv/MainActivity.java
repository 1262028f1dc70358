/*
 * Entry activity that builds the app-wide objects the screens share, then picks the first screen
 * from the stored login flag.
 */
package com.garnobex.iptv;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.garnobex.iptv.data.ApiClient;
import com.garnobex.iptv.data.MainFragmentHolder;
import com.garnobex.iptv.data.ParamsStore;
import com.garnobex.iptv.data.PreferencesHelper;
import com.garnobex.iptv.fragments.ContentFragment;
import com.garnobex.iptv.fragments.LoginFragment;

/**
 * Launcher: the header above the content, which starts as the login screen, or as the menu once
 * logged in.
 */
public class MainActivity extends FragmentActivity {
    public ParamsStore paramsStore;
    public ApiClient apiClient;
    public MenuState menuState;
    public FragmentSwitcher fragmentSwitcher;
    public ContentFragment contentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These are created before super.onCreate because on recreation that call reattaches the
        // saved fragments, and their BaseFragment.onAttach reads fragmentSwitcher and menuState.
        paramsStore = new ParamsStore(this);
        apiClient = new ApiClient(this, paramsStore);
        menuState = new MenuState();
        fragmentSwitcher = new FragmentSwitcher(getSupportFragmentManager());
        contentFragment = new ContentFragment();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs on every creation, before the early return below; MainActivityTest expects the
        // holder to then carry this activity's fragment manager.
        MainFragmentHolder.getInstance(this);
        // After recreation the saved fragments are restored, so adding one again would duplicate
        // the screen.
        if (savedInstanceState != null) return;
        if (PreferencesHelper.isLoggedIn(this)) {
            fragmentSwitcher.showFragment("fragment_menu", R.id.frame_content);
        } else {
            // Added with no tag, so FragmentSwitcher's lookups by tag never find the login screen.
            getSupportFragmentManager().beginTransaction().add(R.id.frame_content, new LoginFragment()).commit();
        }
    }
}

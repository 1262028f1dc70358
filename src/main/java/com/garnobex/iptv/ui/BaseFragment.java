/*
 * Carries only a public fragmentManager, null until assigned from outside; it shares nothing with
 * com.garnobex.iptv.BaseFragment beyond the name.
 */
package com.garnobex.iptv.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * Base of the fragments that work on the activity's support fragment manager.
 */
public class BaseFragment extends Fragment {
    public FragmentManager fragmentManager;
}

/*
 * Gives each screen fragment its layout, its views and the app objects it shares with other
 * screens. onAttach takes the activity, its FragmentSwitcher and a new ClickHandler over its
 * MenuState. onCreateView then inflates getLayoutId(), binds the annotated fields, and calls
 * onLayoutInflated before initViews, so subclasses can rely on bound fields in both hooks.
 */
package com.garnobex.iptv;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the screens that MainActivity's FragmentSwitcher shows: inflates getLayoutId(), binds
 * the view with ButterKnife, then hands the view to onLayoutInflated and initViews.
 */
public abstract class BaseFragment extends Fragment {
    protected FragmentActivity activity;
    protected View rootView;
    protected String tag;
    protected String fragmentName;
    protected FragmentSwitcher navigator;
    protected ClickHandler clickHandler;

    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (FragmentActivity) context;
        // The casts to MainActivity throw ClassCastException if the fragment is attached to any
        // other activity, and MainActivity's fields must already be set by the time the fragment
        // attaches.
        navigator = ((MainActivity) context).fragmentSwitcher;
        clickHandler = new ClickHandler(((MainActivity) context).menuState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        onLayoutInflated(view);
        initViews(view, savedInstanceState);
        return view;
    }

    public void onLayoutInflated(View view) {
    }

    public void initViews(View view, Bundle savedInstanceState) {
        initViews(view);
    }

    public void initViews(View view) {
    }
}

package com.garnobex.iptv.data;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.garnobex.iptv.ui.BaseFragment;

public class MainFragmentHolder extends BaseFragment{

    private static volatile MainFragmentHolder instance;
    private static Object LOCK = new Object();

    private Context context;
    /**
     * A public no-arg constructor lets the framework re-create the fragment, but it leaves context
     * and fragmentManager unset.
     */
    public MainFragmentHolder() {
    }

    private MainFragmentHolder(Context context) {
        this.context = context;
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        this.fragmentManager = ((FragmentActivity)context).getSupportFragmentManager();
    }

    /**
     * Only the first caller's context is used. Later calls return that same instance whatever
     * context they pass.
     */
    public static MainFragmentHolder getInstance(Context context) {
        MainFragmentHolder localInstance = instance;
        if (localInstance == null){
            synchronized(LOCK){
                localInstance = instance;
                if(localInstance == null){
                    instance = localInstance = new MainFragmentHolder(context);
                }
            }
        }
        return localInstance;
    }
}

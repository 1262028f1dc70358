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
     * Returns the instance bound to the given context, making a new one when the context differs
     * from the one held, as after the activity is recreated.
     */
    public static MainFragmentHolder getInstance(Context context) {
        MainFragmentHolder localInstance = instance;
        if (localInstance == null || localInstance.context != context){
            synchronized(LOCK){
                localInstance = instance;
                if(localInstance == null || localInstance.context != context){
                    instance = localInstance = new MainFragmentHolder(context);
                }
            }
        }
        return localInstance;
    }
}

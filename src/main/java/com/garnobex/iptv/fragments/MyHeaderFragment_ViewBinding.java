/*
 * Assigns all seven annotated view fields of a MyHeaderFragment from a view tree, looking each up
 * by id and casting it to its declared type, and clears them again in unbind, which throws if
 * called a second time.
 */
package com.garnobex.iptv.fragments;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garnobex.iptv.R;

public class MyHeaderFragment_ViewBinding implements Unbinder {
  private MyHeaderFragment target;

  public MyHeaderFragment_ViewBinding(MyHeaderFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the header layout
    // must contain all seven views.
    target.headerFragmentContainer = Utils.findRequiredViewAsType(source, R.id.header_fragment_container, "field 'headerFragmentContainer'", ConstraintLayout.class);
    target.headerLanguage = Utils.findRequiredViewAsType(source, R.id.header_language, "field 'headerLanguage'", TextView.class);
    target.weatherText = Utils.findRequiredViewAsType(source, R.id.weather_text, "field 'weatherText'", TextView.class);
    target.networkIcon = Utils.findRequiredViewAsType(source, R.id.network_icon, "field 'networkIcon'", ImageView.class);
    target.settingsIcon = Utils.findRequiredViewAsType(source, R.id.settings_icon, "field 'settingsIcon'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextClock.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextClock.class);
  }

  @Override
  public void unbind() {
    MyHeaderFragment target = this.target;
    // target doubles as the flag that marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerFragmentContainer = null;
    target.headerLanguage = null;
    target.weatherText = null;
    target.networkIcon = null;
    target.settingsIcon = null;
    target.date = null;
    target.time = null;
  }
}

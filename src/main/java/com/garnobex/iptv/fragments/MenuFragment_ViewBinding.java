/*
 * Wires the seven menu buttons in a MenuFragment's view tree to that fragment, sending each
 * button's click, focus-change and touch events to buttonClick, focusMenuItem and touchMenuItem.
 * It then gathers the same seven views, typed as ViewGroup, into target.buttonViews. Each button
 * view is kept in a field so unbind can detach all three listeners and drop the reference. unbind
 * nulls target, and a second call throws.
 */
package com.garnobex.iptv.fragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnobex.iptv.R;

public class MenuFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, where null also marks that unbinding already happened.
   */
  private MenuFragment target;

  /**
   * Each button field exists only so unbind can remove its listeners.
   */
  private View buttonTvView;

  private View buttonTvseriesView;

  private View buttonVodView;

  private View buttonMusicView;

  private View buttonEntertainmentView;

  private View buttonRadioView;

  private View buttonSettingsView;

  /**
   * Touch listeners are set on the buttons without a performClick call, which lint reports under
   * this check.
   */
  @SuppressLint("ClickableViewAccessibility")
  public MenuFragment_ViewBinding(final MenuFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the inflated layout, and the string names
    // the methods that needed it for that error. Every menu layout variant must therefore contain
    // all seven button ids.
    view = Utils.findRequiredView(source, R.id.button_tv, "method 'buttonClick', method 'focusMenuItem', and method 'touchMenuItem'");
    buttonTvView = view;
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier click is
    // still being debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    // Forwards both gaining and losing focus; hasFocus is dropped, so focusMenuItem must read the
    // focus state from the view itself.
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.focusMenuItem(v);
      }
    });
    // Returns touchMenuItem's result; since that is false, the view's own touch handling and click
    // still run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchMenuItem(v, event);
      }
    });
    // The vod button gets the same three listeners as tv.
    view = Utils.findRequiredView(source, R.id.button_vod, "method 'buttonClick', method 'focusMenuItem', and method 'touchMenuItem'");
    buttonVodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.focusMenuItem(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchMenuItem(v, event);
      }
    });
    // The remaining buttons repeat the same three-listener wiring, each kept in its own field.
    view = Utils.findRequiredView(source, R.id.button_tvseries, "method 'buttonClick', method 'focusMenuItem', and method 'touchMenuItem'");
    buttonTvseriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.focusMenuItem(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchMenuItem(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_music, "method 'buttonClick', method 'focusMenuItem', and method 'touchMenuItem'");
    buttonMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.focusMenuItem(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchMenuItem(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_entertainment, "method 'buttonClick', method 'focusMenuItem', and method 'touchMenuItem'");
    buttonEntertainmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.focusMenuItem(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchMenuItem(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_radio, "method 'buttonClick', method 'focusMenuItem', and method 'touchMenuItem'");
    buttonRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.focusMenuItem(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchMenuItem(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_settings, "method 'buttonClick', method 'focusMenuItem', and method 'touchMenuItem'");
    buttonSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.buttonClick(v);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.focusMenuItem(v);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchMenuItem(v, event);
      }
    });
    // Each id is looked up a second time and cast to ViewGroup, throwing if it is another type.
    // The list order fixes the order in which onResume scans buttons.
    target.buttonViews = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.button_tv, "field 'buttonViews'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.button_vod, "field 'buttonViews'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.button_tvseries, "field 'buttonViews'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.button_music, "field 'buttonViews'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.button_entertainment, "field 'buttonViews'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.button_radio, "field 'buttonViews'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.button_settings, "field 'buttonViews'", ViewGroup.class));
  }

  @Override
  public void unbind() {
    MenuFragment target = this.target;
    // Makes a repeated unbind fail loudly instead of touching views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listeners stops the views from calling back into a fragment that no longer owns
    // them.
    buttonTvView.setOnClickListener(null);
    buttonTvView.setOnFocusChangeListener(null);
    buttonTvView.setOnTouchListener(null);
    buttonTvView = null;
    buttonVodView.setOnClickListener(null);
    buttonVodView.setOnFocusChangeListener(null);
    buttonVodView.setOnTouchListener(null);
    buttonVodView = null;
    buttonTvseriesView.setOnClickListener(null);
    buttonTvseriesView.setOnFocusChangeListener(null);
    buttonTvseriesView.setOnTouchListener(null);
    buttonTvseriesView = null;
    buttonMusicView.setOnClickListener(null);
    buttonMusicView.setOnFocusChangeListener(null);
    buttonMusicView.setOnTouchListener(null);
    buttonMusicView = null;
    buttonEntertainmentView.setOnClickListener(null);
    buttonEntertainmentView.setOnFocusChangeListener(null);
    buttonEntertainmentView.setOnTouchListener(null);
    buttonEntertainmentView = null;
    buttonRadioView.setOnClickListener(null);
    buttonRadioView.setOnFocusChangeListener(null);
    buttonRadioView.setOnTouchListener(null);
    buttonRadioView = null;
    buttonSettingsView.setOnClickListener(null);
    buttonSettingsView.setOnFocusChangeListener(null);
    buttonSettingsView.setOnTouchListener(null);
    buttonSettingsView = null;

    // The fragment's list is dropped as well, so nothing in it still points at the old views.
    target.buttonViews = null;
  }
}

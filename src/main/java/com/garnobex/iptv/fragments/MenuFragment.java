/*
 * Builds the main menu screen by picking one of three layouts from the stored menu style and, on
 * each resume, putting focus back on the button of the last-selected section and refreshing the
 * header fragment shown in the header frame. Clicks on any button go to clickHandler together with
 * fragmentName. For style 0, onStart plays per-button entry animations and attaches a listener
 * that replays a click animation on focus or touch release. For styles 1 and 2, focus and touch
 * changes instead animate each item's ConstraintLayout margins between two sets of dimensions.
 * menuStyle is only assigned in getLayoutId, so every later style check reads the value stored
 * there, or 0 before it runs.
 */
package com.garnobex.iptv.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindViews;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTouch;

import com.garnobex.iptv.BaseFragment;
import com.garnobex.iptv.MainActivity;
import com.garnobex.iptv.R;
import com.garnobex.iptv.data.PreferencesHelper;

import java.util.List;

public class MenuFragment extends BaseFragment{

    /**
     * Set from showFragment in onLayoutInflated and looked up again by tag in onResume; it can be
     * null, so refresh is guarded.
     */
    private MyHeaderFragment headerFragment;


    /**
     * Filled by MenuFragment_ViewBinding in the order tv, vod, tvseries, music, entertainment,
     * radio, settings; onResume scans it to restore focus.
     */
    @BindViews({R.id.button_tv, R.id.button_vod, R.id.button_tvseries, R.id.button_music,
            R.id.button_entertainment, R.id.button_radio, R.id.button_settings})
    List<ViewGroup> buttonViews;
    /**
     * 0 is the default layout, 1 and 2 the alternatives; styles 1 and 2 animate margins on focus,
     * and only style 2 also reacts to touch.
     */
    int menuStyle = 0;


    // direction is 'L', 'R', 'T' or 'B' for the margin to update
    private static void applyAnimatedMargin(char direction, ConstraintLayout.LayoutParams dParams, View dView, ValueAnimator animation) {
        // animateMargin builds its animator with ValueAnimator.ofInt, so the animated value is an
        // Integer and unboxes to an int.
        int value = (int)animation.getAnimatedValue();
        // Any other character changes no margin, but a layout is still requested.
        switch (direction) {
            case 'R':
                dParams.rightMargin = value;
                break;
            case 'L':
                dParams.leftMargin = value;
                break;
            case 'B':
                dParams.bottomMargin = value;
                break;
            case 'T':
                dParams.topMargin = value;
                break;
        }
        // Writing to the params object alone does not move the view; it takes effect only on a new
        // layout pass.
        dView.requestLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Example: a stored style of 1 selects fragment_menu_style2, 2 selects
        // fragment_menu_style3, and 0 or any other value selects fragment_menu.
        menuStyle = PreferencesHelper.getMenuStyle(activity);

        switch (menuStyle) {
            case 1:
                return R.layout.fragment_menu_style2;
            case 2:
                return R.layout.fragment_menu_style3;
            default:
                return R.layout.fragment_menu;


        }
    }

    @Override
    public void initViews(View view, Bundle savedInstanceState) {

    }

    /**
     * Looks the seven buttons up by id, starts a separate entry animation on each, then gives all
     * of them one shared listener. onStart calls it only for style 0 and only once rootView is
     * set, so it runs again on every start.
     */
    private void setupButtons(View v) {
        LinearLayout tv_button = v.findViewById(R.id.button_tv);
        LinearLayout music_button = v.findViewById(R.id.button_music);
        LinearLayout radio_button = v.findViewById(R.id.button_radio);
        LinearLayout settings_button = v.findViewById(R.id.button_settings);
        LinearLayout tvseries_button = v.findViewById(R.id.button_tvseries);
        LinearLayout vod_button = v.findViewById(R.id.button_vod);
        LinearLayout entertainment_button = v.findViewById(R.id.button_entertainment);

        tv_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.tv_menu_bt_start_animation));
        music_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.music_menu_bt_start_animation));
        radio_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.radio_menu_bt_start_animation));
        settings_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.settings_menu_bt_start_animation));
        tvseries_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.series_menu_bt_start_animation));
        vod_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.vod_menu_bt_start_animation));
        entertainment_button.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.entertainment_menu_bt_start_animation));


        class MenuItemListener implements View.OnFocusChangeListener, View.OnTouchListener {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // Only gaining focus animates; losing focus does nothing.
                if (hasFocus == true) {
                    v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.click_menu_bt_animation));
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent e) {


                switch (e.getAction()) {

                    case MotionEvent.ACTION_UP:
                        v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.click_menu_bt_animation));
                        break;
                }

                // Returning false leaves the event unconsumed, so the view's own touch handling,
                // including the click, still runs.
                return (false);
            }

        }

        MenuItemListener listener = new MenuItemListener();


        // These setters replace the focus and touch listeners the view binding attached to the
        // same views; the click listener stays. For style 0, the only style that reaches here,
        // focusMenuItem and touchMenuItem do nothing anyway.
        for (LinearLayout item_button : new LinearLayout[] {tv_button,music_button,radio_button,settings_button,tvseries_button,vod_button,entertainment_button} ){

            item_button.setOnTouchListener(listener);
            item_button.setOnFocusChangeListener(listener);
        }


    }

    @Override
    public void onLayoutInflated(View view) {
        ((MainActivity) activity).menuState.switchMenu = false;
        // rootView lets onStart set up the buttons, and fragmentName is what buttonClick hands to
        // clickHandler.
        rootView = view;
        fragmentName = "fragment_menu";


        // The returned fragment is kept so onResume can call refresh on it.
        headerFragment = (MyHeaderFragment) ((MainActivity) activity).fragmentSwitcher.showFragment("fragment_header", R.id.frame_header);


    }


    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) activity).menuState.onMenuResumed();
        // Looks the header up again by its tag so refresh acts on the instance the switcher
        // currently holds.
        headerFragment = (MyHeaderFragment) ((MainActivity) activity).fragmentSwitcher.findFragment("fragment_header");

        // Focus the button of the section that was selected last
        for (View menuItem: buttonViews){
            // Section numbers map to buttons as 1 tv, 2 vod, 3 radio, 4 music, 5 tvseries, 6
            // settings, 7 entertainment. For example, section 4 makes only the music button
            // request focus, and any other number focuses nothing.
            if (((MainActivity) activity).menuState.getSelectedSection() == 3 &&
                    menuItem.getId() == R.id.button_radio) menuItem.requestFocus(View.FOCUS_DOWN);

            if (((MainActivity) activity).menuState.getSelectedSection() == 1 &&
                    menuItem.getId() == R.id.button_tv) menuItem.requestFocus(View.FOCUS_DOWN);

            if (((MainActivity) activity).menuState.getSelectedSection() == 4 &&
                    menuItem.getId() == R.id.button_music) menuItem.requestFocus(View.FOCUS_DOWN);

            if (((MainActivity) activity).menuState.getSelectedSection() == 2 &&
                    menuItem.getId() == R.id.button_vod) menuItem.requestFocus(View.FOCUS_DOWN);

            if (((MainActivity) activity).menuState.getSelectedSection() == 5 &&
                    menuItem.getId() == R.id.button_tvseries) menuItem.requestFocus(View.FOCUS_DOWN);

            if (((MainActivity) activity).menuState.getSelectedSection() == 6 &&
                    menuItem.getId() == R.id.button_settings) menuItem.requestFocus(View.FOCUS_DOWN);


            if (((MainActivity) activity).menuState.getSelectedSection() == 7&&
                    menuItem.getId() == R.id.button_entertainment) {
                // The entertainment button alone gets a plain requestFocus before the directional
                // one.
                menuItem.requestFocus();
                menuItem.requestFocus(View.FOCUS_DOWN);
            }

        }

        if (headerFragment != null) headerFragment.refresh();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Entry animations and the shared listener apply only to the default layout; styles 1 and
        // 2 rely on the margin handlers below.
        if (rootView!=null && menuStyle== 0)setupButtons(rootView);
    }


    /**
     * Animates one margin of menuItem from `from` to `to` over `duration` ms. Each frame writes
     * into the same LayoutParams object and requests layout through applyAnimatedMargin.
     */
    void animateMargin(final View menuItem, char orientation, int from, int to, Long duration) {
        ConstraintLayout.LayoutParams mlp = (ConstraintLayout.LayoutParams) menuItem.getLayoutParams();
        ValueAnimator animator = ValueAnimator.ofInt(from, to);

        animator.addUpdateListener(animation -> {
            applyAnimatedMargin(orientation,  mlp, menuItem, animation);
        });

        animator.setDuration(duration);
        animator.start();
    }

    void updateItemMargins(View menuItem, boolean focus){
        ConstraintLayout.LayoutParams mlp = (ConstraintLayout.LayoutParams) menuItem.getLayoutParams();
        // The two top dimensions swap between states. focus=true gives left marginl, top margint
        // and bottom margints; focus=false gives left marginls, top margints and bottom margint.
        int to_marginL = (int) getResources().getDimension(focus ? R.dimen.menu_item1_marginl : R.dimen.menu_item1_marginls);
        int to_marginT = (int) getResources().getDimension(focus ? R.dimen.menu_item1_margint : R.dimen.menu_item1_margints);
        int to_marginB = (int) getResources().getDimension(focus ? R.dimen.menu_item1_margints : R.dimen.menu_item1_margint);


        // Three independent 500 ms animators start from the margins as they are now, so a change
        // arriving mid-animation starts from the partly moved position.
        animateMargin(menuItem, 'L', mlp.leftMargin, to_marginL, 500L);
        animateMargin(menuItem, 'B', mlp.bottomMargin, to_marginB, 500L);
        animateMargin(menuItem, 'T', mlp.topMargin, to_marginT, 500L);


    }


    void refreshItemMargins(View menuItem){

        // Passes the opposite of the view's current focus: a view that has just gained focus gets
        // updateItemMargins(view, false), and one that has just lost it gets true.
        updateItemMargins(menuItem, !menuItem.isFocused());

    }


    @OnClick
    public void buttonClick(View view) {
        // fragmentName is the value set in onLayoutInflated.
        clickHandler.handleClick(view,fragmentName);
    }


    @OnFocusChange
    void focusMenuItem(View focusedView){

        // Case 1 falls through to case 2, so both alternative styles refresh margins, and style 0
        // does nothing.
        switch (menuStyle) {

            case 1:

            case 2:

                refreshItemMargins(focusedView);

                break;

        }

    }


    @OnTouch
    boolean touchMenuItem(View view, MotionEvent e){
        // Only style 2 reacts. ACTION_DOWN moves the item to the focus=false margins and ACTION_UP
        // to the focus=true ones; cancel and move events change nothing. Returning false keeps
        // click handling going.
        if (menuStyle == 2) {

            if (e.getAction() == MotionEvent.ACTION_DOWN) {

                updateItemMargins(view,false);

            } else if (e.getAction() == MotionEvent.ACTION_UP) {
                updateItemMargins(view,true);
            }

        }


        return false;
    }
}

/*
 * Shows an alert panel over the main activity's content: initViews looks up the header, icon,
 * close button and message views, colours them from one of four palettes picked by alertType,
 * fills in the header and message texts from string resources, and makes the close button close
 * the fragment through the navigator under its tag.
 */
package com.garnobex.iptv.fragments;

import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnobex.iptv.BaseFragment;
import com.garnobex.iptv.MainActivity;
import com.garnobex.iptv.R;

public class AlertFragment extends BaseFragment {
    public TextView headerView;
    public ImageView iconView;
    public ImageButton closeButton;
    public TextView messageView;
    public ConstraintLayout rootLayout;
    public String title;
    public String headerText;
    /**
     * Picks the palette in initViews: 1 success, 2 warning, 3 danger, 4 info. It starts at 3, so
     * the danger colours apply unless it changes before initViews runs. Any other value leaves the
     * layout's own colours.
     */
    private int alertType = 3;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_alert;
    }

    @Override
    public void initViews(View rootView) {
        ((MainActivity) activity).contentFragment.recyclerViewFocusable = false;
        this.rootView = rootView;
        // The close button passes this same tag to navigator.close.
        tag = "fragment_alert";
        rootLayout = this.rootView.findViewById(R.id.fragment_alert);
        headerView = this.rootView.findViewById(R.id.alert_header);
        iconView = this.rootView.findViewById(R.id.alert_icon);
        closeButton = this.rootView.findViewById(R.id.alert_close_button);
        messageView = this.rootView.findViewById(R.id.alert_message);

        title = activity.getResources().getString(R.string.alert);
        headerText = activity.getResources().getString(R.string.error_head);

        // Each branch sets the root and header backgrounds and gives the header and the message
        // the same text colour. Case 4 is last, so it needs no break.
        switch (alertType) {
            case 1:
                rootLayout.setBackgroundResource(R.color.alert_success_background);
                headerView.setBackgroundResource(R.color.alert_success_header_background);
                messageView.setTextColor(activity.getResources().getColor(R.color.alert_success_text));
                headerView.setTextColor(activity.getResources().getColor(R.color.alert_success_text));
                break;
            case 2:
                rootLayout.setBackgroundResource(R.color.alert_warning_background);
                headerView.setBackgroundResource(R.color.alert_warning_header_background);
                messageView.setTextColor(activity.getResources().getColor(R.color.alert_warning_text));
                headerView.setTextColor(activity.getResources().getColor(R.color.alert_warning_text));
                break;
            case 3:
                rootLayout.setBackgroundResource(R.color.alert_danger_background);
                headerView.setBackgroundResource(R.color.alert_danger_header_background);
                messageView.setTextColor(activity.getResources().getColor(R.color.alert_danger_text));
                headerView.setTextColor(activity.getResources().getColor(R.color.alert_danger_text));
                break;
            case 4:
                rootLayout.setBackgroundResource(R.color.alert_info_background);
                headerView.setBackgroundResource(R.color.alert_info_header_background);
                messageView.setTextColor(activity.getResources().getColor(R.color.alert_info_text));
                headerView.setTextColor(activity.getResources().getColor(R.color.alert_info_text));
        }

        // The message view shows the error_head string and the header view shows the alert string,
        // both read just above.
        messageView.setText(headerText);
        headerView.setText(title);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.close(view, tag);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }
}

/*
 * Shows the drawer's fixed menu rows and handles their clicks. Four rows open activities, the
 * feedback row asks for feedback at once, and the uninstall row opens a dialog. The visibility of
 * the feedback and uninstall rows is recalculated on every resume from sign-in state and
 * device-admin status, so it reflects changes made while the screen was not showing.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecurity.AppServices;
import com.lanretro.mobilesecurity.service.AntiTheftDeviceAdminReceiver;

public class NavigationDrawerMenuFragment extends FeatureFragment implements View.OnClickListener {

    /**
     * This and uninstallLayout are kept as fields because onResume changes their visibility. The
     * other rows only need click listeners.
     */
    private LinearLayout feedbackLayout;

    private LinearLayout uninstallLayout;

    @Override // android.support.v4.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_navigation_drawer_menu, container, false);
        root.findViewById(R.id.app_settings_layout).setOnClickListener(this);
        root.findViewById(R.id.activity_log_layout).setOnClickListener(this);
        root.findViewById(R.id.help_layout).setOnClickListener(this);
        root.findViewById(R.id.about_layout).setOnClickListener(this);
        this.feedbackLayout = (LinearLayout) root.findViewById(R.id.feedback_layout);
        this.feedbackLayout.setOnClickListener(this);
        this.uninstallLayout = (LinearLayout) root.findViewById(R.id.uninstall_layout);
        this.uninstallLayout.setOnClickListener(this);
        return root;
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        super.onResume();
        LinearLayout linearLayout = this.feedbackLayout;
        AppServices.getInstance();
        // The feedback row is shown only while AppServices reports a signed-in user.
        linearLayout.setVisibility(AppServices.isSignedIn() ? 0 : 8);
        LinearLayout linearLayout2 = this.uninstallLayout;
        Context appContext = getActivity().getApplicationContext();
        // Identifies this app's AntiTheftDeviceAdminReceiver component for the isAdminActive check
        // below.
        ComponentName cName = new ComponentName(appContext, AntiTheftDeviceAdminReceiver.class);
        AppServices.getInstance();
        // Uninstall entry is only offered while the app is an active device admin
        linearLayout2.setVisibility(AppServices.getDevicePolicyManager(appContext).isAdminActive(cName) ? 0 : 8);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // One listener handles all six rows, told apart by view id. Any other id returns without
        // doing anything.
        switch (view.getId()) {
            case R.id.activity_log_layout:
                startActivity(new Intent(getActivity(), ActivityLogActivity.class));
                return;
            case R.id.app_settings_layout:
                startActivity(new Intent(getActivity(), SettingsActivity.class));
                return;
            case R.id.help_layout:
                startActivity(new Intent(getActivity(), AppHelpActivity.class));
                return;
            case R.id.feedback_layout:
                AppServices.getInstance().getFeedback(getActivity()).requestFeedbackNow();
                return;
            case R.id.uninstall_layout:
                // Shown in this fragment's child manager under the tag UninstallDialog.
                new UninstallDeviceAdminDialogFragment().show(getChildFragmentManager(), "UninstallDialog");
                return;
            case R.id.about_layout:
                startActivity(new Intent(getActivity(), ProductAboutActivity.class));
                return;
            default:
                return;
        }
    }
}

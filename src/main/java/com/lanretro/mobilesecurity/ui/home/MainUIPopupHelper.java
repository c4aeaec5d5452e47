/*
 * Runs as a child fragment with no layout that decides when the popup container dialog appears
 * over its parent. It listens for the SHOW_POPUP_FRAGMENT action from onCreate to onDestroy.
 * updatePopup runs on resume and on showPopup, and it opens the container only if the helper is
 * resumed, not suppressed, and AppServices reports popups. If a container already exists,
 * updatePopup only refreshes its queue. hidePopup turns suppression on and dismisses any open
 * container, and showPopup turns it off again.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.lanretro.mobilesecurity.AppServices;

public class MainUIPopupHelper extends Fragment {

    /**
     * Set by hidePopup and cleared by showPopup. While it is true, updatePopup does nothing.
     */
    private boolean popupsSuppressed;

    private BroadcastReceiver popupReceiver = new PopupReceiver(this);

    static MainUIPopupHelper getOrCreate(@NonNull Fragment to) {
        // Looks the helper up by its class-name tag in the given fragment's child manager and adds
        // a new one if none is found. commit is asynchronous, so a newly created helper may not be
        // attached yet when it is returned.
        MainUIPopupHelper helper = (MainUIPopupHelper) to.getChildFragmentManager().findFragmentByTag(MainUIPopupHelper.class.getName());
        if (helper == null) {
            helper = new MainUIPopupHelper();
            to.getChildFragmentManager().beginTransaction().add(helper, MainUIPopupHelper.class.getName()).commit();
        }
        return helper;
    }

    @Override // android.support.v4.app.Fragment
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppServices.getInstance();
        // The receiver is registered in onCreate and removed in onDestroy, so it stays active for
        // the whole fragment lifetime and not only while resumed.
        AppServices.createUtil(getContext()).registerReceiver(this.popupReceiver, new IntentFilter("mobileSecuritySdk.intent.action.SHOW_POPUP_FRAGMENT"));
    }

    @Override // android.support.v4.app.Fragment
    public void onResume() {
        super.onResume();
        updatePopup();
    }

    @Override // android.support.v4.app.Fragment
    public void onDestroy() {
        super.onDestroy();
        AppServices.getInstance();
        AppServices.createUtil(getContext()).unregisterReceiver(this.popupReceiver);
    }

    final void showPopup() {
        this.popupsSuppressed = false;
        updatePopup();
    }

    final void hidePopup() {
        this.popupsSuppressed = true;
        // Uses the same fragment manager and tag that updatePopup uses to show the container, so
        // that dialog is the one dismissed.
        MainUIPopupHelper$ContainerDialogFragment containerDialog = (MainUIPopupHelper$ContainerDialogFragment) getFragmentManager().findFragmentByTag(MainUIPopupHelper$ContainerDialogFragment.class.getName());
        if (containerDialog != null) {
            containerDialog.dismiss();
        }
    }

    final void updatePopup() {
        // All three conditions must hold, and hasPopups is checked last, so AppServices is not
        // queried while paused or suppressed.
        if (isResumed() && !this.popupsSuppressed && hasPopups()) {
            FragmentManager manager = getFragmentManager();
            MainUIPopupHelper$ContainerDialogFragment containerDialog = (MainUIPopupHelper$ContainerDialogFragment) manager.findFragmentByTag(MainUIPopupHelper$ContainerDialogFragment.class.getName());
            if (containerDialog == null) {
                new MainUIPopupHelper$ContainerDialogFragment().show(manager, MainUIPopupHelper$ContainerDialogFragment.class.getName());
            } else {
                // An existing container only rebuilds its queue. It does not switch away from the
                // popup it is showing, so new entries appear after that popup is dismissed.
                containerDialog.refreshPending();
            }
        }
    }

    /**
     * True when feature id 12 is enabled or AppServices reports a popup fragment. These are the
     * same two sources refreshPending reads.
     */
    private boolean hasPopups() {
        AppServices.getInstance();
        if (AppServices.isFeatureEnabled(getContext(), 12)) {
            return true;
        }
        AppServices.getInstance();
        return AppServices.hasPopupFragment();
    }
}

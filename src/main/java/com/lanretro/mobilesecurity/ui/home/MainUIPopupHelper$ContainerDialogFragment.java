/*
 * Shows a queue of popup fragments one after another inside a single dialog. refreshPending
 * rebuilds the queue from AppServices and sorts it, and showNext takes the head and swaps it into
 * the dialog's root view. dismissPopup, called through DialogHost, advances to the next entry, and
 * the dialog dismisses itself once the queue is empty. currentPopup is shared by these steps so
 * the popup already on screen is never queued again.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.featurelib.DialogHost;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.MainUIPopupFragment;
import com.lanretro.mobilesecurity.AppServices;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

public class MainUIPopupHelper$ContainerDialogFragment extends DialogFragment implements DialogHost {

    /**
     * The popup now on screen, or null when none is shown. After a restore it is recovered by tag
     * in onActivityCreated.
     */
    MainUIPopupFragment currentPopup;

    private LinkedList<FragmentInfo> pendingPopups = new LinkedList<>();

    @Override // android.support.v4.app.DialogFragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            // The child fragment manager re-adds the popup it saved under this tag. Recovering it
            // here keeps refreshPending from queuing it again and keeps showNext from replacing
            // it.
            this.currentPopup = (MainUIPopupFragment) getChildFragmentManager().findFragmentByTag(MainUIPopupFragment.class.getName());
        }
        refreshPending();
        // With no popup restored, showNext shows the first queued entry, or dismisses at once if
        // the queue is empty.
        if (this.currentPopup == null) {
            showNext();
        }
    }

    @Override // android.support.v4.app.DialogFragment
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new ContainerDialog(this, getActivity(), R.style.G4NortonDialogNoTitleTheme);
        dialog.setOnKeyListener(new ContainerKeyListener(this));
        dialog.requestWindowFeature(1);
        return dialog;
    }

    @Override // android.support.v4.app.Fragment
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_ui_dialog_host, container, false);
    }

    final void refreshPending() {
        // The queue is rebuilt from scratch on each call, so entries from an earlier call cannot
        // pile up.
        this.pendingPopups.clear();
        AppServices.getInstance();
        AppServices.isFeatureEnabledFor(getContext(), 12, this.pendingPopups);
        AppServices.getInstance();
        FragmentInfo info = AppServices.getFragmentInfo();
        if (info != null) {
            this.pendingPopups.add(info);
        }
        // The popup currently on screen must not be queued a second time
        if (this.currentPopup != null) {
            Iterator<FragmentInfo> it = this.pendingPopups.iterator();
            while (it.hasNext()) {
                if (TextUtils.equals(this.currentPopup.getClass().getName(), it.next().getClassName())) {
                    it.remove();
                }
            }
        }
        // Sorting uses FragmentInfo's own ordering, and showNext polls the head, so the first
        // entry in that order is shown first.
        Collections.sort(this.pendingPopups);
    }

    final void showNext() {
        FragmentInfo info = this.pendingPopups.poll();
        if (info != null) {
            FragmentTransaction trans = getChildFragmentManager().beginTransaction();
            if (this.currentPopup != null) {
                // The slide only runs when one popup replaces another, so the first popup appears
                // without it.
                trans.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left);
            }
            this.currentPopup = (MainUIPopupFragment) info.createFragment(getContext());
            // The tag must match the lookup in onActivityCreated, or a restored popup would be
            // lost and shown again.
            trans.replace(R.id.root_view, this.currentPopup, MainUIPopupFragment.class.getName()).commit();
            setCancelable(true);
            setShown(true);
            return;
        }
        // Clearing currentPopup before dismissing means a later refresh filters out nothing.
        this.currentPopup = null;
        dismiss();
    }

    @Override // com.lanretro.featurelib.DialogHost
    public final void dismissPopup() {
        showNext();
    }

    @Override // com.lanretro.featurelib.DialogHost
    public final void setShown(boolean show) {
        // getDialog() is only non-null after onCreateDialog, so this and setCancelable must not be
        // called before the dialog exists.
        getDialog().setCanceledOnTouchOutside(show);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        // This goes straight to the dialog instead of through DialogFragment's own handling.
        getDialog().setCancelable(cancelable);
    }
}

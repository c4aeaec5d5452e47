/*
 * Hosts a settings screen built from child fragments that the App's features supply, and listens
 * for login and device bind state broadcasts. The receiver is registered with
 * LocalBroadcastManager in onCreate and removed in onDestroy, so it spans the fragment's whole
 * life rather than only the life of its view. onCreateView inflates the layout and calls
 * loadSyncFragments. That method attaches one child fragment per collected FragmentInfo, or hides
 * the screen when there are none. isDeviceBindingAction lets callers tell the three bind actions
 * apart from the login status change.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FragmentInfo;

import java.util.ArrayList;
import java.util.List;

public class AccountSyncSettingsFragment extends Fragment {

    private BroadcastReceiver syncStateReceiver;
    private View rootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (syncStateReceiver == null) {
            syncStateReceiver = new AccountSyncReceiver(this);
            IntentFilter iff = new IntentFilter();
            iff.addAction("psl.intent.action.LOGIN_STATUS_CHANGED");
            iff.addAction("oxygenclient.intent.action.DEVICE_BOUND_FAIL");
            iff.addAction("oxygenclient.intent.action.DEVICE_GETS_UNBOUND");
            iff.addAction("oxygenclient.intent.action.DEVICE_GETS_BOUND");
            // Registered on the local manager, so only broadcasts sent through
            // LocalBroadcastManager within this process reach it.
            LocalBroadcastManager.getInstance(getContext()).registerReceiver(syncStateReceiver, iff);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (syncStateReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(syncStateReceiver);
            // Clearing the field lets a later onCreate on this instance register a fresh receiver.
            syncStateReceiver = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_account_sync_settings, container, false);
        // Runs after rootView is assigned, because loadSyncFragments reads it to toggle
        // visibility.
        loadSyncFragments();
        return rootView;
    }

    final void loadSyncFragments() {
        final List<FragmentInfo> settingsFragmentInfos = new ArrayList<>();

        //for each FragmentInfo, create the Fragment object and attach it.
        final App app = App.fromContext(getContext().getApplicationContext());
        // The App fills the list with the FragmentInfos it holds for key 13, and the fragments are
        // attached in that order, with no sort.
        app.collectFragmentInfo(13, settingsFragmentInfos);

        if (settingsFragmentInfos.isEmpty()) {
            // With nothing to show, the whole screen collapses to GONE and no transaction is
            // started.
            rootView.setVisibility(View.GONE);
            return;
        }

        final FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        boolean first = true;
        for (FragmentInfo fi : settingsFragmentInfos) {
            final Fragment fragment = fi.createFragment(getActivity().getApplicationContext());
            if (first) {
                // Replacing drops the entries of an earlier load from the container.
                transaction.replace(R.id.sync_settings_fragments, fragment);
                first = false;
            } else {
                transaction.add(R.id.sync_settings_fragments, fragment);
            }
        }
        // commitAllowingStateLoss lets the load go through even after the host's state is saved,
        // where commit would throw IllegalStateException; a transaction committed that way can be
        // lost on restore.
        transaction.commitAllowingStateLoss();
        // Set back to VISIBLE because an earlier load with an empty list may have left the view
        // GONE.
        rootView.setVisibility(View.VISIBLE);
    }

    /** Whether the action is one of the device bind state changes. */
    boolean isDeviceBindingAction(String action) {
        // A switch on a String throws NullPointerException for a null action, so callers must pass
        // a non-null one; LOGIN_STATUS_CHANGED, for example, falls to default and yields false.
        switch (action) {
            case "oxygenclient.intent.action.DEVICE_BOUND_FAIL":
            case "oxygenclient.intent.action.DEVICE_GETS_BOUND":
            case "oxygenclient.intent.action.DEVICE_GETS_UNBOUND":
                return true;
            default:
                return false;
        }
    }
}

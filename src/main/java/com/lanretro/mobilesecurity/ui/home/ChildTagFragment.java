/*
 * Base fragment that tracks its child fragments by tag across re-creation. onViewCreated restores
 * the saved tag list, detaches every child still registered under those tags, clears the list and
 * applies the transaction at once. Subclasses then call attachChild, which reattaches or creates
 * each child under its class name and records the tag again. The list is saved in
 * onSaveInstanceState, and setUserVisibleHint pushes the hint to every tracked child.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanretro.featurelib.FragmentInfo;

import java.util.ArrayList;

/**
 * The {@link ChildTagFragment} keeps track of its child fragments by tag, and saves the tags
 * in its instance state so that the children can be found again when it is restored.
 */
abstract class ChildTagFragment extends Fragment {
    private ArrayList<String> childTags;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Recover the list of child tags, if exist
        if (savedInstanceState != null) {
            childTags = savedInstanceState.getStringArrayList("ChildTags");
        }

        if (childTags == null) {
            childTags = new ArrayList<>();
        }

        // Detach all of the children; they are attached again through attachChild
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Tags with no registered fragment are skipped, and the list is cleared afterwards so that
        // only children reattached through attachChild are tracked.
        for (String tag : childTags) {
            Fragment child = getChildFragmentManager().findFragmentByTag(tag);
            if (child != null) {
                transaction.detach(child);
            }
        }

        childTags.clear();
        transaction.commit();
        // Runs synchronously so the detaches are applied before a subclass starts attaching during
        // the same view creation.
        getChildFragmentManager().executePendingTransactions();
    }

    @CallSuper
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList("ChildTags", childTags);
    }

    /**
     * Requires onViewCreated to have run, because childTags is created there. The caller owns the
     * transaction and must commit it. The class name serves as the tag, so attaching a second
     * child of the same class finds and reattaches the first one.
     */
    protected final void attachChild(@IdRes int containerViewId, FragmentTransaction transaction,
        FragmentInfo info) {
        final Fragment fragment;
        Fragment temp = getChildFragmentManager().findFragmentByTag(info.getClassName());
        if (temp != null) {
            fragment = temp;
            transaction.attach(fragment);
        } else {
            fragment = info.createFragment(getActivity());
            transaction.add(containerViewId, fragment, info.getClassName());
        }

        fragment.setUserVisibleHint(getUserVisibleHint());
        childTags.add(info.getClassName());
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
        getChildFragmentManager().executePendingTransactions();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The list is null before the first onViewCreated, and the hint can be set before then.
        if (childTags != null) {
            for (String tag : childTags) {
                Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
                if (fragment != null) {
                    fragment.setUserVisibleHint(isVisibleToUser);
                }
            }
        }
    }
}

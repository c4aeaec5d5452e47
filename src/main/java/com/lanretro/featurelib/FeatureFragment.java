package com.lanretro.featurelib;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Common/important methods of feature fragment.
 */
public class FeatureFragment extends Fragment {
    /**
     * Null when neither the parent fragment nor the activity implements FeatureHost.
     */
    protected FeatureHost host;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Try to get FeatureHost from parent first, if it does not exist,
        // from the host activity.
        if (getParentFragment() != null && getParentFragment() instanceof FeatureHost) {
            host = (FeatureHost) getParentFragment();
        } else if (getActivity() instanceof FeatureHost) {
            host = (FeatureHost) getActivity();
        }
    }

    /**
     * Sets the visibility of this fragment's root view, if there is one.
     *
     * @param visibility one of View.VISIBLE, View.INVISIBLE, View.GONE.
     */
    @Deprecated
    @CallSuper
    protected final void setViewVisibility(int visibility) {
        // Does nothing before the view is created or after it is destroyed.
        if (getView() != null) {
            getView().setVisibility(visibility);
        }
    }
}

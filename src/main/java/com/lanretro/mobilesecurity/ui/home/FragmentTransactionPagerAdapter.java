/*
 * Pager adapter that gathers page fragment changes into one transaction per update pass.
 * startUpdate checks the container, instantiateItem and destroyItem add to a transaction that is
 * begun lazily, and finishUpdate commits it. Pages are always rebuilt as new fragments under the
 * tag from getItemTag, and no state is saved or restored, so page state does not survive.
 * setPrimaryItem moves the menu and user-visible flags to the current page.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * A {@link PagerAdapter} that adds and removes its page fragments with its own fragment
 * transactions.
 */
public abstract class FragmentTransactionPagerAdapter extends PagerAdapter {

    private final FragmentManager fragmentManager;
    private FragmentTransaction transaction = null;
    private Fragment currentFragment = null;

    public FragmentTransactionPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * This method is responsible for creating the {@link Fragment} instance for the position
     * referenced by {@code position}
     *
     * @param position The position in the list of fragments
     */
    public abstract Fragment getFragment(int position);

    public abstract String getItemTag(int position);

    @Override
    public void restoreState(Parcelable state, ClassLoader classLoader) {
        // Page state is not restored.
    }

    @Override
    public Parcelable saveState() {
        // No page state is saved.
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {
        // Every add targets the container id, so a pager without an id cannot host the pages.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this
                + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        final String fragmentTag = getItemTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTag);
        // Any fragment already under this tag is removed in the same transaction, so the new
        // instance from getFragment replaces it instead of sitting beside it.
        if (fragment != null) {
            transaction.remove(fragment);
        }
        fragment = getFragment(position);
        transaction.add(container.getId(), fragment, fragmentTag);
        // New pages start hidden unless they are already the primary page; setPrimaryItem makes
        // the selected page visible later.
        if (fragment != currentFragment) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        transaction.remove((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != currentFragment) {
            if (currentFragment != null) {
                currentFragment.setMenuVisibility(false);
                currentFragment.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitAllowingStateLoss does not throw when the host state has already been saved.
            // The field is reset so the next pass begins a new transaction.
            transaction.commitAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}

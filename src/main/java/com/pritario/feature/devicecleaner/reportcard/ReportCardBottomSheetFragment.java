/*
 * Shows the report card as a bottom sheet dialog and tells the parent fragment when it goes away,
 * along with a flag for showing a rating prompt. showReportCard creates the sheet under the
 * parent's child fragment manager and puts the flag in its arguments. setupDialog then inflates
 * the layout, records the container, wires the BottomSheetBehavior and reads the flag back.
 * onActivityCreated builds the streak and details sections into that container, so it depends on
 * setupDialog having run first. onResume forwards to each section's presenter, and onDestroyView
 * tears down the sections, detaches the sheet callback and calls the listener found in onAttach.
 */
package com.pritario.feature.devicecleaner.reportcard;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.BounceInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.reliancejio.mobilesecurity.R;

import app.cleaner.feature.core.presenter.SectionPresenter;
import app.cleaner.feature.core.reportcard.RateAfterDismissHost;
import app.cleaner.feature.core.reportcard.ReportCardSection;
import app.cleaner.feature.core.reportcard.details.DetailsSection;
import app.cleaner.feature.core.reportcard.streak.CleanStreakSection;
import com.lanretro.symlog.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet dialog that shows the report card sections and
 * notifies its parent fragment when it is dismissed.
 */
public class ReportCardBottomSheetFragment extends BottomSheetDialogFragment implements RateAfterDismissHost {
    private final static String TAG = "ReportCardFragment";
    private final static String EXTRA_ARG_SHOW_RATE_AFTER_DISMISS = "EXTRA_ARG_SHOW_RATE_AFTER_DISMISS";

    /**
     * Section views are created inside this container; it stays null until setupDialog has run.
     */
    public ViewGroup container;
    /**
     * Starts with a capacity of three; onActivityCreated adds two sections, streak then details,
     * and the lifecycle methods walk them in that order.
     */
    public final List<ReportCardSection> sections = new ArrayList<>(3);
    /**
     * Boxes the fragment handed to each section; setupDialog sets it to this sheet only when
     * nothing has set it before.
     */
    @SuppressWarnings("NonSerializableFieldInSerializableClass")
    public FragmentHolder holder;
    /**
     * Set in onAttach only when the parent fragment implements SheetDismissListener; otherwise it
     * stays null and dismissal is reported to no one.
     */
    @Nullable
    public SheetDismissListener listener;
    /**
     * Null unless the sheet frame's layout params carry a BottomSheetBehavior; the state callback
     * and the layout listener both use it.
     */
    public BottomSheetBehavior behavior;

    /**
     * Read from the arguments in setupDialog, can be changed through setShowRateAfterDismiss, and
     * is passed to the listener in onDestroyView.
     */
    public boolean showRateAfterDismiss = false;

    /**
     * Mutable box around a Fragment, read by onActivityCreated when the sections are built.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    @VisibleForTesting
    public static class FragmentHolder {

        public FragmentHolder(@SuppressWarnings("SameParameterValue") final Fragment fragment) {
            this.fragment = fragment;
        }

        public Fragment fragment;
    }

    /**
     * Displays the ReportCardBottomSheetFragment fragment, only if
     * it's not currently displayed.
     *
     * @param parent parent fragment
     */
    public static void showReportCard(final Fragment parent, boolean showRateAfterDismiss) {
        // The tag lookup keeps a second sheet from being added while one with the same tag is
        // still in the parent's child fragment manager.
        FragmentManager fragmentManager = parent.getChildFragmentManager();
        if (fragmentManager.findFragmentByTag(ReportCardBottomSheetFragment.class.getSimpleName()) == null) {
            final ReportCardBottomSheetFragment fragment = new ReportCardBottomSheetFragment();
            Bundle args = new Bundle();
            args.putBoolean(EXTRA_ARG_SHOW_RATE_AFTER_DISMISS, showRateAfterDismiss);
            fragment.setArguments(args);
            try {

                // show commits a fragment transaction, which throws IllegalStateException once the
                // manager's state has been saved; in that case the error is logged and no sheet
                // appears.
                fragment.show(fragmentManager, ReportCardBottomSheetFragment.class.getSimpleName());
            } catch (IllegalStateException e) {
                // Log the failure instead of crashing the app.
                Logger.log(Log.ERROR, TAG, "show report card failed.", e);
            }
        }
    }

    /**
     * Sets whether the rating prompt should be shown after the sheet is dismissed.
     *
     * @param isPrimaryIntent true to show the rating prompt after dismissal.
     */
    @Override
    public void setShowRateAfterDismiss(boolean isPrimaryIntent) {
        showRateAfterDismiss = isPrimaryIntent;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Uses the holder and container set in setupDialog, which must already have run for both
        // to be non-null here.
        sections.add(new CleanStreakSection(holder.fragment));
        sections.add(new DetailsSection(holder.fragment));

        for (final ReportCardSection section : sections) {
            // Each section inflates its view with the dialog's inflater into the container,
            // receiving the saved state unchanged.
            section.createView(getDialog().getLayoutInflater(), container, savedInstanceState);
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);

        // Only a parent fragment is checked, so a sheet shown straight from an activity gets no
        // listener.
        final Fragment fragment = getParentFragment();
        if (fragment instanceof SheetDismissListener) {
            listener = (SheetDismissListener) fragment;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        for (final ReportCardSection section : sections) {
            section.destroyView();
        }

        if (behavior != null) {
            // Detaching the callback stops later state changes from calling dismiss or touching
            // the behavior after the view is gone.
            behavior.setBottomSheetCallback(null);
        }

        if (listener != null) {
            // Dismissal is reported from onDestroyView, so every view teardown reaches the
            // listener, not only one started by the user.
            listener.onSheetDismissed(showRateAfterDismiss);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        for (final ReportCardSection section : sections) {
            // Sections whose presenter is still null are skipped.
            final SectionPresenter presenter = section.presenter;
            if (presenter != null) {
                presenter.onResume();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        for (final ReportCardSection section : sections) {
            final SectionPresenter presenter = section.presenter;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(final Dialog dialog, final int style) {
        super.setupDialog(dialog, style);

        final View contentView = View.inflate(getContext(), R.layout.fragment_report_card, null);
        dialog.setContentView(contentView);
        container = contentView.findViewById(R.id.report_card_container);

        // The content view's parent is the sheet frame supplied by the dialog; its
        // CoordinatorLayout params hold the behavior.
        final View parent = (View) contentView.getParent();
        final CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        final CoordinatorLayout.Behavior tmpBehavior = params.getBehavior();
        // Without a BottomSheetBehavior, behavior stays null and neither the state callback nor
        // the entry animation is set up.
        if (tmpBehavior instanceof BottomSheetBehavior) {

            behavior = (BottomSheetBehavior) tmpBehavior;
            behavior.setBottomSheetCallback(bottomSheetCallback);

            behavior.setHideable(true);

            // Find root parent view and add listener for when layout is completed
            View root = parent;
            // Climbs to the topmost view so that the heights used below come from the whole
            // hierarchy rather than from the sheet.
            while (root.getParent() != null) {
                root = (View) root.getParent();
            }
            final View rootView = root;
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Remove the listener, as we don't want to run this code again
                    rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    // Peek height is nine tenths of the root height, using integer division; for a
                    // 2000-pixel root that gives 1800.
                    behavior.setPeekHeight((rootView.getHeight() * 9) / 10);

                    // Bounce the sheet in from a tenth of its height
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(rootView, View.Y, rootView.getHeight() / 10.0f, 0f);
                    // For a 2000-pixel root the view starts at Y = 200 and settles at 0 over 1000
                    // ms.
                    objectAnimator.setInterpolator(new BounceInterpolator());
                    objectAnimator.setDuration(1000);
                    objectAnimator.start();
                }
            });
        }

        if (holder == null) {
            holder = new FragmentHolder(this);
        }
        // The flag from showReportCard's arguments overrides any earlier value; without arguments
        // the field keeps its current value.
        if (getArguments() != null) {
            showRateAfterDismiss = getArguments().getBoolean(EXTRA_ARG_SHOW_RATE_AFTER_DISMISS, false);
        }
    }

    /**
     * Ties dismissal to the sheet's state: reaching hidden dismisses the dialog, and collapsing
     * asks for hidden, which then leads to that dismissal on the next state change.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback =
            new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull final View bottomSheet, final int newState) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        // dismiss is called only while a fragment manager is still attached.
                        if (getFragmentManager() != null) {
                            dismiss();
                        }
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        behavior.setPeekHeight(BottomSheetBehavior.STATE_HIDDEN);
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
                    }
                }

                @Override
                public void onSlide(@NonNull final View bottomSheet, final float slideOffset) {

                }
            };

    /**
     * Implemented by the parent fragment to learn when the sheet is gone and whether a rating
     * dialog should follow.
     */
    public interface SheetDismissListener {
        void onSheetDismissed(boolean showRateDialog);
    }
}

/*
 * Runs a one-time full-screen overlay with a pulsing highlight and a dark layer revealed from the
 * bottom end corner. shouldShowDiscovery lets it show only for trial products that have not shown
 * it yet, and onCreateView records that it was shown as soon as the view is built. The static
 * helpers build and start the reveal and hide animators on the dark background. They only run
 * while the fragment is resumed, and they read measured sizes, so they are started from runnables
 * posted on that view.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.feature.psl.ProductInfo;

public class MyNortonDiscoveryFragment extends DialogFragment {

    View darkBackground;

    View whiteBackgroundOuter;

    Animator pulseAnimator;

    private View whiteBackground;

    @Override // android.support.v4.app.DialogFragment
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A plain title-less dialog with a transparent background, sized to fill the window so the
        // overlay covers the whole screen.
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(1);
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }

    @Override // android.support.v4.app.Fragment
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_norton_discovery, container, false);
        view.setOnClickListener(new DiscoveryHideClickListener(this));
        view.setFocusableInTouchMode(true);
        // Taking focus in touch mode lets the view receive key events, such as Back, for the key
        // listener set just after.
        view.requestFocus();
        view.setOnKeyListener(new DiscoveryBackKeyListener(this));
        this.darkBackground = view.findViewById(R.id.mynortondiscovery_dark_background);
        this.whiteBackground = view.findViewById(R.id.mynortondiscovery_white_background);
        this.whiteBackground.setOnClickListener(new DiscoveryShowClickListener(this));
        this.whiteBackgroundOuter = view.findViewById(R.id.mynortondiscovery_white_background_outer);
        // Each pulse scales the white background to 1.4x while fading it to invisible. A repeat
        // count of -1 restarts this every second until the animator is cancelled.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", 1.4f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleY", 1.4f);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.whiteBackground, pvhX, pvhY, pvhAlpha);
        animator.setDuration(1000);
        animator.setRepeatMode(1);
        animator.setRepeatCount(-1);
        this.pulseAnimator = animator;
        // The dark layer stays hidden until the posted runnable runs, after the view has been laid
        // out.
        this.darkBackground.setVisibility(View.INVISIBLE);
        this.darkBackground.post(new DiscoveryDelayedRunnable(this));
        // The flag is written when the view is built, not when the user dismisses it, so even an
        // overlay cut short will not come back.
        markAsShown(getContext());
        return view;
    }

    @Override // android.support.v4.app.DialogFragment, android.support.v4.app.Fragment
    public void onStop() {
        super.onStop();
        // After onStop the state may already be saved, where a plain dismiss() could throw. The
        // overlay is closed whenever the screen stops rather than restored later.
        dismissAllowingStateLoss();
    }

    // The animation is anchored at the bottom end corner of the view.
    static Animator createRevealAnimator(View targetView, boolean isIn) {
        // In left-to-right layout a 1080x600 view gets cx=1080 and cy=600, its bottom-right
        // corner, and in right-to-left cx=0. Growing in, the radius goes from 0 to 1080, the
        // width.
        int cx;
        boolean rtl = ViewCompat.getLayoutDirection(targetView) == 1;
        if (rtl) {
            cx = 0;
        } else {
            cx = targetView.getMeasuredWidth();
        }
        int cy = targetView.getMeasuredHeight();
        if (supportsCircularReveal()) {
            Animator anim = ViewAnimationUtils.createCircularReveal(targetView, cx, cy, isIn ? 0.0f : targetView.getMeasuredWidth(), isIn ? targetView.getMeasuredWidth() : 0.0f);
            return anim;
        }
        // Below API 21 a scale animation stands in. The pivot is set to the same corner so the
        // view grows from or shrinks toward it. Hiding gives one target value, so it animates from
        // the current scale down to 0.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("scaleX", isIn ? new float[]{0.0f, 1.0f} : new float[]{0.0f});
        PropertyValuesHolder pvhY = isIn ? PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f) : PropertyValuesHolder.ofFloat("scaleY", 0.0f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(targetView, pvhX, pvhY);
        targetView.setPivotX(cx);
        targetView.setPivotY(cy);
        return animator;
    }

    static boolean supportsCircularReveal() {
        return Build.VERSION.SDK_INT >= 21;
    }

    public static void markAsShown(Context context) {
        context.getSharedPreferences("mynortondiscovery_sharedprefs", Context.MODE_PRIVATE).edit().putBoolean("mynortondiscovery_key_is_already_shown", true).apply();
    }

    public static boolean shouldShowDiscovery(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("mynortondiscovery_sharedprefs", Context.MODE_PRIVATE);
        // A missing key reads as false, so a fresh install counts as not shown.
        boolean isAlreadyShown = preferences.getBoolean("mynortondiscovery_key_is_already_shown", false);
        new PslInitializer();
        PslInitializer.createProductInfo();
        boolean freemiumCheck = ProductInfo.isTrialStatic();
        // True only for a trial product that has not yet been shown the overlay.
        return freemiumCheck && !isAlreadyShown;
    }

    static void animateDiscovery(MyNortonDiscoveryFragment fragment, boolean dismissWhenDone, long delay) {
        // Posting defers the work to the view's message queue, after any pending layout, so the
        // measured sizes used by createRevealAnimator are set.
        fragment.darkBackground.post(new DiscoveryVisibilityRunnable(fragment, dismissWhenDone, delay));
    }

    static void startRevealAnimation(MyNortonDiscoveryFragment fragment, long delay) {
        // Circular reveal needs a view attached to a window. The check is skipped below API 21,
        // where only the scale fallback is used and isAttachedToWindow may not exist.
        if (fragment.isResumed() && fragment.darkBackground != null && (!supportsCircularReveal() || fragment.darkBackground.isAttachedToWindow())) {
            Animator animator = createRevealAnimator(fragment.darkBackground, true);
            animator.setDuration(600L);
            animator.addListener(new DiscoveryAnimatorListener(fragment));
            // The reveal waits 1000 ms, then runs for 600 ms.
            animator.setStartDelay(1000L);
            animator.start();
        }
    }

    static void startHideAnimation(MyNortonDiscoveryFragment fragment, boolean dismissWhenDone, long delay) {
        if (fragment.isResumed() && fragment.darkBackground != null && (!supportsCircularReveal() || fragment.darkBackground.isAttachedToWindow())) {
            Animator animator = createRevealAnimator(fragment.darkBackground, false);
            animator.setDuration(600L);
            animator.addListener(new DiscoveryDismissAnimatorListener(fragment, dismissWhenDone));
            // Hiding waits the caller's delay, and its listener receives dismissWhenDone to decide
            // what to do once it ends.
            animator.setStartDelay(delay);
            animator.start();
        }
    }
}

/*
 * Shows a full-screen, transparent sign-in prompt dialog with a message chosen by trial status and
 * a button that pulses. A circle view starts hidden, and a posted task later leads to a corner
 * reveal animation. Creating the view sets a preference flag, so shouldShowDiscovery returns false
 * from then on. The static helpers take this fragment as a parameter, matching the click, key,
 * task and animator listener objects that onCreateView and the helpers build around it. showCircle
 * and hideCircle do nothing unless the fragment is resumed and the circle view exists and can be
 * animated.
 */
package com.lanretro.feature.psl;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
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
import android.widget.TextView;

import com.lanretro.mobilesecuritysdk.Layouts;
import com.lanretro.mobilesecuritysdk.Strings;
import com.lanretro.mobilesecuritysdk.ViewIds;

public class MyNortonFragment$SignInDiscoveryFragment extends DialogFragment
{
    /**
     * Assigned in onCreateView and null before that, which is why showCircle and hideCircle check
     * it.
     */
    View circleView;
    View contentView;
    /**
     * Built and stored in onCreateView but not started there.
     */
    Animator pulseAnimator;
    private View pulseButton;
    
    @Override
    @NonNull
    public Dialog onCreateDialog(final Bundle bundle) {
        // Feature 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar above the
        // full-screen RelativeLayout.
        final Dialog dialog = new Dialog(this.getActivity());
        dialog.requestWindowFeature(1);
        final RelativeLayout relativeLayout = new RelativeLayout(this.getActivity());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        dialog.setContentView(relativeLayout);
        // A ColorDrawable of 0 is fully transparent, and setLayout(-1, -1) is MATCH_PARENT on both
        // axes, so the dialog window fills the screen and only the inflated content is drawn.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.getWindow().setLayout(-1, -1);
        return dialog;
    }
    
    @Override
    public View onCreateView(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, @Nullable final Bundle bundle) {
        final View view = layoutInflater.inflate(Layouts.sign_in_discovery, viewGroup, false);
        // A tap anywhere on the root goes to the cancel listener. The key listener needs the view
        // focusable in touch mode and focused, so these three calls must come before it to make it
        // receive the back key.
        view.setOnClickListener(new SignInDiscoveryCancelClickListener(this));
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new SignInDiscoveryBackKeyListener(this));
        this.circleView = view.findViewById(ViewIds.sign_in_discovery_circle);
        (this.pulseButton = view.findViewById(ViewIds.sign_in_discovery_pulse)).setOnClickListener(new SignInDiscoveryConfirmClickListener(this));
        this.contentView = view.findViewById(ViewIds.sign_in_discovery_content);
        final TextView textView = (TextView)view.findViewById(ViewIds.sign_in_discovery_message);
        ServiceLocator.getInstance();
        ServiceLocator.createProductInfo();
        // The message depends only on trial status at view creation, and nothing here updates it
        // later.
        if (ProductInfo.isTrialStatic()) {
            textView.setText(Strings.sign_in_discovery_trial);
        }
        else {
            textView.setText(Strings.sign_in_discovery_default);
        }
        // Each cycle scales the button to 1.4 times its size while fading it to alpha 0 over 1000
        // ms. Repeat mode 1 is RESTART and count -1 is INFINITE, so it jumps back to the start
        // values and runs until cancelled.
        final ObjectAnimator pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(this.pulseButton, new PropertyValuesHolder[] { PropertyValuesHolder.ofFloat("scaleX", 1.4f), PropertyValuesHolder.ofFloat("scaleY", 1.4f), PropertyValuesHolder.ofFloat("alpha", 0.0f) });
        pulseAnimator.setDuration(1000L);
        pulseAnimator.setRepeatMode(1);
        pulseAnimator.setRepeatCount(-1);
        this.pulseAnimator = pulseAnimator;
        // The circle stays invisible until a reveal runs. Posting queues the delayed task on the
        // UI thread, so it runs after onCreateView returns and not during view creation.
        this.circleView.setVisibility(View.INVISIBLE);
        this.circleView.post(new SignInDiscoveryDelayedTask(this));
        final Context context = this.getContext();
        ServiceLocator.getInstance();
        // The shown flag is written when the view is created, not when the user responds, so
        // dismissing at once still keeps the prompt from appearing again.
        ServiceLocator.getPreferences(context).edit().putBoolean("signindiscovery_is_already_shown", true).apply();
        return view;
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // The dialog closes whenever the fragment stops and does not come back on restart. The
        // state-loss variant avoids an exception when state has already been saved at this point.
        this.dismissAllowingStateLoss();
    }
    
    // Circular reveal from the top corner on API 21+, a scale animation around the same corner before.
    static Animator createRevealAnimator(final View view, final boolean reveal) {
        int centerX;
        // Layout direction 1 is RTL, so the center is the right edge (the measured width),
        // otherwise the left edge. The y center is always 0, giving the top corner. For example, a
        // 720 px wide view in RTL grows from radius 0 to 720 around (720, 0).
        if (ViewCompat.getLayoutDirection(view) == 1) {
            centerX = view.getMeasuredWidth();
        }
        else {
            centerX = 0;
        }
        Animator animator;
        if (supportsCircularReveal()) {
            float startRadius;
            if (reveal) {
                startRadius = 0.0f;
            }
            else {
                startRadius = view.getMeasuredWidth();
            }
            float endRadius;
            if (reveal) {
                endRadius = view.getMeasuredWidth();
            }
            else {
                endRadius = 0.0f;
            }
            animator = ViewAnimationUtils.createCircularReveal(view, centerX, 0, startRadius, endRadius);
        }
        else {
            // Before API 21 a reveal scales from 0 to 1 and a hide scales from the current size to
            // 0. The pivot is set to the same top corner so the motion matches the circular
            // reveal.
            final ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[] {
                    PropertyValuesHolder.ofFloat("scaleX", reveal ? new float[] { 0.0f, 1.0f } : new float[] { 0.0f }),
                    reveal ? PropertyValuesHolder.ofFloat("scaleY", 0.0f, 1.0f) : PropertyValuesHolder.ofFloat("scaleY", 0.0f) });
            view.setPivotX((float)centerX);
            view.setPivotY(0.0f);
            animator = scaleAnimator;
        }
        return animator;
    }
    
    /**
     * API 21 is where ViewAnimationUtils.createCircularReveal became available.
     */
    static boolean supportsCircularReveal() {
        return Build.VERSION.SDK_INT >= 21;
    }
    
    /**
     * True only when the prompt has never been shown, the license is provisional and the login
     * state is NOT_LOGIN.
     */
    static boolean shouldShowDiscovery(final Context context) {
        ServiceLocator.getInstance();
        if (!ServiceLocator.getPreferences(context).getBoolean("signindiscovery_is_already_shown", false)) {
            ServiceLocator.getInstance();
            if (ServiceLocator.createProductInfo().isProvisionalLicense() && ServiceLocator.getInstance().getLoginSession(context).getLoginState() == LoginState.NOT_LOGIN) {
                return true;
            }
        }
        return false;
    }

    static void postHideCircle(final MyNortonFragment$SignInDiscoveryFragment fragment, final boolean confirmed, final long delay) {
        // Posting to the circle view runs the hide on its UI thread queue after the current work,
        // carrying the confirmed flag and delay on to hideCircle.
        fragment.circleView.post(new SignInDiscoveryHideTask(fragment, confirmed, delay));
    }

    static void showCircle(final MyNortonFragment$SignInDiscoveryFragment fragment, final long delay) {
        // A circular reveal cannot start on a detached view, so on API 21 and later the view must
        // be attached. If any condition fails, no animation runs and nothing else happens.
        if (fragment.isResumed() && fragment.circleView != null && (!supportsCircularReveal() || fragment.circleView.isAttachedToWindow())) {
            final Animator animator = createRevealAnimator(fragment.circleView, true);
            // The reveal lasts 600 ms and always waits a fixed 1000 ms before starting, whatever
            // delay is passed in.
            animator.setDuration(600L);
            animator.addListener(new SignInDiscoveryRevealListener(fragment));
            animator.setStartDelay(1000L);
            animator.start();
            return;
        }
    }

    static void hideCircle(final MyNortonFragment$SignInDiscoveryFragment fragment, final boolean confirmed, final long delay) {
        if (fragment.isResumed() && fragment.circleView != null && (!supportsCircularReveal() || fragment.circleView.isAttachedToWindow())) {
            final Animator animator = createRevealAnimator(fragment.circleView, false);
            animator.setDuration(600L);
            animator.addListener(new SignInDiscoveryHideListener(fragment, confirmed));
            // Unlike the reveal, the start delay comes from the caller, and the listener receives
            // the confirmed flag passed through from postHideCircle.
            animator.setStartDelay(delay);
            animator.start();
            return;
        }
    }
}

/*
 * Base for the Wi‑Fi scan screens: subclasses supply the layout, subtitle and permission list.
 * This class plays an intro animation of shield and Wi‑Fi icons, then a scan line that sweeps back
 * and forth without end. onCreate caches the permission list, onCreateView binds the views and
 * makes the text and permission rows transparent, and onResume builds and starts the animator
 * graph once. On API 19 and up, later pauses and resumes reuse that graph; below 19, onPause
 * discards it so the next onResume builds it again.
 */
package com.lanretro.feature.wifisecurity;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class ScanAnimationBaseFragment extends Fragment {
    private AnimatorSet mainAnimator;
    private AnimatorSet textAnimator;
    private ImageView bottomIcon;
    private ImageView scanLineIcon;
    private ImageView middleIcon;
    private ImageView topIcon;
    TextView titleText;
    /**
     * Filled in onCreate from getPermissionList, before any view exists.
     */
    String[] permissions;

    @NonNull
    protected abstract String[] getPermissionList();

    @NonNull
    protected abstract String getSubtitle();

    @LayoutRes
    protected abstract int getLayoutRes();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resources are available here because onCreate runs after attach; the premium subclass's
        // list reads them.
        permissions = getPermissionList();
    }

    @Override
    @CallSuper
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutRes(), container, false);
        this.topIcon = (ImageView) view.findViewById(R.id.shield_icon);
        this.middleIcon = (ImageView) view.findViewById(R.id.wifi_outer_icon);
        this.bottomIcon = (ImageView) view.findViewById(R.id.wifi_inner_icon);
        this.scanLineIcon = (ImageView) view.findViewById(R.id.scan_line_icon);
        this.titleText = (TextView) view.findViewById(R.id.main_title_text);
        ((TextView) view.findViewById(R.id.subtitle_text)).setText(this.getSubtitle());
        // Alpha 0 keeps the children laid out but invisible, so their space stays reserved.
        hideViews((ViewGroup) view.findViewById(R.id.text_bar));
        hideViews((ViewGroup) view.findViewById(R.id.permissions_layout));
        return view;
    }

    /**
     * Only direct children are changed; deeper descendants keep their own alpha.
     */
    private static void hideViews(ViewGroup list) {
        for (int i = 0; i < list.getChildCount(); ++i) {
            View child = list.getChildAt(i);
            child.setAlpha(0.0F);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built once. A non-null mainAnimator means the graph already exists and only needs
        // resuming.
        if (this.mainAnimator == null) {
            AnimatorSet set = new AnimatorSet();
            Animator fadeInTop = AnimatorInflater.loadAnimator(this.getActivity().getApplicationContext(), R.animator.fade_in);
            fadeInTop.setTarget(this.topIcon);
            Animator fadeInMid = AnimatorInflater.loadAnimator(this.getActivity().getApplicationContext(), R.animator.fade_in);
            fadeInMid.setTarget(this.middleIcon);
            // Order: top and middle fade in together, then the bottom icon, then the scan line.
            set.play(fadeInTop).with(fadeInMid);
            Animator fadeInBot = AnimatorInflater.loadAnimator(this.getActivity().getApplicationContext(), R.animator.fade_in);
            fadeInBot.setTarget(this.bottomIcon);
            set.play(fadeInTop).before(fadeInBot);
            Animator fadeInLine = AnimatorInflater.loadAnimator(this.getActivity().getApplicationContext().getApplicationContext(), R.animator.fade_in);
            fadeInLine.setTarget(this.scanLineIcon);
            set.play(fadeInBot).before(fadeInLine);
            // Falls back to the scan_line drawable when the layout gave the icon none, since its
            // width is needed just below.
            if (this.scanLineIcon.getDrawable() == null) {
                this.scanLineIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.scan_line));
            }

            // The swing amplitude is the line's width, capped so the line stays inside the bottom
            // icon. Example: a 20 px line and a 100 px icon give min(20, (100 - 20) / 2 = 40) =
            // 20, so the line moves between -20 and 20. The subtraction and halving are integer
            // math.
            float amp = Math.min(this.scanLineIcon.getDrawable().getIntrinsicWidth(), (this.bottomIcon.getDrawable().getIntrinsicWidth() - this.scanLineIcon.getDrawable().getIntrinsicWidth()) / 2);
            ObjectAnimator walkLine = ObjectAnimator.ofFloat(this.scanLineIcon, "translationX", new float[]{0.0F, -amp});
            walkLine.setDuration(750L);
            Animator lineFadeIn = AnimatorInflater.loadAnimator(this.getActivity().getApplicationContext(), R.animator.fast_fade_in);
            lineFadeIn.setTarget(this.scanLineIcon);
            set.play(walkLine).with(lineFadeIn);
            // After fading in, the line slides left to -amp in 750 ms while fast-fading in, ready
            // for the sweep that starts at -amp.
            set.play(fadeInLine).before(walkLine);
            ObjectAnimator scan = ObjectAnimator.ofFloat(this.scanLineIcon, "translationX", new float[]{-amp, amp});
            scan.setDuration(1500L);
            // Mode 2 is ValueAnimator.REVERSE and a count of -1 is INFINITE, so each 1500 ms pass
            // runs from -amp to amp and back, forever.
            scan.setRepeatMode(2);
            scan.setRepeatCount(-1);
            Animator rippleFade = AnimatorInflater.loadAnimator(this.getActivity().getApplicationContext(), R.animator.ripple_fade_out_stay);
            rippleFade.setTarget(this.scanLineIcon);
            AnimatorSet scanSet = new AnimatorSet();
            scanSet.play(scan).with(rippleFade);
            set.play(walkLine).before(scanSet);
            AnimatorSet fadeSet = new AnimatorSet();
            Animator fadeTitle = AnimatorInflater.loadAnimator(this.getActivity().getApplicationContext(), R.animator.fade_in);
            fadeTitle.setTarget(this.titleText);
            Animator fadeSubtitle = AnimatorInflater.loadAnimator(this.getActivity().getApplicationContext(), R.animator.slide_in_up_fade_in);
            fadeSubtitle.setTarget(this.titleText);
            fadeSubtitle.setStartDelay(500L);
            fadeSet.play(fadeSubtitle).after(fadeTitle);
            fadeSet.addListener(new ScanAnimationListener(this));
            this.textAnimator = fadeSet;
            // The text fades start together with the scan-line fade, so the title and the line
            // appear at the same time.
            set.play(fadeInLine).with(this.textAnimator);
            this.mainAnimator = set;
            this.mainAnimator.start();
        } else if (this.mainAnimator != null) {
            // pause and resume exist on animators only from API 19; older devices start the set
            // again from the beginning.
            if (Build.VERSION.SDK_INT >= 19) {
                this.mainAnimator.resume();
            } else if (this.mainAnimator != null) {
                this.mainAnimator.start();
            }
        }

    }

    /**
     * Listeners are removed first because cancel also reports the end of the set, which would
     * otherwise reach ScanAnimationListener. The field is nulled so the next onResume rebuilds the
     * graph.
     */
    private void cancelAnimations() {
        if (this.mainAnimator != null) {
            if (this.textAnimator != null) {
                this.textAnimator.removeAllListeners();
            }

            this.mainAnimator.cancel();
            this.mainAnimator = null;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.mainAnimator != null) {
            // Below API 19 nothing can pause, so the graph is dropped here and rebuilt at the next
            // onResume.
            if (Build.VERSION.SDK_INT >= 19) {
                this.mainAnimator.pause();
            } else {
                this.cancelAnimations();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.cancelAnimations();
    }

    /**
     * The base returns false; the upsell screen overrides it to return true.
     */
    protected boolean isUpsellMode() {
        return false;
    }
}

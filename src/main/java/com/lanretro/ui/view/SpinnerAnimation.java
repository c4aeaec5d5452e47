package com.lanretro.ui.view;

import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Animation for the progress spinner.
 */
final class SpinnerAnimation extends Animation {

    /** Owning spinner instance */
    final ProgressDrawable      spinner;
    /** Inner ring instance */
    final ProgressRingRenderer  ring;

    /**
     * Constructor.
     * @param spinner the spinner drawable managing the animation
     * @param ring the progress ring instance
     */
    SpinnerAnimation(ProgressDrawable spinner, ProgressRingRenderer ring) {
        this.spinner = spinner;
        this.ring = ring;
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        // While the spinner is running, the whole frame is handled by the spinner's own
        // transformation.
        if (spinner.running) {
            spinner.applyRunningTransformation(interpolatedTime, ring);
            return;
        }
        float startTrim = ring.getStoredStartTrim();
        float endTrim = ring.getStoredEndTrim();
        float startingTrim = spinner.getStartingEndTrim(ring);
        float startingRotation = ring.getStoredRotation();
        spinner.updateRingColor(interpolatedTime, ring);
        // The first half of the cycle moves the start trim and the second half moves the end trim,
        // each from where it stood at the cycle's start by 0.8 minus the starting end trim over an
        // eased half.
        if (interpolatedTime <= 0.5F) {
            float scaledInterpolatedTime = interpolatedTime / 0.5F;
            float startTrimAdjustment = (0.8F - startingTrim) *
                    ProgressDrawable.interpolator.getInterpolation(scaledInterpolatedTime);
            ring.setStartTrim(startTrim + startTrimAdjustment);
        }
        if (interpolatedTime > 0.5F) {
            float endTrimAdjustment = (0.8F - startingTrim) *
                    ProgressDrawable.interpolator
                            .getInterpolation((interpolatedTime - 0.5F) / 0.5F);
            ring.setEndTrim(endTrim + endTrimAdjustment);
        }
        // The ring turns a quarter unit per cycle, on top of its starting rotation.
        float rotationAdjustment = startingRotation + 0.25F * interpolatedTime;
        ring.setRotation(rotationAdjustment);
        // 216 degrees per cycle plus groupRotation/5 of 1080. For example, at groupRotation 1 and
        // time 0.5 this gives 108 + 216 = 324.
        float groupRotation = 216.0F *
                interpolatedTime + (spinner.groupRotation / 5.0F) *
                1080.0F;
        spinner.setSpinnerRotation(groupRotation);
    }
}

/*
 * Launch screen: a circle view is added to a white layout and scaled over 700 ms, with the screen
 * held in portrait. When the animation ends the activity finishes. Unless FirstRunChecker reports
 * a first run, it then starts MainActivity with the launching intent's extras and data. On a first
 * run it only finishes itself.
 */
package com.lanretro.mobilesecurity.ui.g4;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.ui.view.CircleView;

public class SplashScreenActivity extends Activity implements Animation.AnimationListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launching);
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.rootRelativeLayout);
        layout.setBackgroundColor(Color.WHITE);
        CircleView circleView = new CircleView(this);
        ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.circle_scale);
        scaleAnimation.setDuration(700);
        // Keeps the circle at its final scale after the animation ends instead of snapping back.
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setAnimationListener(this);
        layout.addView(circleView);
        circleView.startAnimation(scaleAnimation);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Back is ignored, so the splash cannot be left before the animation ends.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.finish();

        Intent intent = new Intent(this, MainActivity.class);
        // Extras and data are copied to the new intent, but the launching intent's action is not.
        if (this.getIntent() != null) {
            intent.putExtras(this.getIntent());
            intent.setData(this.getIntent().getData());
        }
        if (!(new FirstRunChecker().isFirstRun(this))) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Asks for no transition animation for this switch.
            overridePendingTransition(0, 0);
            startActivity(intent);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}

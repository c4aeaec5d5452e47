/*
 * Base activity that turns on the up button and replaces the action bar title with a custom
 * auto-resizing title view. It finishes itself when the parent implementation does not handle up
 * navigation. It keeps its own destroyed flag, set in onDestroy and returned by isDestroyed.
 */
package com.lanretro.featurelib;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.lanretro.mobilesecuritysdk.LayoutIds;
import com.lanretro.symlog.SymLogger;
import com.lanretro.ui.view.AutoResizeTextView;

public abstract class FeatureActivity extends AppCompatActivity {
    private boolean destroyed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setElevation(0);

            // always override the title with custom title view
            ab.setCustomView(LayoutIds.action_bar_custom_title);
            // The custom view must already be set here, because setTitleText reads it back from
            // the action bar; an empty title leaves the view's text as the layout defines it.
            if (!TextUtils.isEmpty(ab.getTitle())) {
                setTitleText(ab.getTitle());
            }
            ab.setDisplayShowCustomEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        SymLogger.debug(FeatureActivity.class.getSimpleName(),
                "onSupportNavigateUp(this=" + this + ")");
        if (!super.onSupportNavigateUp()) {
            SymLogger.debug(FeatureActivity.class.getSimpleName(),
                    "super class does not handle it, let's finish current activity");
            finish();
        }
        // Returns true even when finish() was used, so the up event always counts as handled.
        return true;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    public final void setTitleText(CharSequence s) {
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // A subclass that sets a custom view that is not an AutoResizeTextView makes this cast
            // throw; with no custom view the call does nothing.
            AutoResizeTextView v = (AutoResizeTextView) ab.getCustomView();
            if (v != null) {
                v.setText(s);
            }
        }
    }
}

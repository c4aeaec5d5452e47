/*
 * Untitled alert that shows a message formatted with the app name and a button wired to
 * RestartAppClickListener. Touches outside the window and the Back key are ignored, so neither can
 * dismiss it.
 */
package com.lanretro.feature.psl;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.lanretro.mobilesecuritysdk.Ids;
import com.lanretro.mobilesecuritysdk.Layouts;
import com.lanretro.mobilesecuritysdk.Strings;

public class MorphAlertActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFinishOnTouchOutside(false);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(Layouts.morph_alert_activity);
        ((TextView) findViewById(Ids.morph_alert_message)).setText(
                String.format(getResources().getString(Strings.morph_alert_message),
                        getResources().getString(Strings.app_name)));
        findViewById(Ids.morph_alert_button).setOnClickListener(new RestartAppClickListener(this));
    }

    /**
     * Left empty on purpose to swallow Back, so the alert stays until its button is used.
     */
    @Override
    public void onBackPressed() {
    }
}

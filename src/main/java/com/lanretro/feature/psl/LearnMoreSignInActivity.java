/*
 * Screen with explanatory text and a sign-in button, with an up arrow when an action bar exists.
 * The text and the button's visibility are set in onResume, so they follow the current feature
 * configuration and login state each time the screen returns to the front. Tapping sign in starts
 * login or refresh and closes the screen.
 */
package com.lanretro.feature.psl;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.lanretro.mobilesecuritysdk.Ids;
import com.lanretro.mobilesecuritysdk.Layouts;
import com.lanretro.mobilesecuritysdk.Strings;

public class LearnMoreSignInActivity extends AppCompatActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setContentView(Layouts.learn_more_sign_in_activity);
        findViewById(Ids.sign_in_button).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int forWhat;

        // The before_p text is used only when feature LO.106 evaluates to status 0 and the SDK
        // level is below 28; otherwise the default text is shown.
        if (ServiceLocator.getInstance().createFeatureConfigNotifier().evaluateFeature("LO.106").getStatus() == 0
                && ServiceLocator.getInstance().getSdkVersion() < 28) {
            forWhat = Strings.learn_more_sign_in_for_what_before_p;
        } else {
            forWhat = Strings.learn_more_sign_in_for_what;
        }

        TextView forWhatTextView = (TextView) findViewById(Ids.for_what_text);
        forWhatTextView.setText(forWhat);

        boolean isLoggedIn =
                ServiceLocator.getInstance().getLoginSession(getApplicationContext()).getLoginState()
                        == LoginState.LOGGED_IN;
        // The button is hidden only for LOGGED_IN; NOT_LOGIN and LOGIN_EXPIRED both show it.
        findViewById(Ids.sign_in_button).setVisibility(isLoggedIn ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.sign_in_button) {
            ServiceLocator.getInstance().createActionHub().startLoginOrRefresh(this, "#LearnMoreSignIn");
            // finish() closes this screen after login starts, so going back from login does not
            // return here.
            finish();
        }
    }
}

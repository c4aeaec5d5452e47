/*
 * Popup activity that collects a password and connects to a Wi-Fi access point described by the
 * launching intent's extras. It reads the ssid, last_compromised_time and open_ap extras. It wires
 * a password-length watcher, a show-password toggle, a connect listener that gets the whole extras
 * bundle, and a cancel listener. Without extras it logs and finishes before any views are touched.
 * For an open access point the password controls are hidden and connect is enabled at once;
 * otherwise the password field takes focus with the keyboard shown.
 */
package com.lanretro.feature.wifisecurity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanretro.symlog.SymLogger;

/**
 * The Activity displays a popup dialog to connect to a Wi-Fi access point
 *
 */
public class WifiConnectDialog extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wifi_connect_dialog);

        Bundle extras = getIntent().getExtras();
        // Returning right after finish is needed, because the code below reads extras and would
        // fail on null.
        if (extras == null) {
            SymLogger.error("WifiConnectDialog", "Got null Extras.");
            finish();
            return;
        }

        String ssid = extras.getString("ssid");
        TextView textViewSsid = findViewById(R.id.connect_dialog_ssid);
        textViewSsid.setText(ssid);

        String last_compromised_time = extras.getString("last_compromised_time");
        TextView textViewLastCompromisedTime = findViewById(R.id.last_compromised_time);
        // A null or empty timestamp hides the line, so the dialog keeps no leftover space for it.
        if (!TextUtils.isEmpty(last_compromised_time)) {
            textViewLastCompromisedTime.setText(last_compromised_time);
            textViewLastCompromisedTime.setVisibility(View.VISIBLE);
        } else {
            textViewLastCompromisedTime.setText("");
            textViewLastCompromisedTime.setVisibility(View.GONE);
        }

        Button connectButton = findViewById(R.id.connect_button);
        final EditText password = findViewById(R.id.password);
        // The watcher receives the connect button, so typing in the password field can change the
        // button's state.
        password.addTextChangedListener(new PasswordLengthWatcher(this, connectButton));

        // Only secured networks focus the password field. The window is asked to keep the keyboard
        // visible, and showSoftInput is also called when the input manager is available.
        if (!extras.getBoolean("open_ap", false)) {
            password.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            InputMethodManager inputMethodManager = (InputMethodManager)
                    getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.showSoftInput(password, 0);
            }
        }

        AppCompatCheckBox passwordVisibilityToggle = findViewById(R.id.show_password);
        passwordVisibilityToggle.setOnClickListener(
            new PasswordVisibilityToggle(this, password, passwordVisibilityToggle));

        // The connect listener receives the full extras bundle, so it sees the same ssid and
        // open_ap values read above.
        connectButton.setOnClickListener(new WifiConnectClickListener(this, password, extras));
        findViewById(R.id.cancel_button).setOnClickListener(new DialogCloseListener(this));

        // Runs after the listeners are set, hiding the label, field and toggle. Connect is enabled
        // directly because no password will be typed to enable it.
        if (extras.getBoolean("open_ap", false)) {
            findViewById(R.id.password_label).setVisibility(View.GONE);
            password.setVisibility(View.GONE);
            passwordVisibilityToggle.setVisibility(View.GONE);
            connectButton.setEnabled(true);
        }
    }

    /**
     * Checks whether the key has the length of a hex WEP key and consists of hex digits only.
     */
    boolean isHexWepKey(String key) {
        // A null key throws here; an empty key has length 0 and returns false.
        int length = key.length();
        // Only lengths 10, 26 and 58 pass. For example, "0123456789" has length 10 and matches,
        // while "012345678g" has the right length but fails the hex pattern.
        if (length != 10 && length != 26 && length != 58) {
            return false;
        }
        return key.matches("[0-9a-fA-F]+");
    }
}

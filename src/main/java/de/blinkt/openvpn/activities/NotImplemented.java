/*
 * An activity that shows a long "Not implemented" toast and finishes in onCreate without setting
 * any layout, so the user only sees the toast.
 */
package de.blinkt.openvpn.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class NotImplemented extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Not implemented", Toast.LENGTH_LONG).show();
        finish();
    }
}

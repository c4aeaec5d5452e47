/*
 * Shows an upgrade guide whose OK button installs the apk through UnknownSourcesHelper and then
 * closes the guide. If unknown sources are disabled at creation, the guide first starts
 * TurnOnUnknownSourcesDialog in a new task and finishes itself.
 */
package com.lanretro.mobilesecurity.liveupdate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;

public class UpgradeGuideDialog extends Activity implements View.OnClickListener {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!UnknownSourcesHelper.isUnknownSourcesEnabled(getApplicationContext())) {
            Intent intent = new Intent(this, TurnOnUnknownSourcesDialog.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.liveupdate_guide_dialog);

        ((TextView) findViewById(R.id.message)).setText(
                getString(R.string.liveupdate_upgrade_guide3));
        Button ok = (Button) findViewById(R.id.ok);
        ok.setText(R.string.ok);
        ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok:
                // Installs without checking the unknown sources setting again; that check is made
                // only in onCreate.
                UnknownSourcesHelper.installNmsApk(getApplicationContext());
                finish();
                break;
            default:
                break;
        }
    }
}

package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

/**
 * The anti-theft screen that the entry row and the dashboard card open: it shows whether
 * anti-theft is on, and its button turns it on (which asks for device admin when that is off).
 * Once the device is bound (and the licence lets anti-theft work) it shows the main screen,
 * AntiTheftMainFragment; a status change that unbinds it closes the screen (AntiTheftMainUiReceiver).
 */
public class AntiTheftMainUIActivity extends AppCompatActivity implements View.OnClickListener {

    BroadcastReceiver uiChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AntiTheftLayouts.main_ui_activity);
        findViewById(AntiTheftIds.row1Button).setOnClickListener(this);
        uiChangeReceiver = new AntiTheftMainUiReceiver(this);
        AntiTheftServices.getBroadcastManager(this).registerReceiver(uiChangeReceiver,
                new IntentFilter("antitheft.intent.action.UI_SHOULD_CHANGE"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AntiTheftController controller = AntiTheftServices.getProvider().getController(this);
        boolean bound = controller.isBound();
        ((TextView) findViewById(AntiTheftIds.row1Status)).setText(bound
                ? Strings.entry_bound : Strings.entry_unbound);
        findViewById(AntiTheftIds.row1Button).setVisibility(bound ? View.GONE : View.VISIBLE);
        if (controller.getBindState().isBound()) {
            showCurrentFragment();
        }
    }

    @Override
    protected void onDestroy() {
        AntiTheftServices.getBroadcastManager(this).unregisterReceiver(uiChangeReceiver);
        uiChangeReceiver = null;
        super.onDestroy();
    }

    /**
     * Shows the main screen in place of the status row (once).
     */
    void showCurrentFragment() {
        findViewById(AntiTheftIds.row1Status).setVisibility(View.GONE);
        if (getSupportFragmentManager().findFragmentById(AntiTheftIds.fragmentContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(AntiTheftIds.fragmentContainer, new AntiTheftMainFragment())
                    .commitNow();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AntiTheftIds.row1Button) {
            new ActivationFlow(this).start(this);
        }
    }
}

package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * The anti-theft screen that the entry row and the dashboard card open: it shows whether
 * anti-theft is on, and its button turns it on (which asks for device admin when that is off).
 */
public class AntiTheftMainUIActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AntiTheftLayouts.main_ui_activity);
        findViewById(AntiTheftIds.row1Button).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AntiTheftController controller = AntiTheftServices.getProvider().getController(this);
        boolean bound = controller.isBound();
        ((TextView) findViewById(AntiTheftIds.row1Status)).setText(bound
                ? Strings.entry_bound : Strings.entry_unbound);
        findViewById(AntiTheftIds.row1Button).setVisibility(bound ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == AntiTheftIds.row1Button) {
            new ActivationFlow(this).start(this);
        }
    }
}

package com.lanretro.feature.antitheft;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

/**
 * Lock screen message.
 */
public class LockScreenMessageActivity extends Activity
{
    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        setContentView(AntiTheftLayouts.lock_screen_message_activity);
        TextView line1 = (TextView) findViewById(AntiTheftIds.lock_screen_title);
        line1.setText(getString(AntiTheftStrings.lock_screen_title,
                getString(AntiTheftStrings.product_name)));

        // Lets this activity appear over the keyguard.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

        TextView line2 = (TextView) findViewById(AntiTheftIds.lock_screen_message);
        String lockMessage = getIntent().getStringExtra("lockMessage");
        // The second line stays in its layout state unless a non-empty "lockMessage" extra is
        // given.
        if (!TextUtils.isEmpty(lockMessage))
        {
            line2.setText(lockMessage);
            line2.setVisibility(View.VISIBLE);
        }

        Button btn = (Button) this.findViewById(AntiTheftIds.lock_screen_button);
        btn.setOnClickListener(new LockScreenCloseListener(this));
    }
}

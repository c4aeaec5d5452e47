package com.lanretro.feature.linkguard.internal.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.feature.linkguard.ResourceIds;

/**
 * Warning about an intercepted link that is unsafe or could not be tested: the user closes it or
 * goes on to the link, which is then loaded by the core service.
 */
public class WarningActivity extends Activity {

    static final String EXTRA_URL = "url";
    static final String EXTRA_COLOR = "color";
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_ICON = "icon";
    static final String EXTRA_MESSAGE = "message";
    static final String EXTRA_UNSAFE = "unsafe";

    static void start(Context context, String url, int colorRes, int titleRes, int iconRes,
                      int messageRes, boolean isUnsafe) {
        Intent intent = new Intent(context, WarningActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_COLOR, colorRes);
        intent.putExtra(EXTRA_TITLE, titleRes);
        intent.putExtra(EXTRA_ICON, iconRes);
        intent.putExtra(EXTRA_MESSAGE, messageRes);
        intent.putExtra(EXTRA_UNSAFE, isUnsafe);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String url = intent.getStringExtra(EXTRA_URL);
        boolean isUnsafe = intent.getBooleanExtra(EXTRA_UNSAFE, false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(intent.getIntExtra(EXTRA_TITLE, 0));
        title.setCompoundDrawablesWithIntrinsicBounds(intent.getIntExtra(EXTRA_ICON, 0), 0, 0, 0);
        title.setBackgroundColor(ContextCompat.getColor(this, intent.getIntExtra(EXTRA_COLOR, 0)));
        TextView message = new TextView(this);
        message.setText(intent.getIntExtra(EXTRA_MESSAGE, 0));
        TextView link = new TextView(this);
        link.setText(url);
        Button close = new Button(this);
        close.setText(ResourceIds.warningClose);
        close.setOnClickListener(new WarningCloseListener(this));
        Button proceed = new Button(this);
        proceed.setText(ResourceIds.warningProceed);
        proceed.setOnClickListener(new WarningButtonListener(this, isUnsafe, url));
        root.addView(title);
        root.addView(message);
        root.addView(link);
        root.addView(close);
        root.addView(proceed);
        setContentView(root);
    }
}

package com.lanretro.feature.safesearch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Invites the user to try safe search in the browser: the action opens the safe search promo,
 * close just leaves.
 */
public class SafeSearchAccessibilityPromoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(StringIds.trySafeSearchTitle);
        TextView description = new TextView(this);
        description.setText(StringIds.trySafeSearchDescription);
        Button action = new Button(this);
        action.setText(StringIds.trySafeSearchButton);
        action.setOnClickListener(new ActionClickListener(this));
        Button close = new Button(this);
        close.setText(android.R.string.cancel);
        close.setOnClickListener(new CloseClickListener(this));
        root.addView(title);
        root.addView(description);
        root.addView(action);
        root.addView(close);
        setContentView(root);
    }

    final void openPromo() {
        Intent intent = new Intent(this, PromoViewPagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}

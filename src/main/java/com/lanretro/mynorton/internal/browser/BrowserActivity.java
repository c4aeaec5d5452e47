package com.lanretro.mynorton.internal.browser;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.lanretro.mobilesecurity.ui.home.InAppBrowserActivity;

/**
 * The in-app browser opened from the MyNorton dashboard, titled with the given text.
 */
public class BrowserActivity extends InAppBrowserActivity {
    private static final String EXTRA_TITLE = "title";

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, BrowserActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra("url_to_open", url)
                // The context may not be an activity.
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }
}

/*
 * Shows an activity window listing the browsers passed in its launching intent under the key
 * browsers, with the target url extra, so the user can pick one. An empty or absent list shows a
 * short no-browser snackbar with a SnackbarFinishCallback instead of the list. Otherwise the list
 * gets a BrowserAdapter, an item click listener and a local receiver for the browser_list_changed
 * event, and onDestroy unregisters that receiver. findBrowser resolves a listed browser from its
 * label.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.lanretro.feature.linkguard.LinkGuardLayouts;
import com.lanretro.feature.linkguard.LinkGuardViewIds;
import com.lanretro.feature.linkguard.ResourceIds;
import com.lanretro.feature.linkguard.internal.core.Browser;

import java.util.List;

/**
 * Presents a dialog for the user to choose a paired browser where web pages will be opened in
 */
public class BrowserChooserDialog extends Activity {

  static final String           TAG = BrowserChooserDialog.class.getSimpleName();
  List<Browser>                 browsers;
  BrowserAdapter                adapter;
  String                        url;
  BroadcastReceiver             receiver = null;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Orientation is fixed to portrait on every API level except 26 (O), where the requested
    // orientation is left unchanged.
    if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(LinkGuardLayouts.browserChooser);

    // Not being touch modal lets touches outside the window reach the windows behind it. Watching
    // outside touches also makes the activity receive those touches as ACTION_OUTSIDE events.
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);

    getWindow()
        .setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

    ListView browserList = findViewById(LinkGuardViewIds.browserList);
    TextView closeButton = findViewById(LinkGuardViewIds.closeButton);
    // Both extras may be missing; a null browsers list takes the snackbar branch below.
    browsers = getIntent().getParcelableArrayListExtra("browsers");
    url = getIntent().getStringExtra("url");
    closeButton.setOnClickListener(new FinishOnClickListener(this));

    if (browsers == null || browsers.isEmpty()) {
      Snackbar.make(findViewById(LinkGuardViewIds.browserChooserRoot),
          ResourceIds.noBrowserFound,
          Snackbar.LENGTH_SHORT).addCallback(new SnackbarFinishCallback(this)).show();
    } else {
      adapter = new BrowserAdapter(this, browsers);
      browserList.setAdapter(adapter);
      browserList.setOnItemClickListener(new BrowserItemClickListener(this));
      // The receiver is created only when a list is shown, so in the snackbar case receiver is
      // still null when onDestroy runs.
      receiver = new BrowserListRefreshReceiver(this);
      LocalBroadcastManager.getInstance(getApplicationContext())
          .registerReceiver(receiver, new IntentFilter("linkguard.event.browser_list_changed"));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
    receiver = null;
  }

  // Returns the listed browser whose name matches the given one, ignoring case, or null
  final Browser findBrowser(String name) {
    // Compares each label with the given name, ignoring case, and returns the first match, so
    // duplicate labels resolve to the earlier entry. It relies on browsers having been set from
    // the intent in onCreate.
    for (Browser browser : browsers) {
      if (browser.getLabel(getApplicationContext()).equalsIgnoreCase(name)) {
        return browser;
      }
    }
    return null;
  }

}

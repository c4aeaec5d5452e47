/*
 * Registers the backup feature's fragments and its shortcut handling with the feature framework,
 * gated by the license status from BackupFactory. Status 2 hides every fragment and refuses
 * shortcuts. Otherwise fragment type 6 gets the entry row, type 9 the settings screen and type 10
 * the help card, each with its own sort order.
 */
package com.lanretro.feature.backup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;

import java.util.List;

public class BackupFeature
  extends Feature
{
  private static final int DEVICE_SECURITY_MAIN_FRAGMENT_PRIORITY = 3;
  private static final int HELP_MAIN_FRAGMENT_PRIORITY = 1000;
  private static final int SETTINGS_MAIN_FRAGMENT_PRIORITY = 50;
  
  public BackupFeature(@NonNull Context context)
  {
    super(context);
  }
  
  @SuppressLint({"SwitchIntDef"})
  public boolean getFragmentInfo(int type, @NonNull List<FragmentInfo> list)
  {
    if (!hasFragmentInfo(type)) {
      return false;
    }
    // The orders match the constants above: entry 3, settings 50, help 1000.
    if (type != 6) {
      switch (type)
      {
      case 9: 
        return list.add(new FragmentInfoBuilder(BackupSettingsFragment.class.getName()).setOrder(50).build());
      case 10: 
        return list.add(new FragmentInfoBuilder(BackupHelpUIFragment.class.getName()).setOrder(1000).build());
      default: 
        return false;
      }
    }
    return list.add(new FragmentInfoBuilder(BackupEntryFragment.class.getName()).setOrder(3).build());
  }
  
  @SuppressLint({"SwitchIntDef"})
  public boolean hasFragmentInfo(int type)
  {
    BackupFactory.getInstance();
    if (2 == BackupFactory.getLicenseStatus(this.mContext).getStatus()) {
      return false;
    }
    if (type != 6) {
      switch (type)
      {
      case 9: 
      case 10: 
        break;
      default: 
        return false;
      }
    }
    return true;
  }
  
  public boolean handleShortcut(@NonNull Uri uri)
  {
    BackupFactory.getInstance();
    int state = BackupFactory.getLicenseStatus(this.mContext).getStatus();
    if (2 == state) {
      return false;
    }
    if (1 == state) {
      // Status 1 opens the backup screen inside the host app instead of the feature's main intent.
      // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on a Context that need
      // not be an Activity.
      this.mContext.startActivity(App.fromContext(this.mContext).createFragmentIntent("#Backup")
          .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    } else {
      this.mContext.startActivity(new BackupMainIntentFactory(this.mContext.getApplicationContext()).createMainIntent(uri));
    }
    return true;
  }
  
  public void onCreate()
  {
    super.onCreate();
    // The bootstrap receives the application context, which lives as long as the process.
    BackupFeatureBootstrap.init(this.mContext.getApplicationContext());
  }
}

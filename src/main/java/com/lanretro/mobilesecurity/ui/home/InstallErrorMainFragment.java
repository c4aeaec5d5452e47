/*
 * Shows an install-error screen whose title and text are format strings filled with the app name,
 * with one OK button that calls the inherited callbacks' onReset.
 */
package com.lanretro.mobilesecurity.ui.home;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;

public class InstallErrorMainFragment
  extends ShellFragment
  implements View.OnClickListener
{
  public InstallErrorMainFragment() {}
  
  @Nullable
  public View onCreateView(LayoutInflater paramLayoutInflater, @Nullable ViewGroup paramViewGroup, @Nullable Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(R.layout.sdcard_install_error_dialog, paramViewGroup, false);
    // The resources come from the application context, so getActivity must be non-null, as it is
    // during onCreateView.
    Resources localResources = getActivity().getApplicationContext().getResources();
    ((TextView)localView.findViewById(R.id.sdcard_error_fragment_title)).setText(String.format(localResources.getString(R.string.install_error_dialog_title), new Object[] { localResources.getString(R.string.app_name) }));
    ((TextView)localView.findViewById(R.id.sdcard_error_fragment_text)).setText(String.format(localResources.getString(R.string.install_error_dialog_text), new Object[] { localResources.getString(R.string.app_name) }));
    Button localButton = (Button)localView.findViewById(R.id.ok_and_close_app);
    localButton.setText(R.string.ok);
    localButton.setOnClickListener(this);
    return localView;
  }
  
  public void onClick(View paramView)
  {
    // The id check limits the reset to the OK button even if this listener is attached elsewhere.
    if (paramView.getId() == R.id.ok_and_close_app) {
      callbacks.onReset();
    }
  }
}

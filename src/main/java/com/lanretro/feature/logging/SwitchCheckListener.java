/*
 * Turns SymLogger debug logging on or off to match the checked state of the switch it is attached
 * to.
 */
package com.lanretro.feature.logging;

import android.widget.CompoundButton;

import com.lanretro.symlog.SymLogger;

final class SwitchCheckListener
  implements CompoundButton.OnCheckedChangeListener
{
  final LoggingSettingFragment fragment;
  
  SwitchCheckListener(LoggingSettingFragment fragment)
  {
    this.fragment = fragment;
  }
  
  @Override
  public final void onCheckedChanged(CompoundButton button, boolean isChecked)
  {
    SymLogger.setDebugEnabled(isChecked);
  }
}

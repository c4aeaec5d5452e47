/*
 * A floating action button with an extra checked state, which drawables can style through
 * state_checked. A checked button stays enabled, but isClickEnabled reports it as not clickable.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;

public class BackupFloatingButton
  extends FloatingActionButton
{
  private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
  private boolean checked = false;
  
  public BackupFloatingButton(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  final boolean isCheckedState()
  {
    return this.checked;
  }
  
  public int[] onCreateDrawableState(int extraSpace)
  {
    // One extra slot is reserved so that merging the checked state fits in the returned array.
    int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (this.checked) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }
  
  private void setCheckedState(boolean checked)
  {
    // Skips refreshDrawableState when the state does not change.
    if (this.checked != checked)
    {
      this.checked = checked;
      refreshDrawableState();
    }
  }
  
  final void enableUnchecked()
  {
    setEnabled(true);
    setCheckedState(false);
  }
  
  final void enableChecked()
  {
    setEnabled(true);
    setCheckedState(true);
  }
  
  final boolean isClickEnabled()
  {
    return (isEnabled()) && (!this.checked);
  }
}

/*
 * Builds the dialog that starts a backup and asks for a name, proposing the current date and time
 * in the device's formats as the default. That default goes to both the text watcher and the start
 * button's listener. A Handler built here with HintUpdateCallback is cleared of pending work when
 * the dialog is dismissed.
 */
package com.lanretro.feature.backup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.lanretro.symlog.SymLogger;

import java.lang.reflect.Field;
import java.text.DateFormat;
import java.util.Date;

public class BackupDialogFragment
  extends DialogFragment
{
  Handler handler;
  
  static BackupDialogFragment newInstance()
  {
    return new BackupDialogFragment();
  }
  
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    Date date = new Date();
    DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(getActivity());
    // Date and time use the formats of the user's locale, joined by a single space.
    String defaultName = String.format("%s %s", new Object[] { android.text.format.DateFormat.getDateFormat(getActivity()).format(date), timeFormat.format(date) });
    this.handler = new Handler(new HintUpdateCallback(this));
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    View view = LayoutInflater.from(getActivity()).inflate(LayoutRes.backup_dialog, null);
    TextInputLayout textInputLayout = (TextInputLayout)view.findViewById(IdRes.backup_name_layout);
    try
    {
      // Set before the reflection, so this hint stays only when the reflection succeeds; both
      // catch blocks replace it with the generic hint resource.
      textInputLayout.setHint(defaultName);
      // The layout's own handler is reached by reflection so the focus listener can post to it
      Field handlerField = TextInputLayout.class.getDeclaredField("mHandler");
      handlerField.setAccessible(true);
      // mHandler is a private field of TextInputLayout; if it is absent, NoSuchFieldException
      // leads to the fallback hint below.
      Handler layoutHandler = (Handler)handlerField.get(textInputLayout);
      textInputLayout.getEditText().setOnFocusChangeListener(new FocusChangeListener(this, layoutHandler));
    }
    catch (NoSuchFieldException e)
    {
      SymLogger.error("BackupDialogFragment", "Field " + textInputLayout + " not found" + e.getMessage());
      textInputLayout.setHint(getString(StringRes.backup_name_hint));
    }
    catch (IllegalAccessException e)
    {
      SymLogger.error("BackupDialogFragment", "Field " + textInputLayout + " cannot be accessed" + e.getMessage());
      textInputLayout.setHint(getString(StringRes.backup_name_hint));
    }
    textInputLayout.getEditText().addTextChangedListener(new NameTextWatcher(this, textInputLayout, defaultName));
    return builder.setView(view).setTitle(StringRes.backup_dialog_title).setPositiveButton(getString(StringRes.backup_dialog_start), new RenameClickListener(this, defaultName)).setNegativeButton(StringRes.cancel, null).create();
  }
  
  public void onDismiss(DialogInterface dialog)
  {
    super.onDismiss(dialog);
    // A null token removes every pending callback and message, so nothing queued through
    // HintUpdateCallback runs after the dialog is gone.
    this.handler.removeCallbacksAndMessages(null);
  }
}

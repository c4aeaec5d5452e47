/*
 * Lets the user type a phone number and an optional name to block, checks the input against the
 * host activity's BlockListManager and hands a valid entry back to that activity. Both text fields
 * report edits to this fragment, which revalidates on every change, shows any error on the number
 * field and enables or disables the block button. A tap on the block button hides the keyboard,
 * normalizes and rechecks the number, stores it as the only pending entry and calls setBlockFlags
 * on the activity. The host must be a CallBlockingAddPhoneNumberActivity, because every activity
 * access casts to that class.
 */
package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.telephony.PhoneNumberUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.lanretro.feature.callblocking.CallBlockingIds;
import com.lanretro.feature.callblocking.CallBlockingLayouts;
import com.lanretro.feature.callblocking.CallBlockingStrings;
import com.lanretro.feature.callblocking.util.CallBlockingFeatureUtils;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;
import com.lanretro.feature.callblocking.callblocker.ui.AddNumberCallback;
import com.lanretro.feature.callblocking.callblocker.ui.CallBlockingAddPhoneNumberActivity;

public class BlockNewPhoneNumberFragment
  extends Fragment
  implements TextWatcher, View.OnClickListener, AddNumberCallback
{
  private Button blockButton;
  private TextInputLayout nameLayout;
  private TextInputLayout phoneNumberLayout;
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(CallBlockingLayouts.fragment_callblocking_blocknewphonenumber, container, false);
    phoneNumberLayout = ((TextInputLayout)view.findViewById(CallBlockingIds.editTextPhoneNumber));
    phoneNumberLayout.getEditText().addTextChangedListener(this);
    nameLayout = ((TextInputLayout)view.findViewById(CallBlockingIds.editTextName));
    nameLayout.getEditText().addTextChangedListener(this);
    blockButton = ((Button)view.findViewById(CallBlockingIds.button_block));
    blockButton.setOnClickListener(this);
    View background0 = view.findViewById(CallBlockingIds.background_0);
    View background1 = view.findViewById(CallBlockingIds.background_1);
    background0.setOnClickListener(this);
    background1.setOnClickListener(this);
    // Only the second background view also gets a focus listener; both background views get the
    // click handler.
    background1.setOnFocusChangeListener(new BackgroundFocusListener(this));
    return view;
  }
  
  /**
   * Turns the BlockListManager result code into a user message: 1 means empty, 2 means invalid, 3
   * means already blocked, and any other code yields null, which callers read as valid. For
   * example, code 3 returns the number_already_in_block_list text.
   */
  private String validateNumber(String tagName, String phoneNumber)
  {
    CallBlockingAddPhoneNumberActivity activity = (CallBlockingAddPhoneNumberActivity)getActivity();
    String message;
    switch (activity.getBlockListManager().validateNumber(tagName, phoneNumber))
    {
    case 1: 
      message = activity.getText(CallBlockingStrings.empty_number_not_allowed).toString();
      break;
    case 2: 
      message = activity.getText(CallBlockingStrings.wrong_number_not_allowed).toString();
      break;
    case 3: 
      message = activity.getText(CallBlockingStrings.number_already_in_block_list).toString();
      break;
    default: 
      message = null;
      break;
    }
    return message;
  }
  
  @Override
  public void afterTextChanged(Editable editable)
  {
    // Runs for edits in either field, so changing the name also rechecks the number. Live checking
    // uses the PhoneNumberUtils-formatted, trimmed number, while saving checks the
    // PhoneNumbers-normalized form.
    String formattedNumber = PhoneNumberUtils.formatNumber(phoneNumberLayout.getEditText().getText().toString()).trim();
    String error = validateNumber(nameLayout.getEditText().getText().toString().trim(), formattedNumber);
    if (error != null)
    {
      // The error always goes on the number field, even when the name edit triggered the check.
      phoneNumberLayout.setError(error);
      phoneNumberLayout.setErrorEnabled(true);
      blockButton.setEnabled(false);
    }
    else
    {
      phoneNumberLayout.setErrorEnabled(false);
      blockButton.setEnabled(true);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
  
  @Override
  public void onClick(View view)
  {
    // Every click hides the soft keyboard; only the block button also saves, so a tap on either
    // background just dismisses the keyboard.
    if (view.getId() == CallBlockingIds.button_block)
    {
      ((CallBlockingAddPhoneNumberActivity)getActivity()).onClickHideSoftKeyBoard(view);
      saveBlockedNumber();
    }
    else
    {
      ((CallBlockingAddPhoneNumberActivity)getActivity()).onClickHideSoftKeyBoard(view);
    }
  }
  
  @Override
  public void onNumberInputChanged() {}
  
  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}
  
  private void saveBlockedNumber()
  {
    CallBlockingAddPhoneNumberActivity activity = (CallBlockingAddPhoneNumberActivity)getActivity();
    BlockListManager blockListManager = activity.getBlockListManager();
    String number = PhoneNumbers.normalizeNumber(phoneNumberLayout.getEditText().getText().toString());
    String name;
    // An empty name is stored as "", and a name of only spaces trims down to "".
    if (!TextUtils.isEmpty(nameLayout.getEditText().getText().toString())) {
      name = nameLayout.getEditText().getText().toString().trim();
    } else {
      name = "";
    }
    // Checked again at save time on the normalized number; on failure a toast is shown and the
    // pending state is left untouched.
    String error = validateNumber(name, number);
    if (error != null)
    {
      Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
      return;
    }
    // Clearing first leaves exactly one pending entry, this number.
    blockListManager.clearPending();
    blockListManager.addPendingEntry(name, number);
    // The second flag comes from CallBlockingFeatureUtils.isSupported().
    activity.setBlockFlags(true, CallBlockingFeatureUtils.isSupported());
  }
}

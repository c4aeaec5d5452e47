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
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(CallBlockingLayouts.fragment_callblocking_blocknewphonenumber, paramViewGroup, false);
    phoneNumberLayout = ((TextInputLayout)localView.findViewById(CallBlockingIds.editTextPhoneNumber));
    phoneNumberLayout.getEditText().addTextChangedListener(this);
    nameLayout = ((TextInputLayout)localView.findViewById(CallBlockingIds.editTextName));
    nameLayout.getEditText().addTextChangedListener(this);
    blockButton = ((Button)localView.findViewById(CallBlockingIds.button_block));
    blockButton.setOnClickListener(this);
    View localBackground0 = localView.findViewById(CallBlockingIds.background_0);
    View localBackground1 = localView.findViewById(CallBlockingIds.background_1);
    localBackground0.setOnClickListener(this);
    localBackground1.setOnClickListener(this);
    localBackground1.setOnFocusChangeListener(new BackgroundFocusListener(this));
    return localView;
  }
  
  /**
   * Maps the block list manager's validation code to a message: 1 empty, 2 invalid, 3 already
   * listed; any other code is null, meaning the input is accepted.
   */
  private String validateNumber(String paramString1, String paramString2)
  {
    CallBlockingAddPhoneNumberActivity localCallBlockingAddPhoneNumberActivity = (CallBlockingAddPhoneNumberActivity)getActivity();
    String str;
    switch (localCallBlockingAddPhoneNumberActivity.getBlockListManager().validateNumber(paramString1, paramString2))
    {
    case 1: 
      str = localCallBlockingAddPhoneNumberActivity.getText(CallBlockingStrings.empty_number_not_allowed).toString();
      break;
    case 2: 
      str = localCallBlockingAddPhoneNumberActivity.getText(CallBlockingStrings.wrong_number_not_allowed).toString();
      break;
    case 3: 
      str = localCallBlockingAddPhoneNumberActivity.getText(CallBlockingStrings.number_already_in_block_list).toString();
      break;
    default: 
      str = null;
      break;
    }
    return str;
  }
  
  @Override
  public void afterTextChanged(Editable paramEditable)
  {
    // Formats the raw input before validating, so the check runs on a different form than the one
    // saved, which is normalized by BlockListTagUtils in saveBlockedNumber.
    String localNumber = PhoneNumberUtils.formatNumber(phoneNumberLayout.getEditText().getText().toString()).trim();
    // Runs on edits to either field, because both fields are watched; a name change also re-checks
    // the number.
    String str = validateNumber(nameLayout.getEditText().getText().toString().trim(), localNumber);
    if (str != null)
    {
      // Set the error text before enabling the error so the layout shows the new message.
      phoneNumberLayout.setError(str);
      phoneNumberLayout.setErrorEnabled(true);
      // The block button stays disabled while any validation error is present.
      blockButton.setEnabled(false);
    }
    else
    {
      phoneNumberLayout.setErrorEnabled(false);
      blockButton.setEnabled(true);
    }
  }
  
  @Override
  public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  @Override
  public void onClick(View paramView)
  {
    // Every click hides the soft keyboard, including taps on the background views; only the block
    // button also saves.
    if (paramView.getId() == CallBlockingIds.button_block)
    {
      ((CallBlockingAddPhoneNumberActivity)getActivity()).onClickHideSoftKeyBoard(paramView);
      saveBlockedNumber();
    }
    else
    {
      ((CallBlockingAddPhoneNumberActivity)getActivity()).onClickHideSoftKeyBoard(paramView);
    }
  }
  
  @Override
  public void onNumberInputChanged() {}
  
  @Override
  public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}
  
  private void saveBlockedNumber()
  {
    CallBlockingAddPhoneNumberActivity localCallBlockingAddPhoneNumberActivity = (CallBlockingAddPhoneNumberActivity)getActivity();
    BlockListManager localBlockListManager = localCallBlockingAddPhoneNumberActivity.getBlockListManager();
    String localObject = PhoneNumbers.normalizeNumber(phoneNumberLayout.getEditText().getText().toString());
    String str;
    // An empty name is stored as "" rather than null.
    if (!TextUtils.isEmpty(nameLayout.getEditText().getText().toString())) {
      str = nameLayout.getEditText().getText().toString().trim();
    } else {
      str = "";
    }
    // Validates again at save time, since the button state reflects only the last text change; a
    // failure shows a short toast and saves nothing.
    String localError = validateNumber(str, localObject);
    if (localError != null)
    {
      Toast.makeText(localCallBlockingAddPhoneNumberActivity, localError, Toast.LENGTH_SHORT).show();
      return;
    }
    // Clearing first leaves exactly one pending entry, the number being added.
    localBlockListManager.clearPending();
    localBlockListManager.addPendingEntry(str, localObject);
    localCallBlockingAddPhoneNumberActivity.setBlockFlags(true, CallBlockingFeatureUtils.isSupported());
  }
}

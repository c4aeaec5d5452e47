/*
 * Dialog that shows one block-history entry: the contact name plus either the SMS text or the call
 * number, each with its time. It has OK and Delete buttons, and each button's listener gets this
 * fragment. The caller must call setHistoryItem before the dialog is shown, because building the
 * content reads that item. setListener supplies the HistoryRefreshListener, which the caller
 * passes in when opening the dialog. The instance is retained, so the item and listener fields
 * survive configuration changes.
 */
package com.lanretro.feature.callblocking.callblocker.ui.blockhistory;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanretro.feature.callblocking.CallBlockingIds;
import com.lanretro.feature.callblocking.CallBlockingLayouts;
import com.lanretro.feature.callblocking.CallBlockingStrings;
import com.lanretro.feature.callblocking.callblocker.model.BlockHistoryItem;

public class DeleteBlockHistoryItemFragment
  extends DialogFragment
{
  BlockHistoryItem historyItem;
  Context context;
  HistoryRefreshListener listener;
  
  public void setHistoryItem(BlockHistoryItem item)
  {
    historyItem = item;
  }
  
  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle savedInstanceState)
  {
    setRetainInstance(true);
    // The application context is kept because it outlives the activity that created this retained
    // fragment.
    context = getActivity().getApplicationContext();
    View view = createContentView(getActivity().getLayoutInflater(), savedInstanceState);
    // The positive button uses the ok label and the negative button uses the delete label.
    return new AlertDialog.Builder(getActivity()).setView(view).setPositiveButton(CallBlockingStrings.ok, new OkClickListener(this)).setNegativeButton(CallBlockingStrings.delete, new DeleteClickListener(this)).create();
  }
  
  public View createContentView(LayoutInflater inflater, Bundle savedInstanceState)
  {
    // Inflated with no parent because the AlertDialog supplies the container through setView.
    View view = inflater.inflate(CallBlockingLayouts.delete_block_item_dialog, null);
    bindItemDetails(view);
    return view;
  }
  
  @Override
  public void onDestroyView()
  {
    // Keep the retained dialog from being dismissed when its view is destroyed
    if ((getDialog() != null) && (getRetainInstance())) {
      getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }
  
  private void bindItemDetails(View view)
  {
    ((TextView)view.findViewById(CallBlockingIds.tv_contact_name)).setText(historyItem.getContactName());
    LinearLayout callLayout = (LinearLayout)view.findViewById(CallBlockingIds.ll_content_call);
    LinearLayout smsLayout = (LinearLayout)view.findViewById(CallBlockingIds.ll_content_sms);
    // SMS is checked before call; when the item is neither, both layouts keep their layout-defined
    // visibility and only the name is filled in.
    if (historyItem.isSms())
    {
      callLayout.setVisibility(View.GONE);
      smsLayout.setVisibility(View.VISIBLE);
      ((TextView)view.findViewById(CallBlockingIds.tv_sms_content)).setText(historyItem.getSmsContent());
      ((TextView)view.findViewById(CallBlockingIds.tv_time_data_sms)).setText(historyItem.getTime());
    }
    else if (historyItem.isCall())
    {
      callLayout.setVisibility(View.VISIBLE);
      smsLayout.setVisibility(View.GONE);
      ((TextView)view.findViewById(CallBlockingIds.tv_phone_number)).setText(historyItem.getPhoneNumber());
      ((TextView)view.findViewById(CallBlockingIds.tv_time_data_call)).setText(historyItem.getTime());
    }
  }
  
  public void setListener(HistoryRefreshListener listener)
  {
    this.listener = listener;
  }
}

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

/**
 * Dialog showing one blocked call or SMS; OK and Delete are handled by separate listeners.
 */
public class DeleteBlockHistoryItemFragment
  extends DialogFragment
{
  BlockHistoryItem historyItem;
  Context context;
  HistoryRefreshListener listener;
  
  public void setHistoryItem(BlockHistoryItem paramBlockHistoryItem)
  {
    historyItem = paramBlockHistoryItem;
  }
  
  @Override
  @NonNull
  public Dialog onCreateDialog(Bundle paramBundle)
  {
    // Retained so the item and listener survive configuration changes; setHistoryItem must be
    // called before showing, since bindItemDetails reads the item without a null check.
    setRetainInstance(true);
    // The application context avoids holding the activity after rotation.
    context = getActivity().getApplicationContext();
    View localView = createContentView(getActivity().getLayoutInflater(), paramBundle);
    // The Delete action is on the negative button and OK on the positive.
    return new AlertDialog.Builder(getActivity()).setView(localView).setPositiveButton(CallBlockingStrings.ok, new OkClickListener(this)).setNegativeButton(CallBlockingStrings.delete, new DeleteClickListener(this)).create();
  }
  
  public View createContentView(LayoutInflater paramLayoutInflater, Bundle paramBundle)
  {
    View localView = paramLayoutInflater.inflate(CallBlockingLayouts.delete_block_item_dialog, null);
    bindItemDetails(localView);
    return localView;
  }
  
  @Override
  public void onDestroyView()
  {
    // Keep the retained dialog from being dismissed when its view is destroyed
    if ((getDialog() != null) && (getRetainInstance())) {
      // Without this, destroying the view on rotation would dismiss the retained dialog.
      getDialog().setDismissMessage(null);
    }
    super.onDestroyView();
  }
  
  private void bindItemDetails(View paramView)
  {
    ((TextView)paramView.findViewById(CallBlockingIds.tv_contact_name)).setText(historyItem.getContactName());
    LinearLayout localLinearLayout1 = (LinearLayout)paramView.findViewById(CallBlockingIds.ll_content_call);
    LinearLayout localLinearLayout2 = (LinearLayout)paramView.findViewById(CallBlockingIds.ll_content_sms);
    // SMS is checked first; if the item is neither an SMS nor a call, both sections keep their
    // layout defaults.
    if (historyItem.isSms())
    {
      localLinearLayout1.setVisibility(View.GONE);
      localLinearLayout2.setVisibility(View.VISIBLE);
      ((TextView)paramView.findViewById(CallBlockingIds.tv_sms_content)).setText(historyItem.getSmsContent());
      ((TextView)paramView.findViewById(CallBlockingIds.tv_time_data_sms)).setText(historyItem.getTime());
    }
    else if (historyItem.isCall())
    {
      localLinearLayout1.setVisibility(View.VISIBLE);
      localLinearLayout2.setVisibility(View.GONE);
      ((TextView)paramView.findViewById(CallBlockingIds.tv_phone_number)).setText(historyItem.getPhoneNumber());
      ((TextView)paramView.findViewById(CallBlockingIds.tv_time_data_call)).setText(historyItem.getTime());
    }
  }
  
  public void setListener(HistoryRefreshListener paramHistoryRefreshListener)
  {
    listener = paramHistoryRefreshListener;
  }
}

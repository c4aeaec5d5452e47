/*
 * Shows the block history from CallBlockerFeature in a vertical RecyclerView, switching to an
 * empty-state text when no entries exist. The adapter and this fragment share one list that is
 * refilled in place. While resumed, a local broadcast receiver listens for history-change
 * broadcasts, and each resume reloads the list. Tapping an entry opens a delete dialog that
 * reports back through HistoryRefreshListener. Order matters: onCreate stores the application
 * context that the empty check needs, and onViewCreated builds the adapter before onResume reloads
 * through it.
 */
package com.lanretro.feature.callblocking.callblocker.ui.blockhistory;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.feature.callblocking.CallBlockingIds;
import com.lanretro.feature.callblocking.CallBlockingLayouts;
import com.lanretro.feature.callblocking.callblocker.model.BlockHistoryItem;
import com.lanretro.feature.callblocking.callblocker.model.CallBlockerFeature;
import com.lanretro.featurelib.App;

import java.util.ArrayList;
import java.util.List;

public class BlockHistoryFragment
  extends Fragment
  implements HistoryItemClickListener, HistoryRefreshListener
{
  /**
   * Created once per fragment so the same instance is registered in onResume and unregistered in
   * onPause.
   */
  final BroadcastReceiver changeReceiver = new HistoryChangeReceiver(this);
  private Context appContext;
  private BlockHistoryAdapter adapter;
  /**
   * Final and handed to the adapter by reference, so reloads clear and refill it instead of
   * replacing it.
   */
  private final List<BlockHistoryItem> historyItems = new ArrayList<>();
  private RecyclerView historyList;
  private TextView emptyView;
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    appContext = getActivity().getApplicationContext();
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    View view = inflater.inflate(CallBlockingLayouts.fragment_callblocking_blockhistory, container, false);
    historyList = ((RecyclerView)view.findViewById(CallBlockingIds.callblocking_blockhistory_entries));
    emptyView = ((TextView)view.findViewById(CallBlockingIds.callblcking_blockhistory_empty));
    // The empty check queries the feature through appContext, which onCreate has already set.
    updateEmptyView();
    return view;
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    registerChangeReceiver();
    reloadHistoryItems();
  }
  
  @Override
  public void onPause()
  {
    super.onPause();
    unregisterChangeReceiver();
  }
  
  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    adapter = new BlockHistoryAdapter(new BlockHistoryViewHelper(getActivity()), historyItems);
    adapter.setItemClickListener(this);
    // Fixed size tells RecyclerView that content changes do not alter its own dimensions.
    historyList.setHasFixedSize(true);
    historyList.setAdapter(adapter);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    historyList.setLayoutManager(layoutManager);
  }
  
  @Override
  public void showDeleteDialog(int position)
  {
    DeleteBlockHistoryItemFragment dialog = new DeleteBlockHistoryItemFragment();
    // The position indexes the shared list, which matches the adapter's positions because both use
    // the same list.
    dialog.setHistoryItem(historyItems.get(position));
    dialog.setListener(this);
    dialog.show(getFragmentManager(), "BlockHistoryFragment");
  }
  
  @Override
  public void refreshIfVisible(boolean visible)
  {
    if (visible) {
      // Reruns the resume path directly: registers the change receiver and reloads the items.
      onResume();
    }
  }
  
  @Override
  public void onViewStateRestored(Bundle savedInstanceState)
  {
    super.onViewStateRestored(savedInstanceState);
    updateEmptyView();
  }
  
  private void updateEmptyView()
  {
    // Exactly one of the list and empty view is shown.
    historyList.setVisibility(hasNoHistoryItems() ? View.GONE : View.VISIBLE);
    emptyView.setVisibility(!hasNoHistoryItems() ? View.GONE : View.VISIBLE);
  }
  
  private boolean hasNoHistoryItems()
  {
    // Emptiness comes from the feature's stored count, not from the local list, so it can differ
    // until the next reload.
    return ((App)appContext.getApplicationContext()).getFeature(CallBlockerFeature.class).getNumberOfBlockHistoryItems() <= 0;
  }
  
  final void reloadHistoryItems()
  {
    // For example, going from 0 items to 3 makes wasEmpty true and the new state non-empty, which
    // triggers the detach and attach below; going from 2 items to 5 does not.
    boolean wasEmpty = historyItems.size() == 0;
    historyItems.clear();
    historyItems.addAll(((App)appContext.getApplicationContext()).getFeature(CallBlockerFeature.class).getBlockHistoryItems());
    adapter.notifyDataSetChanged();
    // Rebuild the view when the list switches between empty and non-empty
    if (wasEmpty != (historyItems.size() == 0))
    {
      // The detach and attach run when the committed transaction executes, after this method
      // returns, and they re-run onCreateView.
      getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }
    updateEmptyView();
  }
  
  private void registerChangeReceiver()
  {
    IntentFilter filter = new IntentFilter();
    // Only broadcasts with this exact action string reach the receiver.
    filter.addAction("com.lanretro.mobilesecurity.intent.action.BLOCK_HISTORY_DATA_CHANGED");
    LocalBroadcastManager.getInstance(appContext).registerReceiver(changeReceiver, filter);
  }
  
  private void unregisterChangeReceiver()
  {
    LocalBroadcastManager.getInstance(appContext).unregisterReceiver(changeReceiver);
  }
}

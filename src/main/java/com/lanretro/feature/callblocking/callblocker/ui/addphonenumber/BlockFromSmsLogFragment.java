/*
 * Lists SMS log entries so the user can pick sender numbers to block. On each resume the entries
 * are read through SmsLogReader and turned into BlockItem rows that share one message icon,
 * replacing the items list that SmsAdapter shows. Selections come back through addSelectedNumbers,
 * which looks up a contact name for each new number, queues it as a pending entry and passes both
 * block flags unchanged to the host activity. A refresh receiver is registered while the fragment
 * is resumed.
 */
package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;
import com.lanretro.feature.callblocking.callblocker.model.CallBlockerFeature;
import com.lanretro.feature.callblocking.callblocker.ui.AddNumberCallback;
import com.lanretro.feature.callblocking.callblocker.ui.CallBlockingAddPhoneNumberActivity;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecurity.common.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BlockFromSmsLogFragment extends Fragment implements AddNumberListener, AddNumberCallback {

    private List<BlockItem> items = new ArrayList<>();
    private BlockHistoryLogItemListView listView;
    private SmsAdapter adapter;
    private Context context;
    private CallBlockerFeature feature;
    private SmsRefreshReceiver refreshReceiver = new SmsRefreshReceiver(this);
    private TextView emptyView;
    /**
     * One message drawable, loaded in onCreateView and shared by every row.
     */
    Drawable icon;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance and its items list across configuration changes of the host
        // activity.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_callblocking_addphonenumber_blockfromsmslog, container, false);
        context = getActivity();
        feature = ((App) context.getApplicationContext()).getFeature(CallBlockerFeature.class);
        icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_blocking_message_large, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (BlockHistoryLogItemListView) view.findViewById(R.id.callblocking_historylog_entries);
        adapter = new SmsAdapter(context, listView, items);
        listView.setAdapter(adapter);
        listView.setChoiceListener(this);
        emptyView = (TextView) view.findViewById(R.id.callblocking_historylog_empty);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the SMS log on the main thread each time the fragment resumes.
        List<BlockItem> smsList = loadSmsItems();
        // An empty result only swaps visibility; the previous items are not cleared and stay in
        // the hidden list.
        if (smsList.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            replaceItems(smsList);
        }

        IntentFilter refreshFilter = new IntentFilter(CommonUtils.buildAction(context, ".ui_refresh"));
        // Paired with unregisterReceiver in onPause; unregistering a receiver that was never
        // registered throws, so the two calls must stay balanced.
        context.registerReceiver(refreshReceiver, refreshFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        context.unregisterReceiver(refreshReceiver);
    }

    private void replaceItems(List<BlockItem> smsItems) {
        items.clear();
        items.addAll(smsItems);
        adapter.notifyDataSetChanged();
    }

    private List<BlockItem> loadSmsItems() {
        List<SmsEntry> smsEntries = SmsLogReader.readSmsEntries(context);
        // Sized to the entry count, since each SMS entry yields exactly one row.
        List<BlockItem> blockItems = new ArrayList<>(smsEntries.size());

        for (SmsEntry entry : smsEntries) {
            blockItems.add(
                    new BlockItem(icon, entry.getNumber(), entry.getNumber(), entry.getDate(), entry.getType()));
        }
        return blockItems;
    }

    @Override
    public void refreshList() {
        if (listView != null) {
            listView.finishActionMode();
        }
    }

    @Override
    public void onInteractionEnd() {
    }

    @Override
    public void addSelectedNumbers(List<BlockItem> selected, boolean blockCalls, boolean blockSms) {
        BlockListManager blockListManager = BlockListManager.getInstance(context);

        // Unlike the call log and contacts fragments, this one passes blockSms to setBlockFlags
        // without a feature flag check.
        for (BlockItem item : selected) {
            // getName() holds the number here (see loadSmsItems), and numbers already blocked or
            // pending are skipped.
            if (!blockListManager.isNumberBlocked(item.getName()) && !blockListManager.isPending(item.getName())) {
                String number = item.getName();
                // The contact name is looked up from the number; with no match, the literal
                // Unknown is stored.
                String name = ContactsCache.getContactName(getActivity(), number);
                name = name == null ? "Unknown" : name;
                blockListManager.addPendingEntry(name, number);
            }
        }
        ((CallBlockingAddPhoneNumberActivity) getActivity()).setBlockFlags(blockCalls, blockSms);
    }

    private void addItemToTop(BlockItem item) {
        items.add(0, item);
        adapter.notifyDataSetChanged();
    }

}

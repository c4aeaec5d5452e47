/*
 * Lists recent call-log entries so the user can select numbers to add to the block list. When both
 * permission sets are granted, onResume starts a loader; buildItems turns its cursor into
 * BlockItems in the items list the adapter displays. onResume also registers a refresh receiver,
 * and onPause unregisters it. Selections arrive through addSelectedNumbers, which queues new
 * numbers as pending entries in BlockListManager and passes the block flags to the hosting
 * CallBlockingAddPhoneNumberActivity. The instance is retained across activity re-creation, and
 * context is captured in onCreateView, so code that uses it needs the view to exist.
 */
package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.CallLog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;
import com.lanretro.feature.callblocking.callblocker.ui.AddNumberCallback;
import com.lanretro.feature.callblocking.callblocker.ui.CallBlockingActivity;
import com.lanretro.feature.callblocking.callblocker.ui.CallBlockingAddPhoneNumberActivity;
import com.lanretro.feature.callblocking.util.DateFormatter;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.callblocking.util.CallBlockingFeatureUtils;
import com.lanretro.mobilesecurity.common.CommonUtils;
import com.lanretro.symlog.Logger;
import com.lanretro.util.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class BlockFromCallLogFragment extends Fragment implements LoaderManager.LoaderCallbacks, AddNumberListener, AddNumberCallback {

    /**
     * This is the same list instance the adapter holds. updateItems clears and refills it rather
     * than replacing it, so the adapter keeps seeing current data.
     */
    private List<BlockItem> items = new ArrayList<>();
    private BlockHistoryLogItemListView listView;
    private CallLogAdapter adapter;
    private Context context;
    private View emptyView;
    private PermissionChecker permissionChecker;
    /**
     * Registered in onResume and unregistered in onPause, so it only receives broadcasts while the
     * fragment is resumed.
     */
    private CallLogRefreshReceiver refreshReceiver = new CallLogRefreshReceiver(this);

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance, and with it items, across activity re-creation.
        setRetainInstance(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        permissionChecker = new PermissionChecker();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_callblocking_addphonenumber_blockfromcalllog, container, false);
        context = getActivity();
        emptyView = view.findViewById(R.id.callblocking_historylog_empty);

        view.findViewById(R.id.call_log_background).setOnFocusChangeListener(new CallLogFocusListener(this));

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (BlockHistoryLogItemListView) view.findViewById(R.id.callblocking_historylog_entries);
        // The list view reports selections back through this fragment's listener methods.
        listView.setChoiceListener(this);

        adapter = new CallLogAdapter(context, listView, items);
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the contacts and the call-blocking permission sets must be granted. Otherwise no
        // loader is started and the list keeps whatever it held before.
        boolean b = permissionChecker.hasPermission(getContext(), CallBlockingAddPhoneNumberActivity.contactPermissions)
        && permissionChecker.hasPermission(getContext(), CallBlockingActivity.REQUIRED_PERMISSIONS);

        if (b) {
            startLoader();
        }

        // The action string is built by CommonUtils from the context with the ".ui_refresh"
        // suffix.
        IntentFilter refreshFilter = new IntentFilter(CommonUtils.buildAction(context, ".ui_refresh"));
        context.registerReceiver(refreshReceiver, refreshFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        context.unregisterReceiver(refreshReceiver);
    }

    @Override
    public void refreshList() {
        // Guarded because this can be called before onViewCreated has assigned listView.
        if (listView != null) {
            listView.finishActionMode();
        }
    }

    private void startLoader() {
        // The only loader id this fragment uses, so each call targets the same loader.
        int LOADER_CALL_LOG = 1;
        initOrRestartLoader(LOADER_CALL_LOG);
    }

    private void initOrRestartLoader(int loaderId) {
        LoaderManager loaderManager = getLoaderManager();
        Loader<Object> loader = loaderManager.getLoader(loaderId);

        // The loader is restarted only when one exists and has been reset. Otherwise initLoader
        // either reuses the existing loader for this id or creates one through onCreateLoader.
        if (loader != null && loaderManager.getLoader(loaderId).isReset()) {
            Logger.d("BlockFromCallLogFragment", "restart loader for given loader id");

            loaderManager.restartLoader(loaderId, null, this);
        } else {
            Logger.d("BlockFromCallLogFragment", "init loader for given loader id");

            loaderManager.initLoader(loaderId, null, this);
        }
    }

    @NonNull
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private List<BlockItem> buildItems(Cursor cursor) {
        Drawable icon = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.ic_blocking_call_large, null);
        List<BlockItem> blockItems = new ArrayList<>();

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            int nameColumn = cursor.getColumnIndexOrThrow(CallLog.Calls.CACHED_NAME);
            int numberColumn = cursor.getColumnIndexOrThrow(CallLog.Calls.NUMBER);
            int callDateColumn = cursor.getColumnIndexOrThrow(CallLog.Calls.DATE);
            int typeColumn = cursor.getColumnIndexOrThrow(CallLog.Calls.TYPE);

            String number = cursor.getString(numberColumn);
            String normalizedNumber = PhoneNumbers.normalizeNumber(number);

            long callDate = cursor.getLong(callDateColumn);
            String date = DateFormatter.format(getActivity(), callDate).toString();

            String name = cursor.getString(nameColumn);
            name = name == null ? "Unknown" : name;

            int type = cursor.getInt(typeColumn);

            // Other call types get the default icon
            if (type == CallLog.Calls.INCOMING_TYPE) {
                icon = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.ic_blocking_call_incoming, null);
            } else if (type == CallLog.Calls.OUTGOING_TYPE) {
                icon = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.ic_blocking_call_out, null);
            } else if (type == CallLog.Calls.MISSED_TYPE) {
                icon = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.ic_blocking_call_missed, null);
            } else {
                icon = ResourcesCompat.getDrawable(getActivity().getResources(), R.drawable.ic_blocking_call_large, null);
            }

            // Every row sets icon in the branch above, so the drawable loaded before the loop is
            // only a starting value.
            blockItems.add(new BlockItem(icon, normalizedNumber, name, normalizedNumber, date));
            cursor.moveToNext();
        }
        // Moves the cursor back to its first row so it can be read again after this pass.
        cursor.moveToFirst();
        return blockItems;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The loader is given the application context, not the activity.
        return new CallLogLoader(getActivity().getApplicationContext());
    }

    @Override
    public void addSelectedNumbers(List<BlockItem> selected, boolean blockCalls, boolean blockSms) {
        // Duplicates are skipped: a number that is already blocked or already pending is not added
        // again. The unknown-caller flag sent to the host is true only when
        // CallBlockingFeatureUtils.isSupported() is true and blockSms is true.
        BlockListManager blockListManager = BlockListManager.getInstance(context);

        for (BlockItem item : selected) {
            if (!blockListManager.isNumberBlocked(item.getNumber()) && !blockListManager.isPending(item.getNumber())) {
                blockListManager.addPendingEntry(item.getName(), item.getNumber());
            }
        }

        boolean unknownCallers = CallBlockingFeatureUtils.isSupported() && blockSms;

        getAddActivity().setBlockFlags(blockCalls, unknownCallers);
    }

    final CallBlockingAddPhoneNumberActivity getAddActivity() {
        // This cast requires the host to be CallBlockingAddPhoneNumberActivity; any other host
        // throws ClassCastException.
        return(CallBlockingAddPhoneNumberActivity) getActivity();
    }

    @Override
    public void onInteractionEnd() {
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The cursor comes from CallLogLoader, created in onCreateLoader.
        Cursor cursor = (Cursor) data;
        updateItems(loader, cursor);
    }

    public void updateItems(Loader<Cursor> loader, Cursor cursor) {
        // A null cursor leaves the list and views unchanged. Otherwise the contents are replaced
        // and exactly one of the empty view and the list is shown: with 0 rows the empty view
        // shows and the list is GONE.
        if (cursor != null) {
            List<BlockItem> newItems = buildItems(cursor);

            items.clear();
            items.addAll(newItems);

            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            listView.setVisibility(!items.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoaderReset(Loader loader) {
    }

    private void addItemToTop(BlockItem item) {
        // Inserts at index 0 of the shared list so the newest item appears first, then tells the
        // adapter to redraw.
        items.add(0, item);
        adapter.notifyDataSetChanged();
    }

}

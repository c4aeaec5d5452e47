/*
 * Shows the block history list and connects its parts. onCreateView builds the RecyclerView with a
 * CallHistoryAdapter that has no cursor yet, and creates the HistoryLoaderCallbacks. On each load,
 * the callbacks hand the cursor back through showCursor and switch between setEmptyVisible and
 * setContentVisible. The item click listener is attached only while the fragment is resumed. A
 * click opens BlockHistoryDialogFragment with a BlockResultListener that saves the record when the
 * user chooses block.
 */
package com.lanretro.feature.callblocking.blockhistory;

import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.data.BlockRecord;
import com.lanretro.featurelib.FeatureFragment;

public class BlockHistoryFragment extends FeatureFragment implements ItemClickListener {
    private static final String TAG = "BlockHistoryFragment";

    private TextView emptyText;
    private TextView clearButton;
    private RecyclerView recyclerView;

    private CallHistoryAdapter adapter;
    /**
     * Package-visible so the result and clear listeners can reach saveRecord and clearAll. It is
     * created in onCreateView, so it exists before onResume starts the loader.
     */
    HistoryLoaderCallbacks historyLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragmentBlockHistory, container, false);

        emptyText = view.findViewById(ViewIds.emptyText);
        clearButton = view.findViewById(ViewIds.clearButton);
        recyclerView = view.findViewById(ViewIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts with no cursor. Rows appear once the loader delivers a cursor through showCursor.
        adapter = new CallHistoryAdapter(getActivity(), null /* cursor */);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        clearButton.setOnClickListener(new ClearHistoryClickListener(this));

        historyLoader = new HistoryLoaderCallbacks(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // initLoader reuses an existing loader with id 0, so resuming again does not create a new
        // loader.
        historyLoader.startLoader();
        adapter.setItemClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listener while paused stops a row click from opening a dialog when the
        // fragment is not resumed.
        adapter.setItemClickListener(null);
    }

    @Override
    public final void onItemClick(@NonNull BlockRecord record) {
        BlockHistoryDialogFragment fragment = BlockHistoryDialogFragment.newInstance(record);
        // The listener keeps this record, so choosing block saves the row that was tapped.
        fragment.setListener(new BlockResultListener(this, record));
        fragment.show(getFragmentManager(), TAG);
    }

    final void setEmptyVisible(boolean isVisible) {
        if (isVisible) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    final void setContentVisible(boolean visible) {
        if (visible) {
            recyclerView.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            clearButton.setVisibility(View.GONE);
        }
    }

    /**
     * Receives the cursor from the loader callbacks, or null when the loader is reset.
     */
    final void showCursor(Cursor cursor) {
        adapter.closeCursor(cursor);
    }

    /**
     * Read by the loader callbacks right after showCursor to choose between the empty text and the
     * list.
     */
    final int getItemCount() {
        return adapter.getItemCount();
    }
}

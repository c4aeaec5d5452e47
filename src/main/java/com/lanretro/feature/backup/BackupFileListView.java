/*
 * Lists backed-up contacts files in a swipeable list. A cursor-backed BackupFileAdapter supplies
 * the rows. The constructor wires the adapter, menu and click listeners and, where supported,
 * modal multi-choice. Single picks and multi-selections are turned into BackupFileInfo objects and
 * handed to the FileListListener, which must be set before any dispatch.
 */
package com.lanretro.feature.backup;

import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.widget.AbsListView;

import com.lanretro.ui.view.swipelistview.SwipeListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * A listview to display all the backed up contacts files along with context menu
 * which contains all the operations of the file to interact with the user.
 *
 */
public class BackupFileListView extends SwipeListView {

    /**
     * Both dispatch methods call it without a null check.
     */
    private FileListListener listener;

    /**
     * Receives the files the user acts on.
     */
    void setBackupFileListListener(FileListListener pListener) {
        this.listener = pListener;
    }

    BackupFileAdapter adapter;

    public BackupFileListView(Context pContext) {
        this(pContext, null);
    }

    public BackupFileListView(Context pContext, AttributeSet attrs) {
        this(pContext, attrs, 0);
    }

    public BackupFileListView(Context pContext, AttributeSet pAttrs, int pDefStyleAttr) {
        super(pContext, pAttrs, pDefStyleAttr);

        // The adapter starts with no cursor, and rows appear once setCursor swaps one in.
        adapter = new BackupFileAdapter(this, pContext, null);
        setItemsAdapter(new FileListItemsAdapter(this));
        setAdapter(adapter);
        setOnMenuItemClickListener(new MenuItemClickListener(this));
        setOnItemClickListener(new ItemClickListener(this));

        enableMultiChoice();
    }

    private void dispatchFileInfo(int position) {
        // The position goes straight to the adapter, so it must index a row of the current cursor.
        BackupFileInfo fileInfo = adapter.getFileInfo(position);
        listener.onFileChosen(fileInfo);
    }

    /**
     * Keeps only entries whose value is true, in the array's key order. Example: {0:true, 3:false,
     * 5:true} dispatches the files at positions 0 and 5. An empty selection gives an empty array,
     * not null.
     */
    private void dispatchSelectedFiles(@NonNull SparseBooleanArray selected){
        List<BackupFileInfo> selectedFiles = new ArrayList<>();
        for (int i = 0; i < selected.size(); i++) {
            int pos = selected.keyAt(i);
            if (selected.valueAt(i))
                selectedFiles.add(adapter.getFileInfo(pos));
        }
        listener.onFilesChosen(selectedFiles.toArray(new BackupFileInfo[0]));
    }

    private void enableMultiChoice(){
        // Modal multi-choice exists only from API 11, so older devices get no multi-selection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
            setMultiChoiceModeListener(new FileMultiChoiceModeListener(this));
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The adapter gets the same state and is redrawn, so the rows reflect it as well as the
        // list itself.
        adapter.setEnabled(enabled);
        adapter.notifyDataSetChanged();
    }

    void setCursor(Cursor cursor) {
        adapter.swapCursor(cursor);
    }

    /**
     * Serializable, so it can travel in a Bundle or an Intent extra.
     */
    public static class BackupFileInfo implements Serializable{
        String mFileName;
        String mFileHash;
        long mFileSize;
        long mFileServiceItemId;

        BackupFileInfo() {
            // Defaults are empty strings and zeros, never null.
            mFileName = "";
            mFileHash = "";
            mFileSize = 0;
            mFileServiceItemId = 0;
        }
    }
}

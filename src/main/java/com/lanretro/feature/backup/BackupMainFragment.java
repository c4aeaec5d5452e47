/*
 * Drives the backup screen. It builds the toolbar sort spinner, the endpoint spinner, the floating
 * backup button, a window-wide horizontal progress bar and the RecyclerView of backup files, and
 * wires each to a listener that receives this fragment. Loading is delegated to a
 * BackupLoaderController: it is created in onCreate, initialized in onViewCreated, resumed in
 * onResume, partly stopped in onPause and released in onDestroy. The protected final methods push
 * cursors, counts, dates, progress and enabled states into views found through rootView, so they
 * need onCreateView to have run. Fab state changes invalidate the options menu so its backup item
 * mirrors the button.
 */
package com.lanretro.feature.backup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.CursorAdapter;
import android.support.v7.view.ActionMode;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanretro.featurelib.FeatureFragment;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * BackupMainFragment
 */
public class BackupMainFragment extends FeatureFragment {
    RecyclerView recyclerView;

    LinearLayoutManager layoutManager;

    protected BackupLoaderController presenter;

    /**
     * Together with actionMode, tells updateFileList whether a contextual action mode must be
     * finished before the list is replaced.
     */
    boolean inActionMode;

    ActionMode actionMode;

    View rootView;

    /**
     * Captured in onAttach, which runs before onCreateView reads it for the spinner drawable, the
     * adapter and the date formats.
     */
    private Context appContext;

    BackupFloatingButton fab;

    /**
     * 隐藏菜单
     */
    boolean menuHidden;

    ActionMode.Callback actionModeCallback = new BackupActionModeCallback(this);

    BackupFileAdapter adapter;

    /**
     * Progress bar
     */
    ProgressBar progressBar;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        appContext = context.getApplicationContext();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The retained instance, and with it the presenter, survives configuration changes.
        // onCreate and onDestroy are then skipped, but onCreateView runs again for the new
        // activity.
        setRetainInstance(true);

        BackupFactory.getInstance();
        // Created here rather than in onCreateView, so a retained fragment keeps one controller
        // across view rebuilds.
        presenter = BackupFactory.createLoaderController(this);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The base view creation runs first; the presenter is created only in onCreate.
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(LayoutRes.fragmentBackupMain, container, false);

        // Dashboard spinner.
        Spinner dashboardSpinner = (Spinner) rootView.findViewById(IdRes.toolbarSpinner);
        Drawable drawable = ContextCompat.getDrawable(appContext, DashboardCard.spinnerBackground);

        if (drawable != null) {
            Drawable res = DrawableCompat.wrap(drawable);
            // mutate() keeps the tint from reaching other drawables loaded from the same resource,
            // which share state by default; 0xffffffff is opaque white in ARGB.
            drawable.mutate();
            DrawableCompat.setTint(res, 0xffffffff);
            ViewCompat.setBackground(dashboardSpinner, res);
        }

        // This local adapter shadows the adapter field, which is why the file-list adapter below
        // is assigned through this.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(appContext,
              ArrayRes.toolbarSpinnerItems, LayoutRes.toolbarSpinnerItem);
        adapter.setDropDownViewResource(LayoutRes.toolbarSpinnerDropdownItem);
        dashboardSpinner.setAdapter(adapter);
        dashboardSpinner.setOnItemSelectedListener(new BackupScheduleSelectListener(this));

        // Floating action button
        fab = (BackupFloatingButton) rootView.findViewById(IdRes.backupButton);
        fab.setOnClickListener(new BackupClickListener(this));

        // Files spinner
        Spinner fileSpinner = (Spinner) rootView.findViewById(IdRes.endpointSpinner);
        // swapSpinnerCursor later feeds cursors to this adapter, and the selection listener
        // receives the same adapter to read the chosen row.
        EndpointCursorAdapter endpointSpinnerCursorAdapter = new EndpointCursorAdapter(this);
        fileSpinner.setAdapter(endpointSpinnerCursorAdapter);
        fileSpinner.setOnItemSelectedListener(new EndpointSpinnerListener(this,
              endpointSpinnerCursorAdapter));

        setHasOptionsMenu(true);

        // The horizontal style gives a determinate bar for showProgress; it is 24 px tall and full
        // width, and stays INVISIBLE until progress is shown.
        progressBar = new ProgressBar(getActivity(), null,
              android.R.attr.progressBarStyleHorizontal);
        progressBar.setId(IdRes.backupProgressBar);

        ViewGroup.LayoutParams layoutParams =
              new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 24);
        progressBar.setLayoutParams(layoutParams);
        progressBar.setVisibility(View.INVISIBLE);

        // Adding the bar to the activity's decor view, which must be a FrameLayout, overlays it on
        // the whole window instead of this fragment's layout.
        FrameLayout rootFrame = (FrameLayout) getActivity().getWindow().getDecorView();
        rootFrame.addView(progressBar);

        // 监听外部布局变化
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new BackupLayoutListener(this));

        // AppBar
        AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(IdRes.appBar);
        appBarLayout.addOnOffsetChangedListener(new BackupAppBarListener(this));

        // RecyclerView
        recyclerView = (RecyclerView) rootView.findViewById(IdRes.fileList);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new BackupFileAdapter();
        this.adapter.setItemListener(new BackupItemClickHandler(this));
        recyclerView.setAdapter(this.adapter);
        return rootView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initialize runs only once rootView exists, because the setters below look their views up
        // through rootView.
        presenter.initialize();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(MenuRes.backupMain, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem backupNow = menu.findItem(IdRes.menuBackupNow);
        // The backup item mirrors the fab. It is hidden while menuHidden is set and disabled with
        // its disabled icon when the fab is disabled. When the fab is in its checked state it
        // shows the checked icon and title.
        if (!menuHidden) {
            backupNow.setVisible(true);
            if (fab.isEnabled()) {
                backupNow.setEnabled(true);
                if (fab.isCheckedState()) {
                    backupNow.setIcon(DashboardCard.icBackupChecked);
                    backupNow.setTitle(getString(StringRes.backupCheckedTitle));
                } else {
                    backupNow.setIcon(DashboardCard.icBackup);
                }
            } else {
                backupNow.setIcon(DashboardCard.icBackupDisabled);
                backupNow.setEnabled(false);
            }
        } else {
            backupNow.setVisible(false);
        }
        super.onPrepareOptionsMenu(menu);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == IdRes.menuBackupNow) {
            onBackupClicked();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onResume() {
        super.onResume();

        // Opening from an intent with this action clears the controller's local cache before the
        // controller resumes.
        if ("backup.intent.acton.OPEN_MAINUI".equals(
              getActivity().getIntent().getAction())) {
            BackupLoaderController.clearLocalCache(appContext);
        }

        presenter.onResume();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onPause() {
        super.onPause();
        // Pausing works directly on the controller's fields: it suspends the sync controller,
        // unregisters the config receiver and clears that field.
        BackupLoaderController presenter = this.presenter;
        presenter.syncController.suspend();
        // LocalBroadcastManager keeps one instance per application, so fetching it through the
        // application context reaches the same instance the receiver was registered with.
        LocalBroadcastManager.getInstance(presenter.fragment.getContext().getApplicationContext())
                             .unregisterReceiver(presenter.configReceiver);
        presenter.configReceiver = null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        fab = null;
        // Passing null to removeCallbacksAndMessages drops every pending callback and message on
        // the endpoint adapter's handler before the controller is released.
        Spinner spinner = (Spinner) rootView.findViewById(IdRes.endpointSpinner);
        ((EndpointCursorAdapter) spinner.getAdapter()).handler.removeCallbacksAndMessages(null);
        presenter.release();
    }

    /**
     * Set the title text
     */
    protected final void setTitleText(String text) {
        ((TextView) rootView.findViewById(IdRes.backupFileCount)).setText(text);
    }

    /**
     * Set the subtitle text
     */
    protected final void setSubtitleText(String text) {
        ((TextView) rootView.findViewById(IdRes.subtitleText)).setText(text);
    }

    /**
     * Set the fab
     */
    protected final void setFabEnabled(boolean enabled) {
        fab.setEnabled(enabled);
    }

    /**
     * Swap the cursor
     */
    protected final void swapSpinnerCursor(@Nullable Cursor cursor) {
        // swapCursor returns the old cursor without closing it, so closing the previous cursor
        // stays with the caller.
        Spinner fileSpinner = (Spinner) rootView.findViewById(IdRes.endpointSpinner);
        ((CursorAdapter) fileSpinner.getAdapter()).swapCursor(cursor);
    }

    /**
     * Update file list
     */
    protected final void updateFileList(@Nullable Cursor cursor) {
        // A null or empty cursor yields an empty list, which clears the displayed files.
        List<BackupFileInfo> fileList = new ArrayList<>();

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // getColumnIndex returns -1 for a missing column, so the cursor must supply all
                // four names.
                int nameColumn = cursor.getColumnIndex("file_name");
                int hashColumn = cursor.getColumnIndex("file_hash");
                int sizeColumn = cursor.getColumnIndex("file_size");
                int serviceItemColumn = cursor.getColumnIndex("serviceitem_id");

                do {
                    BackupFileInfo file = new BackupFileInfo();
                    file.mFileName = cursor.getString(nameColumn);
                    file.mFileHash = cursor.getString(hashColumn);
                    file.mFileSize = cursor.getLong(sizeColumn);
                    file.mFileServiceItemId = cursor.getLong(serviceItemColumn);
                    fileList.add(file);
                } while (cursor.moveToNext());
            }
        }

        // Any open contextual action mode is finished first, so it never stays open over a
        // replaced list.
        if (inActionMode && actionMode != null) {
            actionMode.finish();
        }

        // The cursor is only read, never closed here, and is left positioned after its last row.
        adapter.setFiles(fileList);
    }

    /**
     * Set last backup time
     */
    protected final void setLastBackupTime(@Nullable String fileName) {
        // backupFileCount is the same view setTitleText writes, so whichever call runs last sets
        // its text.
        TextView lastBackupTime = (TextView) rootView.findViewById(IdRes.lastBackupTime);
        TextView lastBackupNumber = (TextView) rootView.findViewById(IdRes.backupFileCount);

        // A null or empty name means no backup yet: the time view shows the placeholder string and
        // the count shows 0.
        if (TextUtils.isEmpty(fileName)) {
            lastBackupTime.setText(getString(StringRes.noBackupYet));
            lastBackupNumber.setText("0");
        } else {
            BackupFileParser parser = new BackupFileParser(fileName);

            // Timestamp and contact count come from a BackupFileParser built on the name; the
            // timestamp is read as milliseconds since the epoch, as Date expects.
            long time = parser.getTimestamp();
            int count = parser.getContactCount();

            Date date = new Date(time);
            DateFormat timeFormat = android.text.format.DateFormat.getTimeFormat(
                  appContext);
            // Date and time use the user's system formats, on two lines.
            lastBackupTime.setText(
                  android.text.format.DateFormat.getDateFormat(appContext).format(date) + "\n"
                        + timeFormat.format(date));
            // %d with the default locale renders the count in that locale's digits.
            lastBackupNumber.setText(
                  String.format(Locale.getDefault(), "%d", count));
        }
    }

    /**
     * Backup clicked
     */
    final void onBackupClicked() {
        // When the fab reports clicks enabled, the user confirms in a dialog; otherwise the backup
        // starts at once with an empty options bundle.
        if (fab.isClickEnabled()) {
            BackupDialogFragment dialogFragment = BackupDialogFragment.newInstance();
            dialogFragment.show(getChildFragmentManager(), "backup_dialog_tag");
        } else {
            presenter.syncController.startBackupContacts(new Bundle());
        }
    }

    /**
     * Show progress.
     */
    protected final void showProgress(int progress) {
        // The bar is made visible on every update, so showProgress alone is enough to show it.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    /**
     * Hide progress.
     */
    protected final void hideProgress() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Dismiss progress dialog
     */
    protected final void dismissProgressDialog() {
        Fragment progressDialog = getChildFragmentManager().findFragmentByTag(
              "progress_dialog_tag");

        // dismissAllowingStateLoss closes the dialog even after this fragment's state has been
        // saved; nothing happens when no fragment has this tag.
        if (progressDialog != null) {
            ((ProgressDialogFragment) progressDialog).dismissAllowingStateLoss();
        }
    }

    /**
     * Show snackbar
     */
    protected final void showSnackbar(int strId) {
        // The Snackbar is anchored at the container view, from which it finds a parent layout to
        // show in.
        Snackbar.make(rootView.findViewById(IdRes.snackbarContainer), strId, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Disable content
     */
    protected final void disableContent() {
        RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(IdRes.contentLayout);

        //没有启用，说明已置为 disable
        if (!contentLayout.isEnabled()) {
            return;
        }

        // Only the content layout and its direct children are toggled; nested views keep their own
        // enabled state.
        contentLayout.setEnabled(false);

        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            contentLayout.getChildAt(i).setEnabled(false);
        }
    }

    /**
     * Enable content
     */
    protected final void enableContent() {
        RelativeLayout contentLayout = (RelativeLayout) rootView.findViewById(IdRes.contentLayout);

        //已经启用，说明已置为 enable
        if (contentLayout.isEnabled()) {
            return;
        }

        // Like disableContent, the early return makes repeated calls no-ops.
        contentLayout.setEnabled(true);

        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            contentLayout.getChildAt(i).setEnabled(true);
        }
    }

    /**
     * Show floating action button
     */
    protected final void showFab() {
        // invalidateOptionsMenu makes the system call onPrepareOptionsMenu again, which copies the
        // new fab state onto the backup menu item.
        fab.enableUnchecked();

        getActivity().invalidateOptionsMenu();
    }

    /**
     * Disable floating action button
     */
    protected final void disableFab() {
        fab.setEnabled(false);

        // 更新菜单状态
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Hide floating action button.
     */
    protected final void hideFab() {
        // Puts the fab into its enabled checked state, which the menu then shows with the checked
        // icon and title.
        fab.enableChecked();

        // 更新菜单状态
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Set up the order spinner.
     */
    protected final void setSortOrder(int position) {
        Spinner spinner = (Spinner) rootView.findViewById(IdRes.toolbarSpinner);
        // Selecting a different position fires the spinner's item-selected listener, just as a
        // user choice would.
        spinner.setSelection(position);
    }

    /**
     * Set the date text view
     */
    @SuppressWarnings("WeakerAccess")
    protected final void setDateText(long time) {
        TextView dateText = (TextView) rootView.findViewById(IdRes.dateText);

        // Zero or negative times show the placeholder text instead of a date.
        if (time > 0) {
            Date date = new Date(time);
            String dateFormat = android.text.format.DateFormat.getDateFormat(appContext)
                                                              .format(date);
            dateText.setText(dateFormat);
        } else {
            dateText.setText(getString(StringRes.noDate));
        }
    }

    /**
     * Set filter
     */
    protected final void setFilter(int position) {
        Spinner filter = (Spinner) rootView.findViewById(IdRes.endpointSpinner);
        filter.setSelection(position);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with RESULT_OK goes on to the permission check and load. Any other
        // result, including other request codes, is passed to super and then finishes the
        // activity.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            presenter.checkPermissionsAndLoad();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            getActivity().finish();
        }
    }
}

/*
 * Lets the user choose numbers to block from pages for the call log, the SMS log (only where the
 * device supports SMS blocking), contacts, and a new-number entry form. The pages are built only
 * once both the phone and the contact permissions are held. Without the phone permissions the
 * activity closes on resume. A missing contact grant leads to a system request, or to a rationale
 * screen that finishes this activity. Pending entries gathered in BlockListManager get their call
 * and SMS flags in setBlockFlags. A confirmation dialog then follows, and saving runs on a
 * SaveThread while a static progress dialog is shown.
 */
package com.lanretro.feature.callblocking.callblocker.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.callblocker.util.CallBlockingPermissions;
import com.lanretro.feature.callblocking.callblocker.model.BlockListEntry;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;
import com.lanretro.feature.callblocking.callblocker.ui.addphonenumber.BlockFromCallLogFragment;
import com.lanretro.feature.callblocking.callblocker.ui.addphonenumber.BlockFromContactsFragment;
import com.lanretro.feature.callblocking.callblocker.ui.addphonenumber.BlockFromSmsLogFragment;
import com.lanretro.feature.callblocking.callblocker.ui.addphonenumber.BlockNewPhoneNumberFragment;
import com.lanretro.feature.callblocking.util.CallBlockingFeatureUtils;
import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.mobilesecurity.common.AppFeatureGate;
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;
import com.lanretro.symlog.Logger;
import com.lanretro.ui.view.slidingtab.SlidingTabLayout;
import com.lanretro.util.PermissionChecker;

import java.util.ArrayList;
import java.util.List;

public class CallBlockingAddPhoneNumberActivity extends FeatureActivity
        implements ActivityCompat.OnRequestPermissionsResultCallback, OnPageChangeListener {

    /**
     * Contact permissions that are requested with code 2 once the phone permissions are already
     * held.
     */
    public static final String[] contactPermissions = {
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.WRITE_CONTACTS
    };
    /**
     * Static, so it is shared by every instance of this activity. Its owner activity records which
     * instance created it.
     */
    public static ProgressDialog progressDialog;

    /**
     * Holds the position of the contacts tab: 1 when there is no SMS tab (call log, contacts) and
     * 2 when the SMS tab exists (call log, SMS, contacts).
     */
    private static int smsTabIndex = 1;

    private List<TabItem> tabs;
    BlockListManager blockListManager;
    /**
     * The handler is constructed with this activity as soon as the instance is created, before
     * onCreate runs.
     */
    Handler handler = new RefreshHandler(this);
    protected LocalBroadcastManager broadcastManager;
    private PermissionChecker permissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_callblocking_addphonenumber);
        // The contacts fragment flag is reset on every creation, so the loading dialog is shown on
        // the first visit to the contacts tab.
        BlockFromContactsFragment.isActive = false;
        blockListManager = BlockListManager.getInstance(this);
        broadcastManager = LocalBroadcastManager.getInstance(this);

        permissionHelper = new PermissionChecker();

        setupActionBar();

        // If either permission set is missing here, no pages and no progress dialog exist until
        // onRequestPermissionsResult builds them after a grant.
        if (permissionHelper.hasPermissions(getApplicationContext(), CallBlockingActivity.REQUIRED_PERMISSIONS)
                && permissionHelper.hasPermissions(getApplicationContext(), contactPermissions)) {
            setupViewPager();

            createProgressDialog();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!permissionHelper.hasPermissions(getApplicationContext(), CallBlockingActivity.REQUIRED_PERMISSIONS)) {
            // If there is not phone permissions, finish the CallBlockingAddPhoneNumberActivity so that accessing this
            // activity without granting phone permissions is not possible.
            finish();
            return;
        }

        // Phone permissions are already known to be held at this point, so only the contact
        // permissions decide between requesting and recording a grant.
        if (!permissionHelper.hasPermissions(getApplicationContext(), contactPermissions)) {
            requestContactPermissions();
        } else {
            CallBlockingPermissions.setContactPermissionsChecked(this, true);
            recordPermissionResult("Granted");
        }
    }

    @Override
    protected void onDestroy() {
        // Only the instance that created the shared dialog dismisses it and clears it, so a dialog
        // owned by another instance is left alone.
        if (progressDialog != null && progressDialog.getOwnerActivity() == this) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        super.onDestroy();
    }

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            setTitleText(getString(R.string.callblocking_addphonenumber_actionbar_title));
        }
    }

    private void setupViewPager() {
        tabs = createTabs();
        TabsPagerAdapter adapter = new TabsPagerAdapter(getSupportFragmentManager(), tabs);
        ViewPager viewPager = (ViewPager)findViewById(R.id.callblocking_viewpager);
        viewPager.setAdapter(adapter);
        int selectedTabColor = ContextCompat.getColor(getBaseContext(), R.color.yellow2);
        CustomTabView customTabView = new CustomTabView(selectedTabColor, tabs);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout)findViewById(R.id.callblocking_slidingtablayout);
        slidingTabLayout.setCustomTabView(customTabView);
        slidingTabLayout.setViewPager(viewPager);
        slidingTabLayout.setOnPageChangeListener(this);
        // Passing false lets the tab strip's parent views intercept touch events again.
        slidingTabLayout.requestDisallowInterceptTouchEvent(false);
    }

    private List<TabItem> createTabs() {
        List<TabItem> tabs = new ArrayList<>();
        tabs.add(new TabItem(
                getString(R.string.callblocking_addphonenumber_calllog_tab_title),
                getString(R.string.callblocking_addphonenumber_actionbar_title),
                new BlockFromCallLogFragment()));

        //check if this device is capable of blocking sms
        if (CallBlockingFeatureUtils.isSupported()) {
            // When SMS blocking is supported, the SMS log page is inserted at index 1, which moves
            // contacts to index 2.
            tabs.add(new TabItem(
                    getString(R.string.callblocking_addphonenumber_smslog_tab_title),
                    getString(R.string.callblocking_addphonenumber_actionbar_title),
                    new BlockFromSmsLogFragment()));
            smsTabIndex = 2;
        } else {
            Context context = getApplicationContext();
            // The unsupported notice appears at most once: after it is shown, the shown flag is
            // saved, so needsSmsUnsupportedNotice returns false from then on.
            if (needsSmsUnsupportedNotice(context)) {
                showSmsNotSupportedDialog();
                AppFeatureGate.setSmsNoticeShown(context, true);
            }
        }
        tabs.add(new TabItem(
                getString(R.string.callblocking_addphonenumber_contacts_tab_title),
                getString(R.string.callblocking_addphonenumber_actionbar_title),
                new BlockFromContactsFragment()));
        tabs.add(new TabItem(
                getString(R.string.callblocking_addphonenumber_new_tab_title),
                getString(R.string.callblocking_addphonenumber_actionbar_title),
                new BlockNewPhoneNumberFragment()));
        return tabs;
    }

    @Override
    public void onPageSelected(final int position) {
        // Shows the loading dialog when the contacts page is selected while the contacts fragment
        // flag is still false.
        if (position == smsTabIndex && !BlockFromContactsFragment.isActive) {
            progressDialog.setMessage(getString(R.string.loading_contacts));
            progressDialog.show();
        }
        if (getSupportActionBar() != null) {
            setTitleText(tabs.get(position).getActionBarTitle());
        }

        // Whenever a tab is selected, refresh all tabs
        refreshTabs();
    }

    /**
     * Every page fragment is cast to AddNumberCallback, so each fragment placed in createTabs must
     * implement it.
     */
    private void refreshTabs() {
        for (TabItem tab : tabs) {
            ((AddNumberCallback)tab.getFragment()).refresh();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

    @Override
    public void onPageScrollStateChanged(int state) { }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation goes straight to the parent activity declared for this screen in
                // the same task.
                NavUtils.navigateUpFromSameTask(this);
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    public BlockListManager getBlockListManager() {
        return blockListManager;
    }

    public void setBlockFlags(boolean isBlockCalls, boolean isBlockSms) {
        // With no pending entries, nothing is changed and no dialog is shown.
        if (blockListManager.getPendingEntries().size() > 0) {
            for (BlockListEntry entry : blockListManager.getPendingEntries()) {
                // Flags are stored as 1 or 0. For example, setBlockFlags(true, false) marks each
                // pending entry with blockCall 1 and blockSms 0.
                entry.blockCall = isBlockCalls ? 1 : 0;
                entry.blockSms = isBlockSms ? 1 : 0;
            }
            showAddToBlockDialog();
        }
    }

    private void showAddToBlockDialog() {
        ViewGroup viewRoot = (ViewGroup) findViewById(R.id.container);

        LayoutInflater factory = LayoutInflater.from(this);
        final View popUpView = factory.inflate(R.layout.view_callblocking_addphonenumber_addtoblocklist, viewRoot,
                false);

        TextView messageTextView = (TextView) popUpView.findViewById(R.id.tv_phone_number);
        int messageResId;
        // The plural message is used from two pending entries upward. A single entry gets the
        // singular message.
        if (blockListManager.getPendingEntries().size() > 1) {
            messageResId = R.string.add_to_block_dialog_message_multiple;
        } else {
            messageResId = R.string.add_to_block_dialog_message_single;
        }
        messageTextView.setText(messageResId);

        CheckBox removeContactsCheckbox = (CheckBox)popUpView
                .findViewById(R.id.add_to_block_remove_contacts);
        // The remove-contacts checkbox is shown only when the block list manager reports that some
        // pending entry is in this context's contacts.
        int checkboxVisibility = blockListManager.hasPendingInContext(this) ?
                View.VISIBLE : View.GONE;
        removeContactsCheckbox.setVisibility(checkboxVisibility);

        final Dialog popupDialog = new Dialog(this);
        TextView yesBtn = (TextView) popUpView.findViewById(R.id.btn_yes);
        // The Yes handler is given the dialog and the checkbox, so it can read the checkbox state
        // and close the dialog.
        yesBtn.setOnClickListener(new YesClickListener(this, popupDialog,
                removeContactsCheckbox));
        TextView noBtn = (TextView) popUpView.findViewById(R.id.btn_no);
        noBtn.setOnClickListener(new NoClickListener(this, popupDialog));
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(popUpView);
        popupDialog.show();
    }

    public void saveSelectedNumbers(boolean deleteContacts) {
        // With nothing pending, saving just closes the screen without starting a thread.
        if (blockListManager.getPendingEntries().size() == 0) {
            finish();
        } else {
            // The dialog is shown before the save thread starts. If the thread is started first,
            // it could finish before the dialog ever appears.
            progressDialog.show();
            SaveThread st = new SaveThread(this, deleteContacts);
            st.start();
        }
    }

    /**
     * True only when the notice is enabled and has not been shown yet.
     */
    public boolean needsSmsUnsupportedNotice(Context context) {
        return AppFeatureGate.isSmsNoticeEnabled(context)
                && !AppFeatureGate.isSmsNoticeShown(context);
    }

    private void showSmsNotSupportedDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setCancelable(true);
        alert.setMessage(R.string.sms_not_supported_on_this_os_version);
        alert.setPositiveButton(R.string.ok, new OkClickListener(this));
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    public void onClickHideSoftKeyBoard(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // A null view is ignored. Otherwise, HIDE_NOT_ALWAYS hides the keyboard unless it was
            // forced open.
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 2 matches the code used in requestContactPermissions.
        if (requestCode == 2) { // requesting Contact related permissions
            Logger.debug("CallBlockingAddPhoneNumberActivity",
                    "Received response for contact permission request.");

            if (permissionHelper.allGranted(grantResults)) {
                // All requested permissions were granted
                Logger.debug("CallBlockingAddPhoneNumberActivity", "Contact permissions have been granted.");
                recordPermissionResult("Granted");
                // A grant here builds the pages and the progress dialog that onCreate skipped when
                // the contact permissions were missing.
                setupViewPager();

                createProgressDialog();
            } else {
                // At least one permission request was denied.
                Logger.debug("CallBlockingAddPhoneNumberActivity",
                        "All Contact permissions were NOT granted.");
                recordPermissionResult("Denied");
                showContactPermissionRationale();
            }
        }

        // The contacts "checked" flag is set whatever the request code or result.
        CallBlockingPermissions.setContactPermissionsChecked(getApplicationContext(), true);
    }

    private void requestContactPermissions() {
        // When a rationale is due, the rationale screen replaces the system dialog and this
        // activity finishes.
        if (permissionHelper.shouldShowRationale(this, contactPermissions)) {
            showContactPermissionRationale();
            CallBlockingPermissions.setContactPermissionsChecked(this, true);
        } else {
            permissionHelper.requestPermissions(this, contactPermissions, 2);
        }
    }

    private void showContactPermissionRationale() {
        final Intent notificationActivityIntent = new Intent(this,
                PermissionRationaleActivity.class);
        notificationActivityIntent.putExtra("pa_title_ID",
                R.string.callblocking_feature_name);
        notificationActivityIntent.putExtra("pa_layout_ID",
                R.layout.activity_call_blocking_grant_contact_access_permission);
        notificationActivityIntent.putExtra("pa_permissions",
                contactPermissions);
        // After a grant, the rationale screen reopens this activity, which then has the
        // permissions it needs to build its pages.
        notificationActivityIntent.putExtra("pa_activity_on_grant", new Intent(this, CallBlockingAddPhoneNumberActivity.class));
        startActivity(notificationActivityIntent);

        // Finish this activity so that Contacts Fragment can be displayed when the permission is granted
        finish();
    }

    private void createProgressDialog() {
        // Each call replaces the shared static dialog and sets this instance as its owner, which
        // is what onDestroy checks.
        progressDialog= new ProgressDialog(this);
        progressDialog.setOwnerActivity(this);
        progressDialog.setMessage(getResources().getText(R.string.PleaseWait));
        progressDialog.setIndeterminate(true);
        progressDialog.setCanceledOnTouchOutside(false);
        // Tapping outside does not cancel the dialog. Cancellation by other means goes to the
        // cancel listener built with this activity.
        progressDialog.setOnCancelListener(new CancelListener(this));
    }

    private void recordPermissionResult(String result) {
        // Results are reported under the group derived from the contact permissions, not from the
        // phone permissions.
        String permissionGroup = permissionHelper.getPermissionGroup(contactPermissions);
        permissionHelper.reportPermissionResult(permissionGroup, result, "Call Blocking");
    }
}

/*
 * Builds the call blocking settings screen and acts as the view for CallBlockingSettingsPresenter.
 * onCreateView inflates the layout, looks up each row, wires click listeners, then creates and
 * starts the presenter, which fills the screen through the package-private show, set, enable and
 * hide methods. Taps are routed by view id to presenter actions, and choices made in
 * SettingDialogFragment come back through onItemSelected. User toggles of the switch go to
 * setSyncEnabled. onResume asks the presenter to refresh, and onDestroyView stops it.
 */
package com.lanretro.feature.callblocking;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanretro.feature.callblocking.options.provider.BlockAllOptions;
import com.lanretro.feature.callblocking.options.provider.ContactOptions;
import com.lanretro.feature.callblocking.options.provider.SpamCallOptions;
import com.lanretro.feature.callblocking.options.provider.UnknownCallerOptions;
import com.lanretro.feature.callblocking.dialog.FeatureUnavailableDialog;
import com.lanretro.feature.callblocking.dialog.SelectionListener;
import com.lanretro.feature.callblocking.dialog.SettingDialogFragment;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.FeatureFragment;

public class SettingsFragment extends FeatureFragment
        implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, SelectionListener {

    private TextView modeText;

    private TextView statusText;

    private TextView countText;

    private LinearLayout ruleRow;

    private RelativeLayout modeRow;

    private SwitchCompat enableSwitch;

    private RelativeLayout switchContainer;

    private CallBlockingSettingsPresenter presenter;

    /**
     * Captured in onCreateView and used by the later label, dialog and help methods, so those need
     * onCreateView to have run first.
     */
    private Context context;

    private LinearLayout countRow;

    private LinearLayout switchRow;

    private LinearLayout spamRow;

    private TextView spamText;

    private LinearLayout reasonRow;

    private TextView helpText;

    private TextView ruleText;

    private TextView reasonText;

    private LinearLayout blockModeRow;

    public SettingsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();
        final View root = inflater.inflate(LayoutIds.call_blocking_settings, container, false);
        // start is called only after every field below is assigned, so any call it makes back into
        // the view methods finds them set.
        presenter = new CallBlockingSettingsPresenter(this);
        this.countText = (TextView) root.findViewById(ViewIds.blocked_count);
        this.ruleText = (TextView) root.findViewById(ViewIds.rule_text);

        this.spamRow = (LinearLayout) root.findViewById(ViewIds.spam_row);
        // spam_row, reason_row, block_mode_row, mode_row and help_text are clickable from the
        // start; rule_row and switch_row get listeners only through setRuleRowEnabled and
        // setSpamRowEnabled.
        this.spamRow.setOnClickListener(this);

        this.reasonRow = (LinearLayout) root.findViewById(ViewIds.reason_row);
        this.reasonRow.setOnClickListener(this);
        this.blockModeRow = (LinearLayout) root.findViewById(ViewIds.block_mode_row);
        this.reasonText = (TextView) root.findViewById(ViewIds.reason_text);

        this.blockModeRow.setOnClickListener(this);

        this.ruleRow = (LinearLayout) root.findViewById(ViewIds.rule_row);
        this.modeText = (TextView) root.findViewById(ViewIds.mode_text);
        this.statusText = (TextView) root.findViewById(ViewIds.status_text);
        this.countRow = (LinearLayout) root.findViewById(ViewIds.count_row);
        this.switchRow = (LinearLayout) root.findViewById(ViewIds.switch_row);
        this.spamText = (TextView) root.findViewById(ViewIds.spam_text);

        this.modeRow = (RelativeLayout) root.findViewById(ViewIds.mode_row);
        this.modeRow.setOnClickListener(this);

        this.enableSwitch = (SwitchCompat) root.findViewById(ViewIds.enable_switch);
        this.enableSwitch.setOnCheckedChangeListener(this);

        this.switchContainer = (RelativeLayout) root.findViewById(ViewIds.switch_container);

        this.helpText = (TextView) root.findViewById(ViewIds.help_text);
        this.helpText.setOnClickListener(this);

        presenter.start();

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the screen, so state changed while it was hidden is shown again.
        presenter.refreshState();
    }

    @Override
    public void onDestroyView() {
        // The presenter is stopped before super tears down the view, while the view fields still
        // point at live views.
        presenter.stop();
        super.onDestroyView();
    }

    @Override
    public void onClick(@NonNull View itemView) {
        // Each id maps to one presenter call, except that the mode row opens
        // FeatureUnavailableDialog directly; an unknown id does nothing.
        final int viewId = itemView.getId();
        if (viewId == ViewIds.spam_row) {
            presenter.showFraudInfo();
        } else if (viewId == ViewIds.block_mode_row) {
            presenter.showSmsInfo();
        } else if (viewId == ViewIds.reason_row) {
            presenter.showDialog();
        } else if (viewId == ViewIds.rule_row) {
            presenter.showSpamInfo();
        } else if (viewId == ViewIds.switch_row) {
            presenter.showDataSyncInfo();
        } else if (viewId == ViewIds.help_text) {
            presenter.refreshFragment();
        } else if (viewId == ViewIds.mode_row) {
            new FeatureUnavailableDialog(context).show();
        }
    }

    final void showCount(int callsBlockedCount) {
        // getQuantityString picks the plural form for the count and formats the count into it,
        // e.g. 1 gives the singular form and 5 the plural, both showing the number.
        this.countText.setText(context.getResources().getQuantityString(
                ResourceConstants.calls_blocked_count, callsBlockedCount, callsBlockedCount));
    }

    final void setCountVisible(boolean visible) {
        countText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void enableReasonRow() {
        // This re-attaches the click listener and restores the row to full alpha.
        reasonRow.setOnClickListener(this);
        reasonRow.setAlpha(1f);
    }

    @Override
    public final void onItemSelected(int itemId, int selectedIndex) {
        // Forwards the dialog choice unchanged; itemId tells the presenter which setting the
        // choice belongs to.
        presenter.onSettingChanged(itemId, selectedIndex);
    }

    final void showRuleText(int blockModeIndex) {
        // The index must lie within the label array or the lookup throws
        // ArrayIndexOutOfBoundsException; labels are rebuilt from a new options object on each
        // call.
        String[] blockModeStrings = new BlockAllOptions(context).getLabels();
        modeText.setText(blockModeStrings[blockModeIndex]);
    }

    final void setRuleRowEnabled(boolean enabled) {
        if (enabled) {
            ruleRow.setOnClickListener(this);
            ruleRow.setAlpha(1f);
        }
        else {
            ruleRow.setOnClickListener(null);
            // A disabled row drops its listener and is drawn at 40% alpha, so it looks dimmed and
            // ignores taps; enabling restores both.
            ruleRow.setAlpha(0.4f);
        }
    }

    final void showSpamText(int spamModeIndex) {
        String[] blockModeStrings = new UnknownCallerOptions(context).getLabels();
        spamText.setText(blockModeStrings[spamModeIndex]);
    }

    final void setSpamRowEnabled(boolean enabled) {
        if (enabled) {
            // Toggles switchRow, whose taps onClick routes to showDataSyncInfo.
            switchRow.setOnClickListener(this);
            switchRow.setAlpha(1f);
        }
        else {
            switchRow.setOnClickListener(null);
            switchRow.setAlpha(0.4f);
        }
    }

    final void showReasonText(int reasonIndex) {
        String[] reasonStrings = new SpamCallOptions(context).getLabels();
        // Labels come from SpamCallOptions but go into ruleText, while showModeText fills
        // reasonText; the same index bounds rule applies to both.
        ruleText.setText(reasonStrings[reasonIndex]);
    }

    final void showModeText(int reasonIndex) {
        String[] reasonStrings = new ContactOptions(context).getLabels();
        reasonText.setText(reasonStrings[reasonIndex]);
    }

    final void setModeRowEnabled(boolean enableFile, boolean enableUnavailableDialog) {
        // Only alpha changes: mode_row keeps its click listener, so it still opens the unavailable
        // dialog when dimmed.
        modeRow.setAlpha(enableFile ? 1f : 0.4f);
    }

    final void setSwitchState(boolean enabled, boolean checked) {
        enableSwitch.setEnabled(enabled);
        // These programmatic changes reach onCheckedChanged but are dropped there because the
        // switch isn't pressed.
        enableSwitch.setChecked(checked);
        switchContainer.setAlpha(enabled ? 1f : 0.4f);
    }

    final void setSwitchChecked(boolean checked) {
        enableSwitch.setChecked(checked);
    }

    final void showSettingDialog(
            int featureId, @NonNull String title,
            @NonNull String[] options, int selectedIndex) {
        SettingDialogFragment dialog = SettingDialogFragment
                .newInstance(title, options, selectedIndex);
        // featureId travels as the target request code, with this fragment, a SelectionListener,
        // as the target; the tag names the dialog in the fragment manager.
        dialog.setTargetFragment(this, featureId);
        //noinspection ConstantConditions
        dialog.show(getFragmentManager(), "SettingsFragment");
    }

    final void showEnabledStatus() {
        statusText.setText(getText(StringIds.status_enabled));
    }

    final void showDisabledStatus() {
        statusText.setText(getText(StringIds.status_disabled));
    }

    final void showCountRow() {
        countRow.setVisibility(View.VISIBLE);
    }

    final void hideCountRow() {
        countRow.setVisibility(View.GONE);
    }

    final void showHelpRow() {
        helpText.setVisibility(View.VISIBLE);
    }

    final void hideHelpRow() {
        helpText.setVisibility(View.GONE);
    }

    final void resetRows() {
        // Puts every row into its disabled look and leaves the switch disabled and unchecked.
        setRuleRowEnabled(false);
        setSpamRowEnabled(false);
        setModeRowEnabled(false, false);
        setSwitchState(false, false);
    }


    final void openHelpPage() {
        // Starts the fragment screen for the #CallBlocking key and then finishes the host
        // activity, so back doesn't return to these settings.
        context.startActivity(App.fromContext(context)
                .createFragmentIntent("#CallBlocking"));
        getActivity().finish();
    }

    @Override
    public void onCheckedChanged(@NonNull CompoundButton buttonView, boolean isChecked) {
        // isPressed separates a user toggle from the setChecked calls made through setSwitchState
        // and setSwitchChecked, so presenter-driven updates don't loop back into setSyncEnabled.
        if (buttonView.isPressed()) {
            int viewId = buttonView.getId();
            if (ViewIds.enable_switch == viewId) {
                presenter.setSyncEnabled(isChecked);
            }
        }
    }
}

/*
 * Dialog for editing one block-list item, showing its tag, number, contact image and call/SMS
 * checkboxes. On OK it validates and hands a new item to the save listener; on delete it hands the
 * original item to the action listener; on cancel it just dismisses. Callers chain setItem and the
 * listener setters before show. setItem also copies the item into the arguments so onCreateDialog
 * can rebuild it, and onCreateDialog re-reads the listeners from the target fragment. When call
 * blocking is not supported, the checkboxes are hidden and saved items always block calls and
 * never SMS.
 */
package com.lanretro.feature.callblocking.callblocker.ui.blocklist;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanretro.feature.callblocking.R;
import com.lanretro.feature.callblocking.callblocker.model.BlockListManager;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.callblocking.util.CallBlockingFeatureUtils;

public class EditBlockListItemDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * The item as it was when the dialog opened; onClick uses its number to delete the original
     * entry and to detect a changed number.
     */
    private BlockListItem item;
    private BlockListItemSaveListener saveListener;
    private BlockListItemActionListener actionListener;
    private ContactImageLoader imageLoader;
    //--------------------- View and View data section ------------------//
    private ImageView contactImage;
    /** User input contact/name */
    private EditText contactEditText;
    /** User input phone number */
    private EditText titleEditText;
    private CheckBox blockCallCheckBox;
    private CheckBox blockSmsCheckBox;

    /**
     * Builder-style setters. The item also travels in the arguments, and the listeners are taken
     * again from the target fragment, so a dialog the system re-creates still has them.
     */
    EditBlockListItemDialogFragment setItem(BlockListItem item) {
        this.item = item;
        Bundle args = new Bundle();
        args.putString("tag", item.getTag());
        args.putString("number", item.getNumber());
        args.putString("display_number", item.getDisplayNumber());
        args.putBoolean("block_call", item.isBlockCall());
        args.putBoolean("block_sms", item.isBlockSms());
        this.setArguments(args);
        return this;
    }

    /**
     * Replaced in onCreateDialog whenever the target fragment implements the save listener, so
     * this value only stands when it does not.
     */
    EditBlockListItemDialogFragment setSaveListener(BlockListItemSaveListener saveListener) {
        this.saveListener = saveListener;
        return this;
    }

    /**
     * Likewise replaced from the target fragment in onCreateDialog when that fragment implements
     * the action listener.
     */
    EditBlockListItemDialogFragment setActionListener(BlockListItemActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The instance is retained across configuration changes. The item is rebuilt from the
        // arguments when the system re-creates the dialog, and the listeners are taken from the
        // target fragment each time, since the screen that set them may have been re-created.
        this.setRetainInstance(true);
        Bundle args = this.getArguments();
        // A retained instance still has item set; it is null only when the system built a fresh
        // instance, and then the argument keys written by setItem restore it.
        if (this.item == null && args != null) {
            this.item = new BlockListItem(args.getString("tag"), args.getString("number"),
                    args.getString("display_number"), args.getBoolean("block_call"), args.getBoolean("block_sms"));
        }
        if (this.getTargetFragment() instanceof BlockListItemSaveListener) {
            this.saveListener = (BlockListItemSaveListener) this.getTargetFragment();
        }
        if (this.getTargetFragment() instanceof BlockListItemActionListener) {
            this.actionListener = (BlockListItemActionListener) this.getTargetFragment();
        }
        this.imageLoader = new ContactImageLoader(this.getActivity().getApplicationContext());
        // The views must be created before bindItem, which writes into the fields that
        // createItemView assigns.
        View view = this.createItemView(this.getActivity().getLayoutInflater(), savedInstanceState);
        this.bindItem(view, savedInstanceState);
        return (new AlertDialog.Builder(this.getActivity())).setView(view).create();
    }

    private View createItemView(LayoutInflater inflater, Bundle savedInstanceState) {
        // Inflated without a parent because the AlertDialog built from this view supplies the
        // container.
        View view = inflater.inflate(R.layout.fragment_callblocking_editblocklist, null);
        this.contactImage = (ImageView)view.findViewById(R.id.callblocking_editblocklist_image);
        this.contactEditText = (EditText)view.findViewById(R.id.callblocking_editblocklist_contact);
        this.titleEditText = (EditText)view.findViewById(R.id.callblocking_editblocklist_title);
        this.blockCallCheckBox = (CheckBox)view.findViewById(R.id.callblocking_editblocklist_blockcall);
        this.blockSmsCheckBox = (CheckBox)view.findViewById(R.id.callblocking_editblocklist_blocksms);
        // Hiding both checkboxes pairs with buildItemFromView, which then ignores their state.
        if(!CallBlockingFeatureUtils.isSupported()) {
            this.blockSmsCheckBox.setVisibility(View.GONE);
            this.blockCallCheckBox.setVisibility(View.GONE);
        }
        view.findViewById(R.id.callblocking_editblocklist_ok).setOnClickListener(this);
        view.findViewById(R.id.callblocking_editblocklist_delete).setOnClickListener(this);
        view.findViewById(R.id.callblocking_editblocklist_cancel).setOnClickListener(this);
        return view;
    }

    private void bindItem(View view, Bundle savedInstanceState) {
        // With no item the fields are left blank, and the checkboxes are only set when they are
        // visible.
        if (this.item != null) {
            this.contactImage.setImageDrawable(this.imageLoader.load(this.item));
            this.contactEditText.setText(this.item.getTag());
            this.titleEditText.setText(this.item.getNumber());
            if(CallBlockingFeatureUtils.isSupported()) {
                this.blockCallCheckBox.setChecked(this.item.isBlockCall());
                this.blockSmsCheckBox.setChecked(this.item.isBlockSms());
            }
        }
    }

    @Override
    public void onDestroyView() {
        if (this.getDialog() != null && this.getRetainInstance()) {
            // With a retained instance the dialog's view is torn down on a configuration change;
            // clearing the dismiss message keeps that teardown from being reported as a dismissal.
            this.getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    /**
     * Builds an item from the current field values.
     */
    @TargetApi(21)
    private BlockListItem buildItemFromView() {
        // The tag comes from contactEditText and the number from titleEditText, formatted again
        // for display. With the feature unsupported the flags are forced to call true and SMS
        // false. Otherwise they follow the checkboxes, so only SMS checked gives call false and
        // SMS true.
        return new BlockListItem(this.contactEditText.getText().toString(), this.titleEditText.getText().toString(),
                PhoneNumbers.formatForDisplay(this.titleEditText.getText().toString()),
                !CallBlockingFeatureUtils.isSupported() || this.blockCallCheckBox.isChecked(),
                CallBlockingFeatureUtils.isSupported() && this.blockSmsCheckBox.isChecked());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.callblocking_editblocklist_cancel) {
            this.getDialog().dismiss();
        } else if (id == R.id.callblocking_editblocklist_ok) {
            BlockListItem item = this.buildItemFromView();
            // The dialog stays open when validation fails or there is no save listener, so the
            // user can correct the fields after seeing the snackbar.
            if (this.saveListener != null && this.validateItem(item)) {
                // This is an old number lets delete to ensure only one item in the 'database' when updating.
                // The user might have changed the phone number from what they originally had.
                if(!this.item.getNumber().equals(titleEditText.getText().toString())) {
                    BlockListManager.getInstance(getActivity().getApplicationContext()).deleteByNumber(this.item.getNumber());
                }
                // Saving after the deletion means an edit from 555 to 556 leaves only 556 stored,
                // written by the listener's addOrUpdate.
                this.saveListener.onSaveItem(item);
                this.getDialog().dismiss();
            }
        } else if (id == R.id.callblocking_editblocklist_delete) {
            if (this.actionListener != null) {
                // Passes the original item, so the number deleted is the one being edited.
                this.actionListener.onDeleteItem(this.item);
            }

            // Dismisses even when no action listener is set, so the delete button always closes
            // the dialog.
            this.getDialog().dismiss();
        }

    }

    private boolean validateItem(BlockListItem item) {
        this.getActivity().getApplicationContext();
        // Supported devices need at least one of call or SMS checked. Unsupported devices skip
        // that check, since the flags are forced, and instead require a tag that is not blank
        // after trimming.
        if (CallBlockingFeatureUtils.isSupported()) {
            if (!item.isBlockSms() && !item.isBlockCall()) {
                View rootView = this.getActivity().getWindow().getDecorView().getRootView();
                // The snackbar is attached to the activity's root view rather than the dialog's
                // own view.
                Snackbar.make(rootView, R.string.callblocking_editblocklist_nocallorsmsselected, Snackbar.LENGTH_LONG).show();
                return false;
            }
        } else if(item.getTag().trim().isEmpty()) {
            View rootView = this.getActivity().getWindow().getDecorView().getRootView();
            Snackbar.make(rootView, R.string.callblocking_editblocklist_emptycontact, Snackbar.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
}

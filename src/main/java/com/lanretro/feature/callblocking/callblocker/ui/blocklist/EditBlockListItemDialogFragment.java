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

/**
 * Edit dialog for one block-list item; reports save through saveListener and delete through
 * actionListener.
 */
public class EditBlockListItemDialogFragment extends DialogFragment implements View.OnClickListener {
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
     * Builder-style setters; these values are held only in fields, so they exist only while the
     * instance is retained.
     */
    EditBlockListItemDialogFragment setItem(BlockListItem item) {
        this.item = item;
        return this;
    }

    EditBlockListItemDialogFragment setSaveListener(BlockListItemSaveListener saveListener) {
        this.saveListener = saveListener;
        return this;
    }

    EditBlockListItemDialogFragment setActionListener(BlockListItemActionListener actionListener) {
        this.actionListener = actionListener;
        return this;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Retaining the instance keeps the item and listeners across configuration changes, since
        // they are never saved to the bundle.
        this.setRetainInstance(true);
        this.imageLoader = new ContactImageLoader(this.getActivity().getApplicationContext());
        View view = this.createItemView(this.getActivity().getLayoutInflater(), savedInstanceState);
        this.bindItem(view, savedInstanceState);
        return (new AlertDialog.Builder(this.getActivity())).setView(view).create();
    }

    private View createItemView(LayoutInflater inflater, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_callblocking_editblocklist, null);
        this.contactImage = (ImageView)view.findViewById(R.id.callblocking_editblocklist_image);
        this.contactEditText = (EditText)view.findViewById(R.id.callblocking_editblocklist_contact);
        this.titleEditText = (EditText)view.findViewById(R.id.callblocking_editblocklist_title);
        this.blockCallCheckBox = (CheckBox)view.findViewById(R.id.callblocking_editblocklist_blockcall);
        this.blockSmsCheckBox = (CheckBox)view.findViewById(R.id.callblocking_editblocklist_blocksms);
        // Without feature support, both checkboxes are hidden and the built item always blocks
        // calls and never SMS.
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
        // Clearing the dismiss message stops the retained dialog from being dismissed when its
        // view is destroyed on rotation.
        if (this.getDialog() != null && this.getRetainInstance()) {
            this.getDialog().setDismissMessage(null);
        }

        super.onDestroyView();
    }

    /**
     * Builds an item from the current field values.
     */
    @TargetApi(21)
    private BlockListItem buildItemFromView() {
        // Contact comes from the typed tag field and the number from the title field; the third
        // value is derived from the typed number.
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
            if (this.saveListener != null && this.validateItem(item)) {
                // This is an old number lets delete to ensure only one item in the 'database' when updating.
                // The user might have changed the phone number from what they originally had.
                if(!this.item.getNumber().equals(titleEditText.getText().toString())) {
                    BlockListManager.getInstance(getActivity().getApplicationContext()).deleteByNumber(this.item.getNumber());
                }
                this.saveListener.onSaveItem(item);
                // Only dismissed when valid; otherwise the dialog stays open to show the Snackbar.
                this.getDialog().dismiss();
            }
        } else if (id == R.id.callblocking_editblocklist_delete) {
            if (this.actionListener != null) {
                // Passes the original item, so the number deleted is the one being edited.
                this.actionListener.onDeleteItem(this.item);
            }

            this.getDialog().dismiss();
        }

    }

    private boolean validateItem(BlockListItem item) {
        this.getActivity().getApplicationContext();
        // With support, at least one of call or SMS must be chosen; without it, a non-empty
        // contact name is required instead.
        if (CallBlockingFeatureUtils.isSupported()) {
            if (!item.isBlockSms() && !item.isBlockCall()) {
                View rootView = this.getActivity().getWindow().getDecorView().getRootView();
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

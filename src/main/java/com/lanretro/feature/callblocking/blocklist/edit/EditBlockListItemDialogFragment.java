/*
 * Shows a dialog for editing one block-list entry and reports the user's choice to the parent
 * fragment through EditCallback. newInstance packs the entry's type, number and tag into
 * arguments, and onCreateDialog rebuilds a fresh BlockListItem from them. Depending on the type,
 * onCreateDialog shows either the text fields or the code list. Each button click goes through
 * handleAction. For save, it validates the input against the whitelist store, writes the edits
 * into the item and passes it on before dismissing; for block and unblock, it passes the item as
 * built from the arguments. onAttach casts the parent fragment to EditCallback.
 */
package com.lanretro.feature.callblocking.blocklist.edit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.CallBlockingNumberValidator;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.feature.callblocking.data.BlockListItem;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;

import java.util.Arrays;
import java.util.List;

public class EditBlockListItemDialogFragment extends DialogFragment implements View.OnClickListener {
    private Button blockButton;
    private Button saveButton;
    private Button unblockButton;
    /**
     * Built in onCreateDialog from the arguments, so edits change this copy and not the object
     * given to newInstance; save writes the new values into it.
     */
    private BlockListItem item;
    /**
     * The parent fragment, cast in onAttach; it receives each action just before the dialog
     * dismisses.
     */
    private EditCallback callback;
    TextInputLayout numberLayout;
    TextInputLayout nameLayout;
    /**
     * Set only for type 2 entries, and save reads the chosen key from it only for that type.
     */
    private NumberTypeAdapter adapter;

    /**
     * Gives true only for a non-empty string; both null and "" give false.
     */
    static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * The dialog works from these three values alone, so an item passed here is only read, never
     * edited.
     */
    public static EditBlockListItemDialogFragment newInstance(@NonNull BlockListItem item) {
        Bundle args = new Bundle();
        args.putInt("number_type", item.getNumberType());
        args.putString("number", item.getNumber());
        args.putString("name", item.getTag());
        EditBlockListItemDialogFragment fragment = new EditBlockListItemDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(LayoutIds.sym_cb_block_list_edit, null);

        // Expects the arguments set by newInstance; a missing key falls back to type 0 or an empty
        // string.
        Bundle args = getArguments();
        int numberType = args.getInt("number_type", 0);
        String number = args.getString("number", "");
        String name = args.getString("name", "");

        item = new BlockListItem();
        item.setNumberType(numberType);
        item.setNumber(number);
        item.setTag(name);

        numberLayout = (TextInputLayout) view.findViewById(ViewIds.edit_item_number_input);
        nameLayout = (TextInputLayout) view.findViewById(ViewIds.edit_item_name_input);
        blockButton = (Button) view.findViewById(ViewIds.edit_item_block_button);
        saveButton = (Button) view.findViewById(ViewIds.edit_item_save_button);
        unblockButton = (Button) view.findViewById(ViewIds.edit_item_unblock_button);

        // Type 2 entries are edited by picking an entry from the country code list
        if (numberType == 2) {
            ((LinearLayout) view.findViewById(ViewIds.edit_item_tag_view)).setVisibility(View.GONE);
            ListView numberTypeList = (ListView) view.findViewById(ViewIds.edit_item_number_type_list);
            // The list starts with the entry's tag as its selected key, and the tag view is
            // hidden, so for this type save takes its values from the list rather than the text
            // fields.
            adapter = new NumberTypeAdapter(getContext(), PhoneNumbers.getCountryCodes(getContext()), name);
            numberTypeList.setAdapter(adapter);
        } else {
            ((LinearLayout) view.findViewById(ViewIds.edit_item_number_type_view)).setVisibility(View.GONE);
        }

        numberLayout.getEditText().setText(number);
        numberLayout.setErrorEnabled(true);
        numberLayout.setError(null);

        // A tag of "Unknown" shows as an empty field, so for non-type 2 entries save rejects it as
        // an invalid label unless the user types one.
        nameLayout.getEditText().setText("Unknown".equals(name) ? "" : name);
        nameLayout.setErrorEnabled(true);
        nameLayout.setError(null);

        numberLayout.getEditText().addTextChangedListener(new NumberTextWatcher(this));
        nameLayout.getEditText().addTextChangedListener(new NameTextWatcher(this));

        blockButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        unblockButton.setOnClickListener(this);

        List<Button> buttons = Arrays.asList(blockButton, saveButton, unblockButton);
        LinearLayout buttonLayout = (LinearLayout) view.findViewById(ViewIds.edit_item_buttons);
        buttonLayout.getViewTreeObserver().addOnGlobalLayoutListener(
            new ButtonEllipsisLayoutListener(this, buttons, buttonLayout));

        return builder.setView(view).create();
    }

    /**
     * The parent fragment, not the activity, must implement EditCallback; a failed cast is
     * rethrown with a clearer message.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            callback = (EditCallback) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement Callback interface");
        }
    }

    /**
     * Maps each button to an action code: block 0, unblock 1, save 2. The same codes are passed on
     * to the callback.
     */
    @Override
    public void onClick(View view) {
        if (view == blockButton) {
            handleAction(0);
        } else if (view == saveButton) {
            handleAction(2);
        } else if (view == unblockButton) {
            handleAction(1);
        }
    }

    private void handleAction(int action) {
        String newNumber;
        String newTag;
        int code;
        boolean valid;
        switch (action) {
            // Block and unblock send the item as it came from the arguments and ignore any text
            // the user edited.
            case 0:
            case 1:
                callback.onItemAction(action, item);
                dismiss();
                break;

            case 2:
                valid = true;
                newNumber = numberLayout.getEditText().getText().toString();
                newTag = nameLayout.getEditText().getText().toString();
                // For type 2, the number becomes the chosen key's integer value as text and the
                // tag becomes the key; the text fields are not checked.
                if (item.getNumberType() == 2) {
                    String selectedNumber = adapter.getSelectedNumber();
                    int countryCode = PhoneNumbers.getCountryCodes(getContext()).get(selectedNumber);
                    item.setNumber(String.valueOf(countryCode));
                    item.setTag(selectedNumber);
                } else {
                    code = checkNumber(newNumber,
                        CallBlockingFactory.getInstance().createWhitelistStore(getContext()));
                    // Code 2 (13 for a pattern) is accepted when the number is the entry's own unchanged number
                    if (code != 0
                        && (code != 2 && code != 13
                        || !item.getNumber().equals(newNumber))) {
                        // Code 3 also fails this test, but getErrorMessage gives null for it, so
                        // the input is rejected with no error text shown.
                        numberLayout.setError(getErrorMessage(code));
                        valid = false;
                    }
                    // Both fields are checked before returning, so both errors can show at once;
                    // nothing is saved or sent while either one fails.
                    if (!isNotEmpty(newTag)) {
                        nameLayout.setError(getString(StringIds.sym_cb_error_invalid_your_label));
                        valid = false;
                    }
                    if (!valid) {
                        return;
                    }
                    item.setNumber(newNumber);
                    item.setTag(newTag);
                    // Example: "555*" is stored as type 1 and "5551234" as type 0, so saving can
                    // move an entry between these two types.
                    item.setNumberType(newNumber.contains("*") ? 1 : 0);
                }
                // Reached only after valid input for types 0 and 1, and on every save for type 2.
                callback.onItemAction(action, item);
                dismiss();
                break;

            default:
                break;
        }
    }

    /**
     * Delegates to CallBlockingNumberValidator; 0 means the number passed, and any other code is
     * turned into text by getErrorMessage.
     */
    final int checkNumber(String number, BlockListRepository store) {
        return CallBlockingNumberValidator.validateNumber(number, store, getContext());
    }

    /**
     * Maps CallBlockingNumberValidator's codes (1 empty, 2 already blocked, 4 to 7 a number's
     * format, 8 to 13 a pattern's) to text. Code 3, and any code not listed, returns null, and a
     * null error clears the field's error text.
     */
    private String getErrorMessage(int code) {
        switch (code) {
            case 1:
                return getString(StringIds.error_empty_number);
            case 2:
            case 13:
                return getString(StringIds.sym_cb_error_number_already_blocked);
            case 4:
            case 5:
            case 8:
                return getString(StringIds.sym_cb_error_invalid_number_format);
            case 6:
            case 7:
                return getString(StringIds.sym_cb_error_invalid_number);
            case 9:
                return getString(StringIds.sym_cb_error_too_few_digits);
            case 10:
                return getString(StringIds.sym_cb_error_too_many_digits);
            case 11:
                return getString(StringIds.sym_cb_error_too_many_wildcards);
            case 12:
                return getString(StringIds.sym_cb_error_invalid_wildcard_usage);
            default:
                return null;
        }
    }
}

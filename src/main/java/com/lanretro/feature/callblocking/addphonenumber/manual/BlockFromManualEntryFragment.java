/*
 * A screen for adding a block-list entry by hand. The add button sends a typed number or star
 * pattern with an optional label, and the block-type button sends the spinner's selection.
 * ManualEntryPresenter validates the input and calls back into showNumberError, showHint or
 * showAddDialog. Confirming the dialog reaches onDialogAction, which commits the presenter's
 * pending item and refreshes the host activity's list. That item and the shown error code are
 * saved across recreation, and a dialog that survives recreation is given this fragment as its
 * listener again.
 */
package com.lanretro.feature.callblocking.addphonenumber.manual;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanretro.feature.callblocking.CallBlockingActionListener;
import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;
import com.lanretro.feature.callblocking.addphonenumber.AddPhoneNumberCallback;
import com.lanretro.feature.callblocking.addphonenumber.dialog.AddToBlockListDialogFragment;
import com.lanretro.feature.callblocking.addphonenumber.dialog.BlockDialogListener;
import com.lanretro.feature.callblocking.util.PhoneNumbers;
import com.lanretro.featurelib.FeatureFragment;
import com.lanretro.mobilesecuritysdk.analytics.provider.AnalyticsProvider;
import com.lanretro.symlog.SymLogger;

/**
 * One instance serves as text watcher for both input fields, click listener for both buttons and
 * listener of the confirmation dialog.
 */
public class BlockFromManualEntryFragment extends FeatureFragment implements TextWatcher,
        View.OnClickListener, BlockDialogListener, CallBlockingActionListener {

    /**
     * Starting character of special number.
     */
    private final static String SPECIAL_NUMBER_IDENTIFIER = "*";

    private static final String TAG = BlockFromManualEntryFragment.class.getName();

    /**
     * An invalid error code for error message.
     * This will be used to indicate there is no error message to be displayed.
     */
    private static final int INVALID_NUMBER_ERROR_CODE = -1;

    /**
     * Bundle keys written in onSaveInstanceState and read back in onViewStateRestored.
     */
    private static final String NUMBER_ERROR_CODE_KEY = "number_error_message_code";
    private static final String PENDING_ITEM_KEY = "pending_item";

    TextView linkTextView;

    private TextInputLayout numberInputLayout;

    private TextInputLayout labelInputLayout;

    private TextView hintText;

    Spinner contactSpinner;

    /**
     * Number error message code.
     */
    private int mNumberErrorCode = INVALID_NUMBER_ERROR_CODE;

    /**
     * Number input text changed listener switch.
     */
    private boolean isNumberWatcherAdded;

    ManualEntryPresenter presenter;
    private Button addButton;
    private Button blockButton;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here rather than in onCreateView, so it and its pending item
        // outlive view recreation while this fragment instance is kept.
        presenter = new ManualEntryPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_block_from_manual_entry, container, false);

        linkTextView = (TextView) view.findViewById(ViewIds.info_link);

        numberInputLayout = (TextInputLayout) view.findViewById(ViewIds.number_input_layout);
        labelInputLayout = (TextInputLayout) view.findViewById(ViewIds.label_input_layout);
        addButton = (Button) view.findViewById(ViewIds.add_number_button);

        contactSpinner = (Spinner) view.findViewById(ViewIds.number_type_spinner);
        hintText = (TextView) view.findViewById(ViewIds.hint_text);
        blockButton = (Button)view.findViewById(ViewIds.block_type_button);

        String linkInfo = this.getString(StringIds.info_link_text);
        SpannableStringBuilder ssb = new SpannableStringBuilder(String.format("%1s %2s",getString(StringIds.manual_entry_description),linkInfo));
        // The link text comes last, so its span runs from the total length minus its length to the
        // end. For example, a 14-character description and a 10-character link give length 25 and
        // a span from 15 to 25.
        int start = ssb.length() - linkInfo.length();
        int end = ssb.length();

        ssb.setSpan(new InfoPopupSpan(this),start,end,0);
        linkTextView.setText(ssb);
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The spanned text is rebuilt here each time the view is created, so the view does not
        // save its own state.
        linkTextView.setSaveEnabled(false);

        // Reserves the error area under the number field and starts with no error shown.
        numberInputLayout.setErrorEnabled(true);
        numberInputLayout.setError(null);

        // afterTextChanged reads only the number field, so editing the label also re-runs the
        // number validation.
        labelInputLayout.getEditText().addTextChangedListener(this);

        contactSpinner.setAdapter(new ContactSpinnerAdapter(getContext(),presenter));

        // handle click events
        addButton.setOnClickListener(this);
        addButton.setEnabled(true);
        blockButton.setOnClickListener(this);


        // The number watcher is attached only from the first add click on; if that click already
        // happened and the view is being rebuilt, the watcher goes onto the new field.
        if (isNumberWatcherAdded) {
            numberInputLayout.getEditText().addTextChangedListener(this);
        }
        contactSpinner.setOnItemSelectedListener(new SpinnerSelectionListener(this));
        view.findViewById(ViewIds.manual_entry_root).setOnFocusChangeListener(new ErrorFocusListener(this));
        return view;
    }

    @Override
    public final void onAction() {
        return;
    }

    /**
     * Goes through getActivity(), so the fragment must be attached.
     */
    final void hideKeyboard(View view) {
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onClick(View view) {
        hideKeyboard(view);
        AnalyticsProvider.getInstance();

        if (view.getId() == ViewIds.add_number_button) {
            // From now on, each edit of the number re-validates it, so a shown error clears once
            // the input becomes acceptable.
            if (!isNumberWatcherAdded) {
                numberInputLayout.getEditText().addTextChangedListener(this);
                isNumberWatcherAdded = true;
            }
            final String numberInput = numberInputLayout.getEditText().getText().toString();
            String label = labelInputLayout.getEditText().getText().toString();

            // 1: special number, 0: normal number
            int type;
            // A '*' anywhere marks a special number: "*123" and "12*4" are sent as type 1, "555
            // 0100" as type 0.
            if (numberInput.contains(SPECIAL_NUMBER_IDENTIFIER)) {
                type = 1;
            } else {
                type = 0;
            }
            presenter.submitNumber(type, numberInput, label);
        } else if (view.getId() == ViewIds.block_type_button) {
            // With no selection, nothing happens. A placeholder label makes isSelectable show hint
            // 3 and the click stops there; any other label hides the hint.
            if (contactSpinner.getSelectedItem() != null) {
                String label = contactSpinner.getSelectedItem().toString();
                if (presenter.isSelectable(label)) {
                    // The label's value from the presenter's map is sent as text with type 2,
                    // which the presenter stores without validation.
                    Integer number = presenter.getNumberTypeMap().get(label);
                    presenter.submitNumber(2, String.valueOf(number), label);
                } else {
                    return ;
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        String num = PhoneNumbers.normalizeNumber(
                numberInputLayout.getEditText().getText().toString()).trim();
        // The normalized, trimmed number is validated against a repository freshly created by the
        // factory.
        int message = presenter.validateNumber(num, CallBlockingFactory.getInstance().createWhitelistStore(getContext()));
        SymLogger.debug(TAG, "message: " + message);

        // Codes 0, 1 and 2 clear the error and the saved code. Other codes leave the current error
        // as it is, so this watcher only clears errors and showNumberError alone sets them.
        if (message == 1 || message == 0
                || message == 2) {
            numberInputLayout.setError(null);
            mNumberErrorCode = INVALID_NUMBER_ERROR_CODE;
        }
    }

    /**
     * Maps CallBlockingNumberValidator's codes (1 empty, 2 already blocked, 4 to 7 a number's
     * format, 8 to 13 a pattern's) and the hint code 3 to text. Unknown codes give null, which
     * clears the error.
     */
    private String getErrorMessage(int code) {
        switch (code) {
            case 1:
                return this.getString(StringIds.error_empty_number);
            case 2:
            case 13:
                return this.getString(StringIds.error_already_blocked);
            case 3:
                return this.getString(StringIds.select_number_type_hint);
            case 4:
            case 5:
            case 8:
                return this.getString(StringIds.sym_cb_error_invalid_number_format);
            case 6:
            case 7:
                return this.getString(StringIds.sym_cb_error_invalid_number);
            case 9:
                return this.getString(StringIds.sym_cb_error_too_few_digits);
            case 10:
                return this.getString(StringIds.sym_cb_error_too_many_digits);
            case 11:
                return this.getString(StringIds.sym_cb_error_too_many_wildcards);
            case 12:
                return this.getString(StringIds.sym_cb_error_invalid_wildcard_usage);
            default:
                return null;
        }
    }

    final void showHint(int hintCode) {
        if (hintCode == 0) {
            // INVISIBLE keeps the hint's space in the layout, so the form does not shift when the
            // hint appears.
            hintText.setVisibility(View.INVISIBLE);
            return;
        }
        hintText.setVisibility(View.VISIBLE);
        String hint = getErrorMessage(hintCode);
        hintText.setText(hint);
    }

    final void showNumberError(int errorCode) {
        numberInputLayout.setError(getErrorMessage(errorCode));
        // The code is stored so onSaveInstanceState can bring back the same message. An unknown
        // code sets a null error, which clears it, but the code is still stored.
        mNumberErrorCode = errorCode;
    }

    @SuppressLint("SwitchIntDef")
    final void showAddDialog(int numberType,boolean isInContact) {
        final AddToBlockListDialogFragment fragment;
        // Types 0, 1 and 2 choose the confirmation text; any other type returns without showing a
        // dialog.
        switch (numberType) {
            case 0:
                fragment = AddToBlockListDialogFragment.newInstance(getString(StringIds.confirm_block_number),isInContact);
                break;
            case 1:
                fragment = AddToBlockListDialogFragment.newInstance(getString(StringIds.confirm_block_special_number),isInContact);
                break;
            case 2:
                fragment = AddToBlockListDialogFragment.newInstance(getString(StringIds.confirm_block_number_type),isInContact);
                break;
            default:
                return;
        }
        // The listener is not kept across recreation, so onViewStateRestored sets it again on a restored dialog.
        fragment.setListener(this);
        // onViewStateRestored looks up a surviving dialog by this same tag.
        fragment.show(getActivity().getSupportFragmentManager(), AddToBlockListDialogFragment.class.getName());
    }

    @Override
    public final void onDialogAction(final int which, boolean isRemoveFromContact) {
        SymLogger.debug(TAG, "onDialogClick: type: " + which + " " + "isRemoveFromContact: " + isRemoveFromContact);
        // 0: positive action
        if (which == 0) {
            // commitBlock runs before removeFromContacts, and both read the pending item. The host
            // activity must implement AddPhoneNumberCallback, or the cast throws
            // ClassCastException. Any other value of which does nothing.
            presenter.commitBlock();
            ((AddPhoneNumberCallback) getActivity()).refreshBlockList();
            if(isRemoveFromContact) {
                presenter.removeFromContacts();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(NUMBER_ERROR_CODE_KEY, mNumberErrorCode);
        // The pending item is saved so that a confirmation made after recreation commits the same
        // entry; it is null if nothing was submitted yet.
        outState.putParcelable(PENDING_ITEM_KEY, presenter.pendingItem);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // This runs even without saved state, because a dialog found by tag may still hold a
        // listener from before recreation.
        AddToBlockListDialogFragment dialog = (AddToBlockListDialogFragment) getActivity()
                .getSupportFragmentManager().findFragmentByTag(AddToBlockListDialogFragment.class.getName());
        if (dialog != null) {
            dialog.setListener(this);
        }
        if (savedInstanceState == null) {
            return;
        }
        presenter.pendingItem = savedInstanceState.getParcelable(PENDING_ITEM_KEY);

        // -1 is the default, so a missing key or a stored no-error code shows nothing.
        int errorCode = savedInstanceState.getInt(NUMBER_ERROR_CODE_KEY, INVALID_NUMBER_ERROR_CODE);
        if (errorCode != INVALID_NUMBER_ERROR_CODE) {
            // the following will update latest number error code.
            showNumberError(errorCode);
        }
    }
}

package com.lanretro.feature.callblocking.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.dialog.number.SmartPatternBlockDialogFragment;

/**
 * Hosts the dialogs call blocking shows about a caller's number, started from outside the app
 * (after a call) with the number, its details and the dialog's type as extras. Type 4 is the
 * smart pattern dialog. After the user blocks, the dialog's snackbar offers an undo.
 */
public class NumberDialogActivity extends AppCompatActivity {

    static final String EXTRA_DIALOG_TYPE = "com.lanretro.feature.callblocking.dialog.DIALOG_TYPE";

    static final String DIALOG_TAG = "number_dialog";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        DialogFragment dialog;
        switch (getIntent().getIntExtra(EXTRA_DIALOG_TYPE, -1)) {
            case 4:
                dialog = SmartPatternBlockDialogFragment.newInstance();
                break;
            default:
                finish();
                return;
        }
        dialog.setArguments(getIntent().getExtras());
        dialog.show(getSupportFragmentManager(), DIALOG_TAG);
    }

    /**
     * Shows the message with an undo action; the listener hears the undo and the dismissal.
     */
    public final void showSnackbar(@NonNull String message, @NonNull final SnackbarListener listener) {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG);
        snackbar.setAction(StringIds.undoText, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onActionClick(view);
            }
        });
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                listener.onDismissed(transientBottomBar, event);
            }
        });
        snackbar.show();
    }
}

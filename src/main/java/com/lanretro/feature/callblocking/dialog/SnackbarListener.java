package com.lanretro.feature.callblocking.dialog;

import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * What NumberDialogActivity's snackbar reports: its undo action was clicked, or it went away.
 */
public interface SnackbarListener {

    void onActionClick(@NonNull View view);

    void onDismissed(@NonNull Snackbar snackbar, int dismissedEvent);
}

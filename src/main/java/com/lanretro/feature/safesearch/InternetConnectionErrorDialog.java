package com.lanretro.feature.safesearch;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

/**
 * Tells the user that the search needs an internet connection.
 */
final class InternetConnectionErrorDialog {
    private final AlertDialog dialog;

    InternetConnectionErrorDialog(Object host, Context context) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(StringIds.noConnection)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }

    final void show() {
        dialog.show();
    }
}

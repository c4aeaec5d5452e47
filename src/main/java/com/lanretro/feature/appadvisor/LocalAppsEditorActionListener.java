/*
 * Runs the activity's search when the keyboard's action button is pressed or Enter goes down in
 * the text field. It returns true in that case so the event is consumed.
 */
package com.lanretro.feature.appadvisor;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class LocalAppsEditorActionListener implements TextView.OnEditorActionListener {
    final LocalAppsActivity activity;

    LocalAppsEditorActionListener(LocalAppsActivity owner) {
        activity = owner;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // event is null for IME action callbacks, hence the null guard before the Enter check;
        // matching only key-down runs the search once per press.
        if (actionId== EditorInfo.IME_ACTION_GO||
                actionId== EditorInfo.IME_ACTION_DONE ||
                actionId== EditorInfo.IME_ACTION_NEXT ||
                actionId== EditorInfo.IME_ACTION_SEND ||
                actionId== EditorInfo.IME_ACTION_SEARCH ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            activity.performSearch();
            return true;
        }

        return false;
    }
}

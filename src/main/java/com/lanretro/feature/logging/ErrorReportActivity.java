/*
 * Screen where the user writes an error report and sends it from the options menu through
 * ErrorReporter. A text watcher on the details field records in hasText whether it is empty. When
 * that flag flips, the menu is invalidated, and the prepare step then enables or disables the send
 * item and swaps its icon. The subject field is only read at send time.
 */
package com.lanretro.feature.logging;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.lanretro.featurelib.FeatureActivity;

public class ErrorReportActivity extends FeatureActivity implements TextWatcher {

    private EditText subjectInput;
    private EditText detailsInput;
    private MenuItem sendMenuItem;
    /**
     * True while the details field is non-empty; it starts false, so the send item begins
     * disabled.
     */
    private boolean hasText;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.LAYOUT_ERROR_REPORT);

        subjectInput = (EditText) findViewById(ViewIds.EDIT_SUBJECT);
        detailsInput = (EditText) findViewById(ViewIds.EDIT_DETAILS);
        detailsInput.addTextChangedListener(this);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.MENU_SEND) {
            // Both fields are sent exactly as typed, including an empty subject.
            new ErrorReporter(this).sendReport(subjectInput.getText().toString(), detailsInput.getText()
                .toString());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.MENU_ERROR_REPORT, menu);
        // Kept so that onPrepareOptionsMenu, which Android runs after this method, can update the
        // item without searching the menu again.
        sendMenuItem = menu.findItem(ViewIds.MENU_SEND);
        return true;
    }

    @Override public boolean onPrepareOptionsMenu(Menu menu) {
        sendMenuItem.setEnabled(hasText);
        sendMenuItem.setIcon(ResourcesCompat
            .getDrawable(getResources(), hasText ? DrawableIds.ICON_ENABLED : DrawableIds.ICON_DISABLED,
                null));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean hadText = hasText;
        // Example: typing the first character gives hadText false and hasText true, so the menu is
        // rebuilt; a second character leaves both true and skips the rebuild.
        hasText = s.length() > 0;
        if (hadText != hasText) {
            invalidateOptionsMenu();
        }
    }

    @Override public void afterTextChanged(Editable s) {
    }
}

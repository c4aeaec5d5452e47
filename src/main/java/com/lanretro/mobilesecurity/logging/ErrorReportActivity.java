/*
 * Lets the user type a support ID and an issue description, then send both through ErrorReporter
 * from the options menu. The send action is enabled only while the issue field holds text.
 * onTextChanged tracks this in hasText and, when the value flips, calls invalidateOptionsMenu so
 * the framework runs onPrepareOptionsMenu, which enables or disables the send item and swaps its
 * icon. onCreateOptionsMenu must run before onPrepareOptionsMenu, because the latter uses the
 * sendItem it caches.
 */
package com.lanretro.mobilesecurity.logging;

import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.reliancejio.mobilesecurity.R;
import com.lanretro.feature.logging.ErrorReporter;
import com.lanretro.featurelib.FeatureActivity;

public class ErrorReportActivity extends FeatureActivity implements TextWatcher {

    private EditText supportId;
    private EditText issue;

    private MenuItem sendItem;
    /**
     * Whether the issue field was non-empty at the last text change; it starts false, so the send
     * item begins disabled.
     */
    private boolean hasText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_error_report);

        supportId = (EditText) findViewById(R.id.support_id);
        issue = (EditText) findViewById(R.id.issue);
        // Only the issue field is watched, so the support ID field has no effect on whether
        // sending is allowed.
        issue.addTextChangedListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case R.id.action_send:
                // Sends the current text of both fields; the support ID may be empty.
                new ErrorReporter(this).sendReport(supportId.getText().toString(), issue.getText().toString());
                handled = true;
                break;

            default:
                // Any other item is left to FeatureActivity, and its answer is returned.
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Cached so that onPrepareOptionsMenu can update the item without looking it up again.
        sendItem = menu.findItem(R.id.action_send);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        sendItem.setEnabled(hasText);
        sendItem.setIcon(ResourcesCompat.getDrawable(getResources(), hasText ? R.drawable.ic_send : R.drawable.ic_send_disabled, null));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean lastHasText = hasText;
        // Typing the first character flips hasText from false to true and rebuilds the menu; later
        // characters leave it true and rebuild nothing.
        hasText = s.length() > 0;
        if (lastHasText != hasText)
            invalidateOptionsMenu();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

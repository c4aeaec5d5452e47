/*
 * Moves the adapter's selection to the clicked radio button's key.
 */
package com.lanretro.feature.callblocking.blocklist.edit;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;

final class RadioButtonClickListener implements View.OnClickListener {
    private final NumberTypeAdapter adapter;
    private final AppCompatRadioButton button;

    RadioButtonClickListener(NumberTypeAdapter adapter, AppCompatRadioButton button) {
        this.adapter = adapter;
        this.button = button;
    }

    @Override
    public final void onClick(View view) {
        String selectedNumber = button.getTag().toString();
        // Clicking the row that is already selected changes nothing. Otherwise
        // notifyDataSetChanged reruns getView, so the previous row is unchecked.
        if (button.isChecked() && !adapter.selectedNumber.equals(selectedNumber)) {
            adapter.selectedNumber = selectedNumber;
            adapter.notifyDataSetChanged();
        }
    }
}

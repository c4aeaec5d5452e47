/*
 * Backs the radio-button list shown for type 2 entries, with one row per key of the given TreeMap
 * in its sorted key order. Each row shows its key and integer value and is checked when the key
 * matches selectedNumber. A row is disabled when the whitelist store already has its value and the
 * key is not the entry's original one. So an entry can keep its own choice but cannot take one
 * another entry already holds. The dialog reads the choice back through getSelectedNumber on save.
 */
package com.lanretro.feature.callblocking.blocklist.edit;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanretro.feature.callblocking.CallBlockingFactory;
import com.lanretro.feature.callblocking.ColorIds;
import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;

import java.util.TreeMap;

final class NumberTypeAdapter extends BaseAdapter {
    /**
     * Starts as the entry's tag and is compared with each row's key to decide which row is
     * checked.
     */
    String selectedNumber;
    private Context context;
    private TreeMap<String, Integer> numberTypes;
    private String[] keys;
    /**
     * Never changes, so the entry's own key stays enabled even after the selection moves away from
     * it.
     */
    private String originalNumber;

    NumberTypeAdapter(@NonNull Context context,
                      @NonNull TreeMap<String, Integer> numberTypes,
                      @NonNull String selectedNumber) {
        this.context = context;
        this.numberTypes = numberTypes;
        // A copy of the keys in ascending order that rows index into, so later changes to the map
        // don't reach the list.
        keys = numberTypes.keySet().toArray(new String[numberTypes.size()]);
        this.originalNumber = selectedNumber;
        this.selectedNumber = selectedNumber;
    }

    @Override
    public final int getCount() {
        return keys.length;
    }

    @Override
    public final Object getItem(int position) {
        return keys[position];
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    @NonNull
    public final View getView(int position, @Nullable View view, @NonNull ViewGroup parent) {
        // Recycled rows are reused; each state below is set on every call, so nothing carries over
        // from the key the row showed before.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(LayoutIds.sym_cb_block_list_radiobutton, parent, false);
        }
        String key = keys[position];
        int countryCode = numberTypes.get(key);
        AppCompatRadioButton radioButton = (AppCompatRadioButton) view.findViewById(ViewIds.radio_button);
        radioButton.setText(context.getString(StringIds.sym_cb_number_type, key, String.valueOf(countryCode)));
        radioButton.setTag(key);
        // API 21 and later take the tint directly, while older versions go through
        // CompoundButtonCompat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            radioButton.setButtonTintList(ContextCompat.getColorStateList(context, ColorIds.sym_cb_radiobutton_tint));
        } else {
            CompoundButtonCompat.setButtonTintList(radioButton,
                ContextCompat.getColorStateList(context, ColorIds.sym_cb_radiobutton_tint));
        }
        // A new listener is made on each bind, tied to this adapter and this row's button.
        radioButton.setOnClickListener(new RadioButtonClickListener(this, radioButton));
        if (selectedNumber.equals(key)) {
            radioButton.setEnabled(true);
            radioButton.setChecked(true);
            radioButton.setTextColor(ContextCompat.getColor(context, ColorIds.sym_cb_text_primary_material));
        } else {
            CallBlockingFactory.getInstance();
            // Example: if the store holds the value for key B and the entry's original key is A,
            // row B is greyed out while row A stays enabled.
            if (CallBlockingFactory.createWhitelistStore(context).hasNumberType(countryCode)
                && !originalNumber.equals(key)) {
                radioButton.setEnabled(false);
                radioButton.setTextColor(ContextCompat.getColor(context, ColorIds.sym_cb_text_disabled_material));
            } else {
                radioButton.setEnabled(true);
                radioButton.setTextColor(ContextCompat.getColor(context, ColorIds.sym_cb_text_primary_material));
            }
            radioButton.setChecked(false);
        }
        return view;
    }

    @NonNull
    final String getSelectedNumber() {
        return selectedNumber;
    }
}

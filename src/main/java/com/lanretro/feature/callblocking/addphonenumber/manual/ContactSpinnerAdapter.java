/*
 * Supplies the number type spinner with a placeholder label first, then the keys of the
 * presenter's number type map in the map's sorted order. Positions are therefore one greater than
 * the key indexes. Each row shows its label and integer through number_type_format. The
 * placeholder, and any row whose type presenter.isBlockableType reports true, is greyed out and
 * disabled in the drop-down.
 */
package com.lanretro.feature.callblocking.addphonenumber.manual;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanretro.feature.callblocking.ColorIds;
import com.lanretro.feature.callblocking.LayoutIds;
import com.lanretro.feature.callblocking.StringIds;
import com.lanretro.feature.callblocking.ViewIds;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * A BaseAdapter listing number types after a leading placeholder item.
 */
final class ContactSpinnerAdapter extends BaseAdapter {

    private final TreeMap<String,Integer> numberTypeMap;

    private final Context context;

    private final ManualEntryPresenter presenter;

    private final List<String> labels;

    public ContactSpinnerAdapter(@NonNull Context context, @NonNull ManualEntryPresenter presenter) {
        this.context = context;
        this.presenter = presenter;

        numberTypeMap = presenter.getNumberTypeMap();

        labels = new ArrayList<>();
        labels.add(this.context.getString(StringIds.select_number_type));
        // Index 0 holds the placeholder and index i holds key i-1, which is the mapping that
        // isEnabled and createItemView rely on.
        labels.addAll(numberTypeMap.keySet());
    }

    @Override
    public final int getCount() {
        return labels.size();
    }

    @Override
    public final long getItemId(int position) {
        // Every row reports id 0, so rows can only be told apart by position or label.
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return labels.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        return createItemView(position,true);
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        return createItemView(position,false);
    }

    @Override
    public final boolean isEnabled(int position) {
        // The placeholder can never be picked from the drop-down. Other rows are disabled when
        // isBlockableType is true for their type, matching the grey text that createItemView
        // applies.
        if(position == 0) {
            return false;
        }
        return !presenter.isBlockableType(numberTypeMap.get(labels.get(position)));
    }

    /**
     * A new view is inflated on every call and convertView is not reused. The spinner-face layout
     * serves getView and the drop-down layout serves getDropDownView.
     */
    private View createItemView(int position,boolean isSpinnerView) {
        final View view;
        if(isSpinnerView) {
            view = LayoutInflater.from(context).inflate(LayoutIds.number_type_spinner_item,null);
        } else {
            view = LayoutInflater.from(context).inflate(LayoutIds.number_type_dropdown_item,null);
        }

        final TextView label = (TextView)view.findViewById(ViewIds.number_type_label);
        if(position == 0) {
            label.setText(labels.get(0));
            label.setTextColor(ContextCompat.getColor(context, ColorIds.disabled_text));
        } else {
            String number = numberTypeMap.get(labels.get(position)).toString();
            label.setText(context.getString(StringIds.number_type_format,labels.get(position),number));

            if(presenter.isBlockableType(numberTypeMap.get(labels.get(position)))) {
                label.setTextColor(ContextCompat.getColor(context, ColorIds.disabled_text));
            }
        }
        return view;
    }
}

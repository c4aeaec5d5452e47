/*
 * Binds a list of Browser entries to rows of a layout with a single label TextView, showing each
 * browser's label with its icon drawn to the left of the text. The row's TextView is cached as the
 * view tag when a row is first inflated, so recycled rows skip the lookup. Every bind resets both
 * the text and the icon, because a recycled row still holds the previous browser's values.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lanretro.feature.linkguard.ColorIds;
import com.lanretro.feature.linkguard.LayoutIds;
import com.lanretro.feature.linkguard.ViewIds;
import com.lanretro.feature.linkguard.internal.core.Browser;

import java.util.List;
import java.util.Locale;

final class BrowserAdapter extends ArrayAdapter<Browser>
{
    BrowserAdapter(@NonNull Context context, @NonNull List<Browser> browsers)
    {
        this(context, browsers, false, -1);
    }

    private BrowserAdapter(@NonNull Context context, @NonNull List<Browser> browsers, boolean textInCaps, int textColor)
    {
        super(context, LayoutIds.browserItem, browsers);
        this.context = context;
        this.allCaps = false;
        this.highlightColor = -1;
    }

    @Override
    @NonNull
    public final View getView(int position, View convertView, @NonNull ViewGroup parent)
    {
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(LayoutIds.browserItem, parent, false);

            // Store the label view so later binds of this recycled row can fetch it with getTag
            // instead of findViewById.
            convertView.setTag((TextView)convertView.findViewById(ViewIds.browserName));
        }
        TextView holder = (TextView)convertView.getTag();
        Browser browser = getItem(position);
        if (browser == null)
        {
            // A null item gets a blank placeholder instead of a row with stale text.
            return new View(this.context);
        }
        String label = browser.getLabel(this.context);
        if (!TextUtils.isEmpty(label))
        {
            holder.setText(this.allCaps ? label.toUpperCase(Locale.ENGLISH) : label);
            if (this.highlightColor >= 0)
            {
                holder.setTextColor(ContextCompat.getColor(this.context, ColorIds.browserItemHighlight));
            }
        }
        else
        {
            // Clear the text so a recycled row does not keep the previous browser's label.
            holder.setText("");
        }
        Drawable icon = browser.loadIcon(this.context);
        if (icon != null)
        {
            // Converts 24 dp to pixels, rounding to nearest: density 2.0 gives 48.5, truncated to
            // 48; density 1.5 gives 36.5, truncated to 36.
            int iconSize = (int)(24.0F * this.context.getResources().getDisplayMetrics().density + 0.5F);
            // setCompoundDrawables expects drawables whose bounds are already set, so the bounds
            // are set first.
            icon.setBounds(0, 0, iconSize, iconSize);
            holder.setCompoundDrawables(icon, null, null, null);
        }
        else
        {
            holder.setCompoundDrawables(null, null, null, null);
        }
        return convertView;
    }

    private final Context context;
    private final boolean allCaps;
    private final int highlightColor;
}

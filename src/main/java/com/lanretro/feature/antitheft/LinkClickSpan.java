/*
 * A clickable text span that opens the phone lock settings through the main fragment. It draws in
 * the link colour without an underline.
 */
package com.lanretro.feature.antitheft;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

final class LinkClickSpan extends ClickableSpan
{
    final AntiTheftMainFragment fragment;

    final Context context;

    LinkClickSpan(AntiTheftMainFragment fragment, Context context)
    {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onClick(View view)
    {
        fragment.launchPhoneLockSettings();
    }

    @Override
    public final void updateDrawState(TextPaint ds)
    {
        super.updateDrawState(ds);
        // Colour is resolved from the stored context, not the paint, each time the span is drawn.
        ds.setColor(ContextCompat.getColor(context, AntiTheftColors.link_text_color));
        // remove underline
        ds.setUnderlineText(false);
    }
}

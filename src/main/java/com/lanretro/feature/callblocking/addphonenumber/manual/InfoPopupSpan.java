/*
 * Turns the fragment's trailing link text into a tappable span that opens an information popup,
 * sized to the screen width less margins and placed just above the link TextView.
 */
package com.lanretro.feature.callblocking.addphonenumber.manual;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.lanretro.feature.callblocking.ColorIds;
import com.lanretro.feature.callblocking.DimenIds;
import com.lanretro.feature.callblocking.LayoutIds;

final class InfoPopupSpan extends ClickableSpan {
    final BlockFromManualEntryFragment fragment;

    InfoPopupSpan(BlockFromManualEntryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LinearLayout layout = (LinearLayout) View.inflate(fragment.getContext(),LayoutIds.info_popup,null);
        PopupWindow popupWindow = new PopupWindow(layout,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a background drawable set and outside touches enabled, a touch outside the popup
        // dismisses it.
        popupWindow.setOutsideTouchable(true);

        // The layout is measured at the screen width minus both side margins, with free height, to
        // learn the popup's height before it is shown.
        int width = fragment.getResources().getDisplayMetrics().widthPixels - fragment.getResources().getDimensionPixelSize(DimenIds.popup_horizontal_margin)*2;
        layout.measure(View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        int[] location = new int[2];
        fragment.linkTextView.getLocationOnScreen(location);

        // Both branches put the popup's bottom at the link's top on screen. Example with a
        // 1920-pixel-high display and the link's top at y 1500: up to Lollipop the bottom-anchored
        // offset is 1920 - 1500 = 420. Later versions, with a measured height of 300, put the top
        // at 1500 - 300 = 1200.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.showAtLocation(fragment.linkTextView, Gravity.START | Gravity.BOTTOM, 0,
                    fragment.getResources().getDisplayMetrics().heightPixels - location[1]);
        } else {
            popupWindow.showAtLocation(fragment.linkTextView, Gravity.START | Gravity.TOP, 0, location[1] - layout.getMeasuredHeight());
        }
    }


    @Override
    public final void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(ContextCompat.getColor(fragment.getContext(), ColorIds.link_text));
        ds.setUnderlineText(false);
    }
}

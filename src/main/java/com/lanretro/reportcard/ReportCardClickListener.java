/*
 * Click handler shared by a report card fragment's views, active only while the fragment's
 * hasScore() returns false. A click on the score view shows a tip popup beside it, with its text
 * taken from a string resource id stored in the score button's tag. A click on any other view
 * sends an analytics event with the fragment's analytics name and current score, then launches the
 * fragment's detail intent.
 */
package com.lanretro.reportcard;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanretro.mobilesecuritysdk.R;
import com.lanretro.mobilesecuritysdk.analytics.google.GoogleAnalyticsHelper;
import com.lanretro.symlog.SymLogger;

final class ReportCardClickListener implements View.OnClickListener {
    /**
     * Supplies the views, tag, resources, activity and intent the handler uses. The listener keeps
     * no state of its own.
     */
    final ReportCardBaseFragment fragment;

    ReportCardClickListener(ReportCardBaseFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (!this.fragment.hasScore()) {
            if (view.getId() == R.id.report_card_score) {
                int index;
                PopupWindow popupWindow;
                // The tag holds a string resource id. With no tag set, no popup is shown.
                if (this.fragment.scoreButton.getTag() == null) {
                    return;
                }

                index = (Integer) this.fragment.scoreButton.getTag();
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                Point screenSize = new Point();
                WindowManager windowManager = (WindowManager) this.fragment.getContext().getSystemService(Context.WINDOW_SERVICE);
                windowManager.getDefaultDisplay().getSize(screenSize);
                int gap;
                View popupView;
                // An anchor in the left half of the screen uses the left popup shifted left by
                // twice the view's width. For example, x=100 on a 1080-pixel-wide screen takes
                // this branch. Otherwise the right popup is shown with no horizontal shift.
                if (location[0] < screenSize.x / 2) {
                    popupView = this.fragment.leftPopupView;
                    gap = view.getWidth() * 2;
                } else {
                    popupView = this.fragment.rightPopupView;
                    gap = 0;
                }

                TextView tips = (TextView) popupView.findViewById(R.id.report_card_popup_text);
                tips.setText(this.fragment.getResources().getString(index));
                // View elevation exists only from API 21, so older devices show the popup without
                // a shadow.
                if ( 21 <= Build.VERSION.SDK_INT) {
                    popupView.setElevation(this.fragment.getResources().getDimensionPixelOffset(
                            R.dimen.report_card_popup_elevation));
                }

                popupWindow = new PopupWindow(this.fragment.getActivity());
                popupWindow.setContentView(popupView);
                popupWindow.setHeight(-2);
                popupWindow.setWidth(-2);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                // Measures with an unspecified size so getMeasuredHeight below is known before the
                // popup is shown.
                popupView.measure(View.MeasureSpec.makeMeasureSpec(0, 0),
                        View.MeasureSpec.makeMeasureSpec(0, 0));
                // The negative vertical offset lifts the popup above the anchor's bottom edge by
                // its own height plus the offset dimension, so it sits above the score view.
                popupWindow.showAsDropDown(
                        view,
                        -gap,
                        -(this.fragment.getResources().getDimensionPixelOffset(
                                R.dimen.report_card_popup_offset) + popupView.getMeasuredHeight()));
            } else {
                (new GoogleAnalyticsHelper()).sendEvent(
                        "ReportCard",
                        "Click",  this.fragment.getAnalyticsName(),
                         this.fragment.currentScore);

                // If no activity handles the detail intent, the click is logged and otherwise
                // ignored.
                try {
                     this.fragment.getActivity().startActivity((
                            this.fragment.getDetailIntent()));
                } catch (ActivityNotFoundException e) {
                    SymLogger.debug("ReportCardBaseFragment", "Failed to start activity");
                }
            }
        }

    }
}

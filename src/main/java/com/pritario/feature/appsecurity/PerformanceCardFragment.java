/*
 * Shows a performance card with a title, a subtitle and a five-step bar whose colour, pin and
 * label depend on a level. newInstance stores the three values as arguments, and onCreateView
 * reads them back, styles the bar by level band and numbers the step labels. A runnable posted to
 * the root view runs after layout, when measured sizes are known. It places the pin over the
 * progress position and the label centred on it, clamped inside the root. The view fields are
 * shared between onCreateView and that runnable.
 */
package com.pritario.feature.appsecurity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.reliancejio.mobilesecurity.R;

import com.lanretro.symlog.Logger;

import java.text.NumberFormat;
import java.util.Locale;

public class PerformanceCardFragment extends Fragment {

    public TextView statusAlertText;
    public ProgressBar progressBar;
    public ImageView pinImage;

    public View rootView;

    /**
     * The argument keys must match the ones onCreateView reads; the level is meant for the bar's 0
     * to 5 scale.
     */
    public static PerformanceCardFragment newInstance(@NonNull String title, @NonNull String subTitle,
                                                      int statusBarLevel) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("sub_title", subTitle);
        args.putInt("status_bar_level", statusBarLevel);

        PerformanceCardFragment fragment = new PerformanceCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.log("PerformanceCardFragm", "onCreateView");
        rootView = inflater.inflate(R.layout.fragment_app_advisor_performance_card, container, false);

        // The method expects the arguments bundle set by newInstance.
        Bundle args = getArguments();
        TextView titleStr = rootView.findViewById(R.id.tv_performance_title);
        TextView subTitle = rootView.findViewById(R.id.tv_performance_sub_title);

        statusAlertText = rootView.findViewById(R.id.tv_status_bar_alert_text);
        progressBar = rootView.findViewById(R.id.pb_progress_ani);
        pinImage = rootView.findViewById(R.id.iv_status_bar_pin);

        titleStr.setText(args.getString("title"));
        subTitle.setText(args.getString("sub_title"));
        
        int statusBarLevel = args.getInt("status_bar_level");

        // A maximum of 5 fixes the scale, so a level of 5 fills the bar; ProgressBar clamps
        // progress to the range 0 to max.
        progressBar.setMax(5);
        // Bands: 0 or less is green "none", 1 to 2 is green low, 3 is orange medium, and 4 or more
        // is red high.
        if (statusBarLevel <= 0) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.app_advisor_status_bar_green));
            pinImage.setImageResource(R.drawable.ic_app_advisor_triangle_green);
            statusAlertText.setText(R.string.app_advisor_text_none);
        } else if (statusBarLevel <= 2) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.app_advisor_status_bar_green));
            pinImage.setImageResource(R.drawable.ic_app_advisor_triangle_green);
            statusAlertText.setText(R.string.app_advisor_card_rating_low);
        } else if (statusBarLevel <= 3) {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.app_advisor_status_bar_orange));
            pinImage.setImageResource(R.drawable.ic_app_advisor_triangle_orange);
            statusAlertText.setText(R.string.app_advisor_card_rating_medium);
        } else {
            progressBar.setProgressDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.app_advisor_status_bar_red));
            pinImage.setImageResource(R.drawable.ic_app_advisor_triangle_red);
            statusAlertText.setText(R.string.app_advisor_card_rating_high);
        }

        progressBar.setProgress(statusBarLevel);

        LinearLayout statusLinearLayout = rootView.findViewById(R.id.status_bar_ui_step);
        NumberFormat nf = NumberFormat.getInstance(Locale.getDefault());

        int scoreStepColorInt = 0;
        // Only TextView children are numbered, in order from 0, using locale digits. For children
        // TextView, View, TextView the labels are "0" and "1", because skipped children do not use
        // a number.
        for (int index = 0; index < statusLinearLayout.getChildCount(); index++) {
            if (statusLinearLayout.getChildAt(index) instanceof TextView) {
                ((TextView) statusLinearLayout.getChildAt(index))
                        .setText(nf.format(scoreStepColorInt * 1));
                scoreStepColorInt++;
            }
        }

        // Posting delays this until after layout, when measured widths are no longer zero.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                int maxWidth = progressBar.getMeasuredWidth();
                // Integer width of one step; for example, 500 px / 5 = 100 px.
                int statusBarItemWidth = maxWidth / progressBar.getMax();

                float iconStartX;
                float iconPaddingDir;
                if (rootView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    // In RTL the position is measured from the right end: with x 0, width 500 and
                    // progress 2, it is 500 - 200 = 300.
                    iconStartX = progressBar.getX() + progressBar.getMeasuredWidth() -
                            progressBar.getProgress() * statusBarItemWidth;

                    // The label's start is shifted left by half its width so it is centred on the
                    // position; an 80 px label at 300 starts at 260.
                    iconPaddingDir = iconStartX - (statusAlertText.getMeasuredWidth() / 2f);
                } else {
                    // In LTR, with x 0, progress 2 and a step of 100, the position is 0 + 200 =
                    // 200.
                    iconStartX = progressBar.getX() + progressBar.getProgress() * statusBarItemWidth;

                    iconPaddingDir = iconStartX - (statusAlertText.getMeasuredWidth() / 2f);
                }
                // The pin is centered on the progress position
                float pinX = iconStartX - pinImage.getMeasuredWidth() / 2f;

                // Despite its name, this holds the label's measured width.
                float alertTextPadding = statusAlertText.getMeasuredWidth();
                float rootStartX = rootView.getX();

                // Keeps the text inside the root: text past the left edge is pinned to the left
                // padding, and text past the right edge has its end aligned to the right padding.
                if (iconPaddingDir < rootStartX) {
                    // The check compares against the root's x, but the clamped start also adds the
                    // left padding.
                    iconPaddingDir = rootView.getPaddingLeft() + rootStartX;
                } else {
                    float rootEndX = rootStartX + rootView.getMeasuredWidth();
                    if (iconPaddingDir + alertTextPadding >
                            rootEndX - rootView.getPaddingRight()) {
                        // With root x 0, width 400, right padding 16 and an 80 px label, the start
                        // becomes 400 - 96 = 304.
                        iconPaddingDir = rootView.getX() + rootView.getMeasuredWidth() -
                                (alertTextPadding + rootView.getPaddingRight());
                    }
                }

                pinImage.setX(pinX);
                statusAlertText.setX(iconPaddingDir);
                progressBar.refreshDrawableState();
            }
        });
        return rootView;
    }

    /**
     * Returns only the start padding, which is the left side in LTR and the right side in RTL.
     */
    public final float getStartPadding(View view) {
        return view.getPaddingStart();
    }
}

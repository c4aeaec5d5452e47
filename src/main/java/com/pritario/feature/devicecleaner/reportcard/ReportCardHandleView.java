/*
 * Styled text view used as a handle; it calls a single HandleActionListener when it is tapped or
 * swiped upward. The constructor applies the text, colours and appearance. It then installs a
 * touch listener that measures vertical movement between press and release, and a click listener
 * for plain taps. The listener itself is supplied later through setCallback or the public field.
 */
package com.pritario.feature.devicecleaner.reportcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lanretro.ncpv2.R;

/**
 * A View representing the handle that notifies a callback when it is tapped or swiped up.
 */
public class ReportCardHandleView extends AppCompatTextView {

    /**
     * May be null; both the touch and click paths check it before calling.
     */
    public HandleActionListener callback;

    public interface HandleActionListener {

        /**
         * Callback when the handle is activated, either by swiping or
         * just tapping.
         */
        void onHandleActivated();
    }

    public ReportCardHandleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setClickable(true);

        setTextAppearance(context, R.style.G4Medium);
        setTextColor(ContextCompat.getColor(context, com.reliancejio.mobilesecurity.R.color.blue2));
        setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
        setText(com.reliancejio.mobilesecurity.R.string.report_card_handle);

        setOnTouchListener(new OnTouchListener() {

            // Y of the last ACTION_DOWN, in the view's coordinates, kept between touch events.
            public float startY;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(final View view, final MotionEvent event) {

                boolean handled = false;
                final int action = event.getAction();
                final float y = event.getY();

                // Masking strips the pointer index bits, so multi-touch variants fall into the
                // base cases.
                switch (action & MotionEvent.ACTION_MASK) {

                    case MotionEvent.ACTION_DOWN:
                        startY = y;
                        break;

                    case MotionEvent.ACTION_UP:
                        // Negative when the finger moved up: a press at 120 released at 40 gives
                        // -80, which passes the threshold.
                        final float yDelta = y - startY;
                        // A swipe up of more than 50 pixels activates the handle
                        if (yDelta < -50) {
                            if (callback != null) {
                                callback.onHandleActivated();
                            }
                            // Returning true consumes the release, so the click listener does not
                            // fire a second time for a swipe; every other event returns false and
                            // normal click handling goes on.
                            handled = true;
                        }
                        break;

                    default:
                        break;
                }
                return handled;
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (callback != null) {
                    callback.onHandleActivated();
                }
            }
        });
    }

    public void setCallback(final HandleActionListener callback) {
        this.callback = callback;
    }
}

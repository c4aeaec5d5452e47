package app.feature.security.common;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

/**
 * A message shown in the map's message box: its text, an optional icon, and how long it stays
 * (0: until replaced or cleared). The box keeps the message shown as its tag.
 */
public class BoxedMessage {

    public final TextView view;
    public String message;
    public Drawable icon;
    public long duration;

    public BoxedMessage(TextView view) {
        this.view = view;
    }

    public void show() {
        view.removeCallbacks(hideTask);
        view.setText(message);
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        view.setVisibility(View.VISIBLE);
        view.setTag(this);
        if (duration > 0) {
            view.postDelayed(hideTask, duration);
        }
    }

    private final Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            if (view.getTag() == BoxedMessage.this) {
                clear(view);
            }
        }
    };

    /** Hides the box's message. */
    public static void clear(TextView view) {
        Object shown = view.getTag();
        if (shown instanceof BoxedMessage) {
            view.removeCallbacks(((BoxedMessage) shown).hideTask);
        }
        view.setTag(null);
        view.setText("");
        view.setVisibility(View.GONE);
    }
}

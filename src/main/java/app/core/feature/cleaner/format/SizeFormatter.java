package app.core.feature.cleaner.format;

import android.content.Context;
import android.text.format.Formatter;

import java.util.Locale;

/**
 * A size in bytes shown as a number and its unit apart (the clean summary's "12.3" and "MB"),
 * in the units Android's formatter uses (1000-based).
 */
public final class SizeFormatter {

    private static final long[] STEPS = {1L, 1000L, 1000L * 1000, 1000L * 1000 * 1000, 1000L * 1000 * 1000 * 1000};

    private SizeFormatter() {
    }

    private static int step(long bytes) {
        int i = 0;
        while (i + 1 < STEPS.length && Math.abs(bytes) >= STEPS[i + 1]) {
            i++;
        }
        return i;
    }

    public static String formatValue(long bytes) {
        int i = step(bytes);
        if (i == 0) {
            return String.valueOf(bytes);
        }
        return String.format(Locale.getDefault(), "%.1f", bytes / (double) STEPS[i]);
    }

    public static String formatUnit(Context context, long bytes) {
        // The unit of Android's own short size text ("1.2 MB" gives "MB").
        String formatted = Formatter.formatShortFileSize(context, STEPS[step(bytes)]);
        int space = formatted.lastIndexOf(' ');
        return space < 0 ? formatted.replaceAll("[0-9.,]", "") : formatted.substring(space + 1);
    }

    /** The size as Android's short size text ("1.2 MB"). */
    public static String format(Context context, long bytes) {
        return Formatter.formatShortFileSize(context, bytes);
    }
}

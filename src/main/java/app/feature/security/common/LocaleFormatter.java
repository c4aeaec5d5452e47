package app.feature.security.common;

import android.content.Context;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The map's address formatting for a locale, with the executor its lookups run on (shut down
 * with the map's view).
 */
public class LocaleFormatter {

    public final Context context;
    public final Locale locale;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    public LocaleFormatter(Context context, Locale locale) {
        this.context = context.getApplicationContext();
        this.locale = locale;
    }
}

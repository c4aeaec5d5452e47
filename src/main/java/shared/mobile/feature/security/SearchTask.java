package shared.mobile.feature.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.feature.threatscanner.ThreatUris;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Searches the installed apps the threat scanner holds for those whose name holds the search
 * field's text (any case; an empty text finds them all), off the main thread, and hands the
 * matches, ordered by name, to the listener on the main thread. Typing in the field searches
 * again; a newer search or {@link #cancel()} drops the result of the one before.
 */
public class SearchTask {

    public interface SearchResultsListener extends SearchResultsCallbacks {
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Context context;
    private final SearchResultsListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String lastQuery;
    private int generation;

    public SearchTask(Context context, EditText searchField, String lastQuery, SearchResultsListener listener) {
        this.context = context.getApplicationContext();
        this.lastQuery = lastQuery;
        this.listener = listener;
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals(SearchTask.this.lastQuery)) {
                    search(s.toString());
                }
            }
        });
    }

    public void search(String query) {
        lastQuery = query;
        final int run = ++generation;
        final String text = query.trim().toLowerCase(Locale.getDefault());
        EXECUTOR.execute(() -> {
            final Cursor results = findApps(text);
            mainHandler.post(() -> {
                if (run == generation) {
                    listener.onSearchResultsChanged(results);
                } else {
                    results.close();
                }
            });
        });
    }

    public void cancel() {
        generation++;
    }

    private Cursor findApps(String text) {
        PackageManager pm = context.getPackageManager();
        List<String[]> apps = new ArrayList<>();
        Cursor cursor = ThreatScanner.getInstance().query(ThreatUris.threatUri, new String[]{"packageOrPath"},
                "threatType != ?", new String[]{ThreatScanner.ThreatType.NonInstalledFile.name()}, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String packageName = cursor.getString(0);
                    String name;
                    try {
                        name = pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
                    } catch (PackageManager.NameNotFoundException e) {
                        continue;
                    }
                    if (name.toLowerCase(Locale.getDefault()).contains(text)) {
                        apps.add(new String[]{packageName, name});
                    }
                }
            } finally {
                cursor.close();
            }
        }
        apps.sort((a, b) -> a[1].compareToIgnoreCase(b[1]));
        MatrixCursor results = new MatrixCursor(new String[]{"_id", "packageOrPath", "applicationName"});
        long id = 0;
        for (String[] app : apps) {
            results.addRow(new Object[]{id++, app[0], app[1]});
        }
        return results;
    }
}

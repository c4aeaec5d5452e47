package com.lanretro.feature.safesearch;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.symlog.SymLogger;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the suggestions for one (URL-encoded) query from the safe search server
 * ("safesearch.suggest.url" in the properties) as soon as it is created. The server answers in the
 * OpenSearch form ["query", ["suggestion", ...]].
 */
final class AskSuggestLoader {
    private static final String TAG = "AskSuggestLoader";
    private static final String DEFAULT_SUGGEST_URL = "https://safesearch.example/suggest";

    private final RequestQueue queue;

    AskSuggestLoader(Context context, String encodedQuery, final SuggestionCallback callback) {
        String base = PropertyManager.getProperty("safesearch.suggest.url");
        if (TextUtils.isEmpty(base)) {
            base = DEFAULT_SUGGEST_URL;
        }
        queue = SafeSearchFactory.newVolleyQueue(context.getApplicationContext(), 1);
        queue.start();
        StringRequest request = new StringRequest(base + "?q=" + encodedQuery,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            callback.onSuggestions(parse(response));
                        } catch (JSONException e) {
                            SymLogger.error(TAG, "Bad suggestions: " + e.getMessage());
                            callback.onError();
                        }
                        queue.stop();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        SymLogger.error(TAG, "Suggestions failed: " + error);
                        callback.onError();
                        queue.stop();
                    }
                });
        request.setTag(TAG);
        queue.add(request);
    }

    static List<String> parse(String response) throws JSONException {
        List<String> suggestions = new ArrayList<>();
        JSONArray array = new JSONArray(response);
        if (array.length() > 1) {
            JSONArray items = array.getJSONArray(1);
            for (int i = 0; i < items.length(); i++) {
                suggestions.add(items.getString(i));
            }
        }
        return suggestions;
    }

    final void cancelRequests() {
        queue.cancelAll(TAG);
        queue.stop();
    }
}

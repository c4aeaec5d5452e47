package com.lanretro.ncp;

import com.android.volley.VolleyError;

/**
 * Receives the results of message fetch requests.
 */
interface FetchCallback {
    /**
     * locale is the language the request was made with.
     */
    void onSuccess(String messageId, String locale, String response);

    void onError(String url, VolleyError error);
}

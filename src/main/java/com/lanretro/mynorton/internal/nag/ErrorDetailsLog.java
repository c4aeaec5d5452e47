/*
 * Turns a failed Volley response into log text: the status code and then every response header on
 * its own line, with the VolleyError returned as the cause.
 */
package com.lanretro.mynorton.internal.nag;

import com.android.volley.Header;
import com.android.volley.VolleyError;
import com.lanretro.mynorton.LogMessage;

final class ErrorDetailsLog extends LogMessage {
    final VolleyError error;
    final NagPostRequest request;

    ErrorDetailsLog(NagPostRequest request, VolleyError error) {
        this.request = request;
        this.error = error;
    }

    @Override
    public final String getMessage() {
        StringBuilder builder = new StringBuilder();
        // When the error carries no response, the message is empty and only getCause holds the
        // details.
        if (this.error.networkResponse != null) {
            builder.append("Error status code = ").append(this.error.networkResponse.statusCode).append("\n");
            if (this.error.networkResponse.allHeaders != null) {
                // allHeaders is a list, so a repeated header name gets one line for each of its
                // values.
                for (Header header : this.error.networkResponse.allHeaders) {
                    builder.append("Error header ").append(header.getName()).append(" = ").append(header.getValue()).append("\n");
                }
            }
        }
        return builder.toString();
    }

    @Override
    public final Throwable getCause() {
        return this.error;
    }
}

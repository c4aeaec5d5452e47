/*
 * Carries a success flag and a text body for a backend reply. A null Response gives failure with
 * an empty body. Otherwise the body holds the values form-encoded by PslUtils.joinParams (the
 * one-argument constructor's choice), or as a Gson JSON object when useFormEncoder is false, and
 * success comes from STATUS.
 */
package com.lanretro.feature.psl;

import com.google.gson.Gson;
import com.lanretro.drm.malt.protocol.Response;

import java.util.Map;

/**
 * This class represents the server response. Users could use it to
 * check if the querying or requesting to back end server succeed.
 */
public final class ServerResponse {
    private boolean success;
    private String body;

    ServerResponse(Response response) {
        this(response, true);
    }

    ServerResponse(Response response, boolean useFormEncoder) {
        if (response == null) {
            success = false;
            body = "";
        } else {
            if (useFormEncoder) {
                body = PslUtils.joinParams(response.getValues());
            } else {
                // In JSON mode a null or empty values map leaves the body as "".
                body = "";
                Map<String, String> values = response.getValues();

                if (values != null && !values.isEmpty()) {
                    Gson builder = new Gson();
                    body = builder.toJson(values);
                }
            }

            // STATUS 0 or 1 counts as success, and any other value, such as 2, fails; the long is
            // narrowed to int first.
            int status = (int) response.getValueAsLong("STATUS");
            success = status == 0 || status == 1;
        }
    }

    ServerResponse(boolean isSuccess, String responseBody) {
        success = isSuccess;
        body = responseBody;
    }

    public final boolean isSuccess() {
        return success;
    }

    public final String getBody() {
        return body;
    }
}

/*
 * Sends the registry's current entity/channel registrations to the poll URL as a protobuf POST and
 * turns the reply into a registration array for the listener. Volley asks getBody for the payload,
 * which is rebuilt from the poller's config on each call; an empty registry cancels the request
 * instead of sending it. parseNetworkResponse maps a 304 to a null success, a parsed non-empty
 * array to success, and an empty or unparsable body to an error.
 */
package com.lanretro.spoc;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lanretro.propertymanager.PropertyManager;
import com.lanretro.spoc.messages.Spoc$SpocRegistrationArray;

import java.util.HashMap;
import java.util.Map;

/**
 * Long polling request: posts the current registrations as protobuf and parses the returned registrations.
 */
final class PollRequest extends Request<Spoc$SpocRegistrationArray> {

    final LongPoller poller;
    private Response.Listener<Spoc$SpocRegistrationArray> responseListener;

    protected void deliverResponse(Spoc$SpocRegistrationArray registrations) {
        responseListener.onResponse(registrations);
    }

    PollRequest(LongPoller poller, String url, Response.Listener responseListener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.poller = poller;
        this.responseListener = responseListener;
    }

    public final byte[] getBody() {
        // A null registerId leaves out application IDs and FCM notification services, so only
        // entity, channel and revision are sent.
        Spoc$SpocRegistrationArray registrations = poller.getConfig().buildRegistrationArray(poller.getContext(), null);
        if (registrations.getRegistrationCount() == 0) {
            // With nothing to poll for, the request is cancelled, which also drops the response
            // listener through the overridden cancel.
            this.cancel();
            return null;
        }
        return registrations.toByteArray();
    }

    protected Response<Spoc$SpocRegistrationArray> parseNetworkResponse(NetworkResponse networkResponse) {
        // A 304 carries no registrations, so success is reported with a null array; the listener
        // must accept null.
        if (networkResponse.statusCode != 304) {
            Spoc$SpocRegistrationArray spocRegistrationArray;
            try {
                spocRegistrationArray = Spoc$SpocRegistrationArray.parseFrom(networkResponse.data);
                // A reply that parses but lists no registrations counts as a failure, not as an
                // empty success.
                if (spocRegistrationArray == null ||
                        spocRegistrationArray.getRegistrationList() == null ||
                        spocRegistrationArray.getRegistrationList().isEmpty()) {
                    return Response.error(new VolleyError(networkResponse));
                }
            } catch (InvalidProtocolBufferException volleyError) {
                return Response.error(new VolleyError("Unable to parse SpocRegistrationArray.", volleyError));
            }
            return Response.success(spocRegistrationArray, HttpHeaderParser.parseCacheHeaders(networkResponse));
        }
        return Response.success(null, HttpHeaderParser.parseCacheHeaders(networkResponse));
    }

    public final String getBodyContentType() {
        return "application/x-protobuf";
    }

    public final Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap();
        new PropertyManager();
        headers.put("User-Agent", PropertyManager.getUserAgent());
        headers.put("Accept", "application/x-protobuf");
        headers.put("Connection", "keep-alive");
        headers.put("X-Symc-Expect", "304 Not Modified");
        return headers;
    }

    public final void cancel() {
        super.cancel();
        this.responseListener = null;
    }

}

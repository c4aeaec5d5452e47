package com.lanretro.feature.management.beachhead;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.mobilesecurity.management.beachhead.BHEndpoint$EnrollAttribute;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * The enrollment's answer (written from its caller, the beachhead endpoint): the server's device
 * id, password and tokens (the enrollment answer) become the endpoint's credential, with the
 * enrollment's attributes; the endpoint's root URL is the enrollment URL's origin (inferred); the
 * endpoint is kept in its local file and the listener told.
 */
final class EnrollResponseListener implements Response.Listener<String> {
    private final BHEndPointLogic logic;
    private final BHEndpoint$EnrollAttribute attribute;
    private final EnrollListener listener;

    EnrollResponseListener(BHEndPointLogic logic, BHEndpoint$EnrollAttribute attribute, EnrollListener listener) {
        this.logic = logic;
        this.attribute = attribute;
        this.listener = listener;
    }

    @Override
    public void onResponse(String response) {
        MAFCEElement answer;
        try {
            answer = new Gson().fromJson(response, MAFCEElement.class);
        } catch (JsonSyntaxException e) {
            answer = null;
        }
        if (answer == null || answer.getDeviceId() == null || answer.getAccessToken() == null) {
            listener.onError(-1, "Invalid enrollment response");
            return;
        }
        String rootUrl;
        try {
            URL url = new URL(attribute.getEnrollUrl());
            rootUrl = new URL(url.getProtocol(), url.getHost(), url.getPort(), "").toString();
        } catch (MalformedURLException e) {
            listener.onError(-1, "Invalid enrollment URL");
            return;
        }
        logic.endpointData.setEnrollAttribute(attribute);
        logic.endpointData.setRootUrl(rootUrl);
        logic.endpointData.setDeviceId(answer.getDeviceId());
        logic.endpointData.setDevicePassword(answer.getDevicePassword());
        logic.endpointData.updateCredential(answer);
        logic.endpointData.saveToLocalFile(logic);
        listener.onEnrolled(answer.getDeviceId());
    }
}

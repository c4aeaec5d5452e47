package com.lanretro.feature.management.beachhead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.toolbox.HttpStack;
import com.lanretro.mobilesecurity.management.beachhead.BHEndpoint$BHEndpointData;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicHttpResponse;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The beachhead network (volley's BasicNetwork with tags and token refresh): a 401 answer refreshes
 * the endpoint's token with the device's identity and the request goes again with the new token;
 * a request whose tag is disabled is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class BHNetworkTest {
    private final List<String> sent = new ArrayList<>();

    /** The server: it accepts the token it handed out last and answers a refresh with a new one. */
    private final HttpStack server = new HttpStack() {
        @Override
        public HttpResponse performRequest(Request<?> request, Map<String, String> headers) {
            sent.add(request.getUrl() + " " + headers.get("Authorization"));
            BasicHttpResponse response;
            if (request.getUrl().contains("grant_type=refresh_token")) {
                response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
                response.setEntity(entity("{\"access_token\":\"new\",\"token_type\":\"Bearer\",\"refresh_token\":\"r-2\"}"));
            } else if ("Bearer new".equals(headers.get("Authorization"))) {
                response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 200, "OK");
                response.setEntity(entity("{}"));
            } else {
                response = new BasicHttpResponse(HttpVersion.HTTP_1_1, 401, "Unauthorized");
                response.setEntity(entity(""));
            }
            return response;
        }
    };

    private static StringEntity entity(String text) {
        try {
            return new StringEntity(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void anExpiredTokenIsRefreshedAndARequestOfADisabledTagIsNotSent() throws Exception {
        BHEndpoint$BHEndpointData data = new BHEndpoint$BHEndpointData();
        data.setRootUrl("http://localhost:8080/bh");
        data.setDeviceId("d-1");
        data.setDevicePassword("p-1");
        data.setTokenType("Bearer");
        data.setAccessToken("old");
        data.setRefreshToken("r-1");
        BHNetwork network = new BHNetwork(RuntimeEnvironment.getApplication(), server, data);

        BHRequest request = new BHRequest(Request.Method.POST, data.getEventUrl(), "{}", null, null);
        request.setRetryPolicy(new DefaultRetryPolicy(1000, 2, 1f));
        NetworkResponse response = network.performRequest(request);
        assertEquals(200, response.statusCode);
        assertEquals(3, sent.size());
        assertEquals("http://localhost:8080/bh/scsem/v1/events/log Bearer old", sent.get(0));
        assertTrue(sent.get(1), sent.get(1).startsWith("http://localhost:8080/bh/v1/tokens/?grant_type=refresh_token&refresh_token=r-1"));
        assertEquals("http://localhost:8080/bh/scsem/v1/events/log Bearer new", sent.get(2));
        assertEquals("r-2", data.getRefreshToken());

        network.disableTag("BHTagEvent");
        BHRequest event = new BHRequest(Request.Method.POST, data.getEventUrl(), "{}", null, null);
        event.setTag("BHTagEvent");
        try {
            network.performRequest(event);
            fail();
        } catch (TagDisableError expected) {
            assertEquals(3, sent.size());
        }
    }
}

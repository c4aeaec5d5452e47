package com.lanretro.webkitbridge.api;

import org.json.JSONArray;

public interface Bridge {
    /**
     * Bridge shared event listener. Allows developer to receive event callbacks.
     */
    interface BridgeListener {
        /**
         * Invoked when an HTTP error should be reported to the user.
         *
         * @param errorCode The error code.
         * @param description A String describing the error.
         * @param failingUrl The failing url.
         * @param bridgeErrorCallback A callback when proceeding or cancelling of the
         * request that led to the HTTP error.
         */
        void onBridgeHttpError(int errorCode,
                               String description,
                               String failingUrl,
                               BridgeErrorCallback bridgeErrorCallback);

        /**
         * Invoked when an SSL certificate error occurs.
         * @param errorCode The primary SSL error code.
         * @param toString  A String describing the SSL error.
         * @param url   The Url at which the SSL error occurred.
         * @param bridgeErrorCallback A callback handler for SSL certificate errors.
         */
        void onBridgeSslError(int errorCode, String toString, String url, BridgeErrorCallback bridgeErrorCallback);

        /**
         * Invoked when a form is queued to be resubmitted.
         * @param bridgeErrorCallback A callback handler for form resubmission.
         */
        void onBridgeFormResubmission(BridgeErrorCallback bridgeErrorCallback);

        /**
         * Invoked the Bridge is about to be closed.
         *
         * Good place for the application to do clean up work.
         *
         * @param closeEvent The reason for closing down the Bridge
         * @param url The Url for which the closing of the Bridge occured
         */
        void onBridgeClosed(CloseEvent closeEvent, String url);
    }

    /**
     * Bridge Foreground event listener. Extends BridgeListener
     * and allows the application to respond to bridge events
     * when in the foreground.
     */
    interface BridgeForegroundListener extends BridgeListener {
        /**
         * Invoked when web app calls showProgress API.
         * @return Whether the event has been handled.
         */
        boolean onBridgeShowProgress();

        /**
         * Invoked when web app calls dismissProgress API.
         * @return Whether the event has been handled.
         */
        boolean onBridgeDismissProgress();

        /**
         * Invoked when the web app calls showMe API.
         * @return Whether the event has been handled.
         */
        boolean onBridgeShowUI();

        /**
         * Invoked when the web app calls hideMe API.
         * @return Whether the event has been handled.
         */
        boolean onBridgeHideUI();
    }

    /**
     * Callback interface used by the Bridge clients to signal an action. Usually used
     * when the application wants to communicate if an Http request should be
     * ignored or honored.
     */
    interface BridgeErrorCallback {
        /**
         * Callback handler for error actions taken by the Bridge
         * e.g. proceed on SSL error
         */
        void proceed();
        /**
         * Callback handler for error actions taken by the Bridge
         * e.g. cancel Http request
         */
        void cancel();
    }

    /**
     * Defines various statuses used when Bridge sends response back to Web.
     */
    enum ResponseStatus {
        UNKNOWN_ERROR(-1),
        /**
         * Action succeeded. Indicates no error. 
         */
        OK(0),
        /**
         * Requested function name was not found by the component handler.
         */
        FUNCTION_NOT_FOUND(1),
        /**
         * Malformed url. Failed to send request.
         */
        MALFORMED_URL(2),
        /**
         * Bridge failed to parse JSON object from the request.
         */
        JSON_PARSE_ERROR(3),
        /**
         * Defines start of status values not yet defined. For the API developer, customized error
         * status should start at this value.
         */
        API_NEXT(1000);

        private final int value;

        ResponseStatus(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    /**
     * Defines bridge close event.
     */
    enum CloseEvent {
        UNEXPECTED,
        ON_WEB_ERROR,
        ON_SSL_ERROR,
        ON_NATIVE_REQUEST,
        ON_WEB_REQUEST,
        ON_USER_REQUEST,
        ON_MALFORMED_URL,
        ON_STOP_URL,
        ON_APP_TIMEOUT
    }

    /**
     * Sends message to web side.
     * @param action The qualified action in web context.
     * @param param Parameter Object to pass onto web webside.
     * @param callbackId The globally unique Id that identifies a WebCallbackObject
     * container. It's required if API is expecting response.
     */
    void sendRequestToWeb(String action, String param, JSONArray args, String callbackId);

    /**
     * To respond web that passes callbackId to native API.
     * @param status The status of response
     * @param jsonObj The response Object
     * @param callbackId The callback context. It's required so that web side's callback
     * function can be triggered.
     */
    void sendResponseToWeb(ResponseStatus status, Object jsonObj, String callbackId);

    /**
     * Receives request from UI and invoke corresponding method.
     * @param dataStr The original string from web.
     * @return The response string that should be passed back to web.
     */
    String sendRequestToNative(String dataStr);

    /**
     * Callback method invoked after web response is processed.
     * @param dataStr Original string from web
     * @return Processed response string
     */
    String sendResponseToNative(String dataStr);

    /**
     * Signal the Bridge to close.
     * @param closeEvent The CloseEvent reporting the specific event
     * that causes the close.
     */
    void close(CloseEvent closeEvent);
}

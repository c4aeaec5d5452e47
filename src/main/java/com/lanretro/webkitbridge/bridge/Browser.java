package com.lanretro.webkitbridge.bridge;

import com.lanretro.webkitbridge.api.Bridge;

/**
 * Actions the web page may ask the hosting browser to perform. Each returns a status that is sent
 * back to the page.
 */
interface Browser {
    public BrowserResponse<Void> showProgress();

    public BrowserResponse<Void> dismissProgress();

    public BrowserResponse<Void> showMe();

    public BrowserResponse<Void> hideMe();

    public BrowserResponse<Void> closeMe();

    public BrowserResponse<Void> launchUri(String uri);

    public BrowserResponse<Void> setAppReady();

    /**
     * This class is basically the wrapper of the status. So that the API
     * provider(implementor) can easily define and return the status to bridge
     */
    public class BrowserResponse<T> {
        Bridge.ResponseStatus status;
        T data;

        BrowserResponse(Bridge.ResponseStatus status, T data) {
            this.status = status;
            this.data = data;
        }

        BrowserResponse(Bridge.ResponseStatus status) {
            this.status = status;
        }
    }
}

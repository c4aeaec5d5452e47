package com.lanretro.webkitbridge.bridge;

import android.annotation.TargetApi;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.lanretro.webkitbridge.tool.BridgeLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The (WebView, String) form of shouldInterceptRequest exists from API 11; this subclass serves
 * bundled assets before falling back to the base client.
 */
@TargetApi(11)
class WebkitWebViewClientHoneycomb extends WebkitWebViewClient {

    /**
     * The root of assets cache dir.
     * The pre-cached resource for a URL is looked up at 'precache/' + host + path.
     */
    private static final String mAssetRoot = "precache/";

    private final AssetManager mAssetManager;

    WebkitWebViewClientHoneycomb(WebkitWebView webkitWebView) {
        super(webkitWebView);

        mAssetManager = webkitWebView.getContext().getAssets();
    }

    /**
     * Notify the host application of a resource request and allow the
     * application to return the data.
     * If the return value is non-null, the WebView will use it as data for
     * the resource request. Otherwise, the WebView will start a new network
     * request.
     *
     * @param view The {@link android.webkit.WebView} that is requesting the resource.
     * @param url The raw url of the resource.
     * @return A {@link android.webkit.WebResourceResponse} containing the response information or
     * null if the WebView should load the resource itself.
     */
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        InputStream assetInputStream = null;
        try {
            URL aURL = new URL(url);

            // URLs with a query string or a fragment are never served from the pre-cache.
            if (aURL.getQuery() == null && aURL.getRef() == null) {
                if (mAssetManager != null) {
                    String assetPath = mAssetRoot + aURL.getHost() + aURL.getPath();
                    // open throws IOException when no such asset exists; the catch below then
                    // sends the request to the base client.
                    assetInputStream = mAssetManager.open(assetPath);

                    String fileExtension = getFileExtension(assetPath);
                    if (!TextUtils.isEmpty(fileExtension)) {
                        BridgeLog.d(String.format("WebkitWebViewClientHoneycomb.shouldInterceptRequest: we DO have pre-cache for URL=%s", url));
                        // This is null for an extension the platform does not know, and it is
                        // passed on unchanged.
                        final String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);

                        // The stream is handed to the WebView, which reads it, so it is not closed
                        // here.
                        return new WebResourceResponse(mimeType, "UTF-8", assetInputStream);
                    }
                    assetInputStream.close();
                }
            }
        } catch (MalformedURLException e) {
            // ignore
        } catch (IOException e) {
            // ignore
        }
        BridgeLog.d(String.format("WebkitWebViewClientHoneycomb.shouldInterceptRequest: we DON'T have pre-cache for URL=%s", url));
        // Reached for malformed URLs, URLs with a query or fragment, missing assets, and asset
        // paths without an extension.
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * Returns the text after the last dot, or "" when there is none. The whole path is searched,
     * so "precache/a.example/page" gives "example/page".
     */
    private String getFileExtension(String fileNameOrPath) {
        String ext = "";

        final int sep = fileNameOrPath.lastIndexOf('.');

        if (sep >= 0)
            ext = fileNameOrPath.substring(sep + 1);

        return ext;
    }
}

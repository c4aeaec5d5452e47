package com.lanretro.javascriptbridge;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.Pair;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lanretro.symlog.SymLogger;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposes APIs for JavaScript and executes JavaScript native calls with native application.<br><br>
 * Usage:<br>
 * <ul>
 * <li>
 *     An instance of this class can be created by calling {@link #JavaScriptBridge(WebView, Listener)}. Here
 *     is an example code snippet below:
 *     <pre>
 *         public class MyWebViewClient extends WebViewClient
 *         {
 *             private JavaScriptBridge mBridge;
 *             ...
 *
 *             {@literal @}Override
 *             public void onPageFinished(WebView webView, String url)
 *             {
 *                 ...
 *
 *                 // Injecting JavaScript Bridge once a new page is fully loaded. Note that previous JavaScript Bridge
 *                 // instance must be destroyed before calling this method.
 *                 mBridge = new JavaScriptBridge(webView, this); // 'this' is instance of Listener class. See below.
 *                 ...
 *             }
 *
 *             {@literal @}Override
 *             public void onPageStarted(WebView view, String url, Bitmap favIcon)
 *             {
 *                 ...
 *
 *                 // Destroying JavaScript Bridge once a new page starts loading. Note that this requires to be called
 *                 // at fromt of WebViewClient.onPageStarted() method.
 *                 if (mBridge != null)
 *                 {
 *                     mBridge.destroy();
 *                 }
 *
 *                 ...
 *             }
 *
 *             // Below methods are from Listener interface. Refer to the interface description.
 *             {@literal @}Override
 *             public boolean shouldExecuteJavaScriptApi(String apiName)
 *             {
 *                 ...
 *             }
 *             {@literal @}Override
 *             public List{@literal <}Object{@literal >} getJavaScriptApiHandlers()
 *             {
 *                 ...
 *             }
 *         }
 *     </pre>
 * </li>
 * <li>Subscribe to Listener to get callbacks for allowing/disallowing JavaScript API and API list.</li>
 * <li>
 *     In case if the web page should not be allowed to invoke APIs at native, a JavaScript Bridge instance can't be
 *     created. i.e. {@link #JavaScriptBridge(WebView, Listener)} will not be called. Otherwise, the constructor
 *     must be called to allow only an instance of {@link JavaScriptBridge} can execute JavaScript to inject itself
 *     and invoke APIs.
 * </li>
 * <li>
 *     {@link Listener#getJavaScriptApiHandlers()} will be called each time from the constructor. Hence, we recommend
 *     to cache the API handlers list and return the cached list in the implemented method.
 * </li>
 * <li>Each JavaScript API must be implemented in {@link Listener#getJavaScriptApiHandlers()}.</li>
 * <li>
 *     Each JavaScript API must be annotated with a JavaScript API name. Please refer to the examples below and
 *     look for {@link Api} annotation.
 * </li>
 * <li>
 *     Above, use {@link Api} annotation which is a must requirement for each of the JavaScript APIs executed by this
 *     JavaScript bridge. APIs without this annotation will not be available for JavaScript within a web page.
 * </li>
 * <li>
 *     To be more relevant to a JavaScript API with one or more JavaScript APIs names, add them
 *     below the {@link Api} annotation above the relevant function.
 * </li>
 * <li>
 *     The constructor instantiates a {@link Handler} from UI thread. To gracefully release all resources, call
 *     {@link #destroy()} method when the web view navigates to a new page from Android WebViewClient.onPageStarted()
 *     method.
 * </li>
 * <li>
 *     Multiple instances of this class can't be created for the same WebView. This is to ensure that only new page
 *     can call method(s) in JavaScript Bridge instance at the native side. Old page(s) won't be able to invoke
 *     JavaScript exposed by this JavaScript Bridge at native. To ensure multiple instances of JavaScript Bridge can't
 *     be created accidentally, call {@link #destroy()} method to release and clean up resources before creating new
 *     JavaScript Bridge instance (ideally done by calling from WebViewClient.onPageStarted() method).
 * </li>
 * </ul>
 *
 * <pre>
 *     Example of API handlers :
 *
 *     <code>
 *         {@literal @}auth.getToken1,auth.getToken2
 *         public void getAuthToken(String apiName, JSONArray args, ApiCallback callback)
 *         {
 *             // Args contains array of JSON objects like below:
 *             // {
 *             //     'scope': ['test1', 'test2']
 *             // }
 *             ...
 *
 *             // Execute some other stuff, network request etc. Call the callback on completion.
 *             ...
 *             if (callback.onComplete(code, listOfScopes))
 *             {
 *                 // Completed successfully.
 *             }
 *             else
 *             {
 *                 // Failed to respond. Is web view destroyed ? A new page is loading ?
 *             }
 *         }
 *
 *         {@literal @}auth.getAccount
 *         public void getAuthToken(String apiName, JSONArray args, ApiCallback callback)
 *         {
 *             ...
 *
 *             // Execute some other stuff, network request etc. Call the callback on completion.
 *             ...
 *             if (callback.onComplete(code, "getAuthToken= " + apiName))
 *             {
 *                 // Completed successfully.
 *             }
 *             else
 *             {
 *                 // Failed to respond. Is web view destroyed ? A new page is loading ?
 *             }
 *         }
 *
 *         {@literal @}mail.getMimeContent
 *         public void getMimeContent(String apiName, JSONArray args, ApiCallback callback)
 *         {
 *             ...
 *         }
 *
 *         {@literal @}auth.validateToken
 *         public void validateToken(String apiName, JSONArray args, ApiCallback callback)
 *         {
 *             ...
 *         }
 *     </code>
 * </pre>
 */
public class JavaScriptBridge
{
    /**
     * This annotation is a must for a method exposed to JavaScript. It represents name of API which can be used as
     * action in a JavaScript native call. Below is the API definition of a JavaScript native call executed by
     * {@link JavaScriptBridge}.
     * <pre>
     * {
     *     'action' : Name which represents api.
     *     'data' :
     *     {
     *         'args' :
     *         [
     *             // Args of the JavaScript Api in JSON format encoded with array form.
     *         ],
     *         'callbackId': Id of the callback passed to the native method.
     *     }
     * }
     * </pre>
     * The {@link JSONObject} object eventually get translated to {@link JavaScriptBridge#onRequestFromJavaScript(String, String, String)}
     * being called at native with action in above JSON mapped to the first argument of the method and the value of
     * 'data' JSON object to the second argument. Third argument represents 'callbackId' from above JSON.
     */
    @Target(ElementType.METHOD)
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Api
    {
        /**
         * To be more relevant to API methods, specify the name of JavaScript APIs with this attribute (e.g. @Api(names
         * = {'test.getProfile', 'test.setProfile'}). The bridge will send the first argument as the actual JavaScript
         * API being called.
         * @return String array for names of JavaScript APIs. Can be defaulted to empty array.
         */
        String[] names() default {};
    }

    /**
     * This callback should be called with the result of javascript API as second argument.
     */
    public interface ApiCallback
    {
        /**
         * Call this method to notify JavaScript Bridge about completion of a JavaScript API call.
         *
         * @param code 0 for success and a non-zero number for error.
         * @param data An object e.g. String, JSONObject, JSONArray etc.
         * @return True if the JavaScript is responded successfully. False if javascript bridge is destroyed or
         *         a new page was refreshed after the API was invoked at native side.
         */
        @MainThread
        boolean onComplete(int code, Object data);
    }

    /**
     * JavaScript Bridge Listener.
     */
    @MainThread
    public interface Listener
    {
        /**
         * @param apiName Name of api exposed to JavaScript.
         * @return Whether the web page can be allowed to execute the JavaScript api.
         *         If this returns false, the JavaScript in a web page's native call
         *         will not receive a response.
         */
        boolean shouldExecuteJavaScriptApi(String apiName);

        /**
         * Get JavaScript handlers as a list of objects whose methods are annotated with {@link Api}.
         * @return List of JavaScript handlers as objects.
         */
        List<Object> getJavaScriptApiHandlers();
    }

    /**
     * Exception code for invalid API name at native side.
     */
    @VisibleForTesting
    static final int ERROR_CODE_API_NAME = -1;

    /**
     * Exception code for api arguments error.
     */
    @VisibleForTesting
    static final int ERROR_CODE_API_ARGS = -2;

    /**
     * Exception code for API access error.
     */
    @VisibleForTesting
    static final int ERROR_CODE_API_ACCESS = -3;

    /**
     * Exception code for API invocation error.
     */
    @VisibleForTesting
    static final int ERROR_CODE_API_INVOKE = -4;

    /**
     * Name of JavaScript object exposed at JavaScript.
     */
    private static final String JAVA_SCRIPT_COMMUNICATOR = "_JavaScriptCommunicator";

    /**
     * JavaScript function to be executed.
     */
    private static final String RESPONSE_JAVA_SCRIPT_FORMAT = "SymEB.Bridge.onResponseFromNative('%s')";

    @VisibleForTesting
    static final String RESPONSE_CODE = "code";

    @VisibleForTesting
    static final String RESPONSE_DATA = "data";

    @VisibleForTesting
    static final String RESPONSE_CALLBACK_ID = "callbackId";

    private static final String TAG = "JavaScriptBridge";

    boolean mIsDestroyed;

    private WebView mWebView;

    /**
     * Api handlers along with its {@link Method}. Key is the api name and value represents the handler object with
     * its method.
     */
    private Map<String, Pair<Object, Method>> mApiHandlers = new ArrayMap<>();

    private Handler mHandler;

    private Listener mListener;

    /**
     * @param webView Web view to be used for setting up bridge.
     * @param listener An implementation of listener.
     */
    @MainThread
    public JavaScriptBridge(@NonNull WebView webView, @NonNull Listener listener)
    {
        // Construction must happen on the main thread; otherwise this throws IllegalStateException
        // before any state is set.
        checkMainThread();
        mWebView = webView;
        mListener = listener;
        // The listener's handler list is read once, here. Handlers returned later by the listener
        // are never registered for this instance.
        populateJsApiHandlers(listener.getJavaScriptApiHandlers());
        // Requests arrive on a WebView background thread. They are posted here so that handlers
        // and callbacks run on the main thread.
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Caches all methods with @{@link Api} from the list.
     * @param jsApiHandlers List of objects which contains methods to handle API calls from JavaScript..
     */
    @SuppressLint("AddJavascriptInterface")
    private void populateJsApiHandlers(List<Object> jsApiHandlers)
    {
        // An empty list registers nothing, and the JavaScript interface is then never added.
        for (Object jsHandler : jsApiHandlers)
        {
            // getDeclaredMethods() covers only methods declared on the handler's own class, not
            // inherited ones. Each annotated method must take (String, JSONArray, ApiCallback) in
            // that order, matching the invoke call below.
            for (Method method : jsHandler.getClass().getDeclaredMethods())
            {
                if (method.isAnnotationPresent(Api.class))
                {
                    Api api = method.getAnnotation(Api.class);
                    // An @Api with no names is never reachable. Several names can map to the same
                    // method, and the matched name is passed as its first argument.
                    for (String apiName : api.names())
                    {
                        // If two methods claim the same name, the later put replaces the earlier
                        // one. The winner then depends on handler list order and reflection order.
                        mApiHandlers.put(apiName, new Pair<>(jsHandler, method));
                    }
                }
            }
        }

        // Need to set interface only if at least one API is annotated and can be handled.
        if (!mApiHandlers.isEmpty())
        {
            // The interface exposes this object under one fixed name. destroy() removes that same
            // name.
            mWebView.addJavascriptInterface(this, JAVA_SCRIPT_COMMUNICATOR);
        }
    }

    /**
     * Entry point for native calls made by JavaScript; the request is processed on the UI thread.
     *
     * @param callbackId JavaScript callbackId. To be used as a mapping for error/result for an action invoked by
     *                   JavaScript.
     */
    @JavascriptInterface
    public void onRequestFromJavaScript(String action, String jsonObject, String callbackId)
    {
        // WebView calls @JavascriptInterface methods on a background thread, not the UI thread.
        // Nothing here touches bridge state except the post.
        SymLogger.debug(TAG, "Request received at native : " + action + " data : " + jsonObject + " callbackId = " + callbackId);

        //Execute the request on UI thread.
        mHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                // The destroyed flag is checked when the task runs, not when it is posted.
                // Requests queued before destroy() are therefore dropped.
                if (!mIsDestroyed)
                {
                    processJavaScriptRequest(action, jsonObject, callbackId);
                }
            }
        });
    }

    /**
     * Listener i.e. {@link #onRequestFromJavaScript(String, String, String)} calls this method from UI thread.
     * This method should not be called from any other thread.
     * @param action name of the api in Java Script Bridge format.
     * @param jsonObject JSON object as string.
     * @param callbackId JavaScript function callback passed from JavaScript.
     */
    @VisibleForTesting
    void processJavaScriptRequest(String action, String jsonObject, String callbackId)
    {
        // A refused action gets no response at all. The page's callback stays pending.
        if (!mListener.shouldExecuteJavaScriptApi(action))
        {
            SymLogger.error(TAG, "Execution of native calls is not allowed by the client");
            return;
        }

        final Pair<Object, Method> apiHandlerPair = mApiHandlers.get(action);
        if (apiHandlerPair == null)
        {
            SymLogger.error(TAG, "API is not supported by native application : " + action);
            // An unknown action gets code -1 with null data.
            onRequestCompleted(ERROR_CODE_API_NAME, null, callbackId);
            return;
        }

        try
        {
            // The payload must be JSON array text such as "[{\"scope\":[\"a\"]}]". Any other text
            // lands in the JSONException branch with code -2.
            JSONArray argsArray = new JSONArray(jsonObject);
            // The callback may be completed later and from the handler's own code path. It keeps
            // this request's id so the reply reaches the right JavaScript callback.
            final String _callbackId = callbackId;
            apiHandlerPair.second.invoke(apiHandlerPair.first, action, argsArray, new ApiCallback()
            {
                @Override
                public boolean onComplete(int code, Object data)
                {
                    return onRequestCompleted(code, data, _callbackId);
                }
            });
        }
        catch (JSONException e)
        {
            SymLogger.error(TAG, "data can't be parsed as JSON. data = " + jsonObject, e.getCause());
            onRequestCompleted(ERROR_CODE_API_ARGS, null, callbackId);
        }
        catch (IllegalAccessException illegalAccessEx)
        {
            SymLogger.error(TAG, "unable to access method = " + apiHandlerPair.second, illegalAccessEx.getCause());
            onRequestCompleted(ERROR_CODE_API_ACCESS, null, callbackId);
        }
        catch (InvocationTargetException invocationEx)
        {
            // Any exception thrown inside the handler arrives wrapped here and is reported as code
            // -4. The handler's own callback is then not expected.
            SymLogger.error(TAG, "failed to invoke method = " + apiHandlerPair.second, invocationEx.getCause());
            onRequestCompleted(ERROR_CODE_API_INVOKE, null, callbackId);
        }
    }

    /**
     * Called once a request or api invoked in {@link JavaScriptBridge} completes, to respond back to JavaScript.
     * @param code 0 for success and a non-zero number for error.
     * @param data Data to be passed to JavaScript. Must be String, JSONObject, JSONArray etc.
     * @param callbackId JavaScript function callback passed from JavaScript.
     * @return True if the JavaScript at native invocation is responded successfully. False if the current web view is
     *         already destroyed or a page navigation has been initiated.
     */
    final boolean onRequestCompleted(int code, Object data, String callbackId)
    {
        // After destroy() every late completion is ignored and reported to the caller as false, so
        // handlers can tell the page is gone.
        if (mIsDestroyed)
        {
            return false;
        }

        try
        {
            // JSONObject.put with null would remove the key, so JSONObject.NULL keeps "data"
            // present. For example, {"code":-1,"data":null,"callbackId":"7"}.
            String callBackFunction = new JSONObject()
                    .put(RESPONSE_CODE, code)
                    .put(RESPONSE_DATA, data == null ? JSONObject.NULL : data)
                    .put(RESPONSE_CALLBACK_ID, callbackId)
                    .toString();

            // Base64 output uses only letters, digits, '+' and '/', so it cannot end the
            // single-quoted literal in the script. NO_WRAP keeps the script on one line, and
            // NO_PADDING drops trailing '='; for example, 4 bytes give 6 characters instead of 8.
            String encodedData = Base64.encodeToString(callBackFunction.getBytes("UTF-8"), Base64.NO_WRAP |
                    Base64.NO_PADDING);

            // The page-side function decodes this text, so the format must stay in step with it.
            executeJavaScript(String.format(RESPONSE_JAVA_SCRIPT_FORMAT, encodedData));
            // True means only that the script was handed to the WebView, not that the page ran it.
            return true;
        }
        catch (JSONException | UnsupportedEncodingException e)
        {
            SymLogger.error(TAG, "Can't respond to JavaScript using data : " + data, e);
            return false;
        }
    }

    private void executeJavaScript(String data)
    {
        // evaluateJavascript exists only from API 19 (KitKat). Older versions fall back to a
        // javascript: URL.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
        {
            mWebView.loadUrl("javascript:" + data);
        }
        else
        {
            mWebView.evaluateJavascript(data, null);
        }
    }

    /**
     * Can't call JavaScript. Can't invoke APIs from method registered to the interface above.
     */
    @MainThread
    public void destroy()
    {
        checkMainThread();
        // The flag is set before the interface is removed. Removal only takes effect on the next
        // page load, so the flag is what stops already queued requests and late callbacks.
        mIsDestroyed = true;
        mWebView.removeJavascriptInterface(JAVA_SCRIPT_COMMUNICATOR);
    }


    private void checkMainThread()
    {
        // This compares thread ids, so any non-main thread fails, including other looper threads.
        if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId())
        {
            throw new IllegalStateException("not in main thread");
        }
    }
}

package com.lanretro.feature.linkguard.internal.core;

import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Main interface to the link guard core.
 * <ul>
 * <li>Feature turn-on/turn-off</li>
 * <li>URL analysis</li>
 * <li>Safe URL loading</li>
 * <li>Trusted URL loading</li>
 * <li>Paired browser changing</li>
 * <li>Default browser check</li>
 * </ul>
 */
public class CoreController extends EventReceiver {
    private static final String TAG = CoreController.class.getSimpleName();

    private final Context appContext;
    private final EventDispatcher eventSender;

    /**
     * Constructor
     * @param context : the context of application
     */
    public CoreController(@NonNull Context context) {
        this(context, new EventDispatcher(context));
    }

    @VisibleForTesting
    private CoreController(@NonNull Context context, @NonNull EventDispatcher sender) {
        registerAction("linkguard.event.core.new_link_intercepted");
        registerAction("linkguard.event.core.link_analyze_done");
        registerAction("linkguard.event.browser_list_changed");
        appContext = context;
        eventSender = sender;
    }

    @Override
    public final void onEvent(Context context, String event, Bundle bundle) {
        String url = bundle == null ? null : bundle.getString("linkguard.event.data_url");
        SymLogger.debug(TAG, "Got a new event: " + event);
        SymLogger.debug(TAG, "Event url: " + url);

        switch (event) {
            case "linkguard.event.core.new_link_intercepted":
                if (!TextUtils.isEmpty(url)) {
                    if (bundle.getBoolean("linkguard.event.data_extra_dummy_link")) {
                        Bundle b = new Bundle();
                        b.putInt("linkguard.event.data_extra", getState());
                        eventSender.fireEvent("linkguard.event.core.state_changed", b);
                    } else {
                        SymLogger.debug(TAG, "Start analyzing url...");
                        analyzeUrl(url);
                    }
                }
                break;
            case "linkguard.event.core.link_analyze_done":
                if (!TextUtils.isEmpty(url)) {
                    if (bundle.getInt("linkguard.event.result_code") == 0) {
                        int category = bundle.getInt("linkguard.event.data_extra");
                        if (0 == category) {
                            SymLogger.debug(TAG, "Start loading safe url automatically...");
                            openSafeUrl(url);
                        } else if (2 == category) {
                            SymLogger.debug(TAG, "Start loading trusted url automatically...");
                            openUrlAsIs(url);
                        }
                    }
                }
                break;
            case "linkguard.event.browser_list_changed":
                SymLogger.debug(TAG, "Start refreshing paired browser triggered by browser list changed...");
                createBrowserManager().refreshPairedBrowser();
                List<ComponentName> defaultBrowsers = createBrowserManager().queryDefaultBrowsers();
                if (defaultBrowsers.size() > 1 ||
                        (defaultBrowsers.size() == 1 && !defaultBrowsers.get(0).getPackageName().equals(appContext.getPackageName()))) {
                    Bundle b = new Bundle();
                    b.putParcelableArrayList("linkguard.event.data_extra", new ArrayList<>(defaultBrowsers));
                    eventSender.fireEvent("linkguard.event.core.clear_default_of_other_browser", b);
                }
                break;
        }
    }

    /**
     * Enable the feature service
     */
    final void enableInterception() {
        LinkInterceptorController interceptor = createInterceptorToggle();
        int state = getState();
        interceptor.enable();
        createBrowserManager().scheduleDefaultCheck();
        notifyStateChanged(state, getState());
    }

    /**
     * Disable the feature service
     */
    final void disableInterception() {
        LinkInterceptorController interceptor = createInterceptorToggle();
        int state = getState();
        interceptor.disable();
        createBrowserManager().cancelDefaultCheck();
        notifyStateChanged(state, getState());
    }

    private void notifyStateChanged(int oldValue, int newValue) {
        if (oldValue != newValue) {
            Bundle b = new Bundle();
            b.putInt("linkguard.event.data_extra", newValue);
            eventSender.fireEvent("linkguard.event.core.state_changed", b);
        }
    }

    /**
     * Check if the feature service is enabled.
     *
     * @return the enabling/disabling status
     */
    final boolean isInterceptionEnabled() {
        return createInterceptorToggle().isEnabled();
    }

    /**
     * Analyze a url
     *
     * @param url : url
     */
    final void analyzeUrl(String url) {
        LinkAnalyzer analyzer = createUrlAnalyzer(url);
        analyzer.analyze();
    }

    /**
     * Open the url as "safe mode"
     *
     * @param url : url
     */
    final void openSafeUrl(String url) {
        BrowserLinkLoader linkLoader = createUrlLoader(url, 1);
        linkLoader.load();
    }

    /**
     * Open the url as "trusted link"
     *
     * @param url : url
     */
    final void openTrustedUrl(String url) {
        BrowserLinkLoader linkLoader = createUrlLoader(url, 2);
        linkLoader.load();
    }

    /**
     * Open the url the users intend to go
     *
     * @param url : url
     */
    final void openUrl(String url) {
        BrowserLinkLoader linkLoader = createUrlLoader(url, 0);
        linkLoader.load();
    }

    /**
     * Open the url the users chose to visit although it is rated unsafe; its domain is
     * whitelisted for a while so that it is not blocked again right away
     *
     * @param url : url
     */
    final void openUnsafeUrl(String url) {
        BrowserLinkLoader linkLoader = createUrlLoader(url, 2);
        linkLoader.load();
    }

    /**
     * Open the url as itself directly
     *
     * @param url : url
     */
    final void openUrlAsIs(String url) {
        BrowserLinkLoader linkLoader = createUrlLoader(url, 3);
        linkLoader.load();
    }

    /**
     * Set the paired browser by browser. Note that the previous paired browser
     * will be replaced if users have chosen this paired browser.
     *
     * @param browser: the paired browser
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public final void setPairedBrowser(Browser browser) {
        BrowserManager browserManager = createBrowserManager();
        ComponentName oldPairedBrowser = browserManager.getPairedBrowser();
        ComponentName newPairedBrowser = null;
        if (browser != null) {
            newPairedBrowser = browser.getComponent();
        }
        createBrowserManager().savePairedBrowser(newPairedBrowser);
        if (oldPairedBrowser != null && newPairedBrowser != null) {
            if (!oldPairedBrowser.equals(newPairedBrowser)) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("linkguard.event.data_extra", browser);
                eventSender.fireEvent("linkguard.event.core.paired_browser_changed", bundle);
            }
        } else if (oldPairedBrowser != null || newPairedBrowser != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("linkguard.event.data_extra", browser);
            eventSender.fireEvent("linkguard.event.core.paired_browser_changed", bundle);
        }
    }

    /**
     * Open the settings page of a browser
     *
     * @param browser: browser instance
     */
    final void openBrowserSettings(Browser browser) {
        BrowserManager manager = createBrowserManager();
        String packageName = browser.getComponent().getPackageName();
        manager.openAppSettings(packageName);
    }

    /**
     * Get a browser list
     *
     * @return browser list
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public final List<Browser> getBrowsers() {
        BrowserManager browserManager = createBrowserManager();
        List<ComponentName> browsers = browserManager.queryBrowsers(false);
        List<ComponentName> defaultBrowsers = browserManager.queryDefaultBrowsers();
        ComponentName pairedBrowser = browserManager.getPairedBrowser();
        List<Browser> final_list = new ArrayList<>();
        for (ComponentName browser : browsers) {
            // Check if the browser is the default browser
            boolean isDefaultBrowser = defaultBrowsers.contains(browser);

            // Check if the browser is the paired browser
            boolean isPairedBrowser = browser.equals(pairedBrowser);

            // compose the browser instance
            final_list.add(new Browser(browser, isPairedBrowser, isDefaultBrowser));
        }
        return final_list;
    }

    /**
     * Get the state of main function
     * @return state code
     */
    public final int getState() {
        BrowserManager manager = createBrowserManager();
        List<ComponentName> defaultBrowsers = manager.queryDefaultBrowsers();
        // never set a default browser
        if (defaultBrowsers.size() == 0) {
            return 1;
        } else if (defaultBrowsers.size() == 1 && defaultBrowsers.get(0).getPackageName().equals(appContext.getPackageName())) {
            return 0;
        } else { // uncertain default browsers
            if (defaultBrowsers.size() == 1) {
                // Query again while the link interceptor activity is enabled.
                boolean wasEnabled = createInterceptorToggle().isEnabled();
                createInterceptorToggle().enable();
                defaultBrowsers = manager.queryDefaultBrowsers();
                if (!wasEnabled) {
                    createInterceptorToggle().disable();
                }
                if (defaultBrowsers.size() == 0) {
                    return 1;
                } else if (defaultBrowsers.size() == 1 && defaultBrowsers.get(0).getPackageName().equals(appContext.getPackageName())) {
                    return 1;
                }
            }
            return 4;
        }
    }

    final void reset() {
        LinkInterceptorController controller = createInterceptorToggle();
        controller.disable();
        BrowserManager browserManager = createBrowserManager();
        browserManager.clearAll();
    }

    @VisibleForTesting
    private LinkInterceptorController createInterceptorToggle() {
        return new LinkInterceptorController(appContext);
    }

    @VisibleForTesting
    private LinkAnalyzer createUrlAnalyzer(String url) {
        return new LinkAnalyzer(appContext, url);
    }

    @VisibleForTesting
    private BrowserLinkLoader createUrlLoader(String url, int mode) {
        return new BrowserLinkLoader(appContext, url, mode);
    }

    @VisibleForTesting
    private BrowserManager createBrowserManager() {
        return new BrowserManager(appContext);
    }
}

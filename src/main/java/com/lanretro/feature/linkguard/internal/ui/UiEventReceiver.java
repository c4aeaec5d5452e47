/*
 * Listens for the core's link-analysis and link-load events, turns each into a widget request, and
 * keeps one analyzing bar per URL in a map. A start event creates the bar; a done event picks a
 * result type from the result code and data extra, attaches a listener with a follow-up handler
 * for bad, untested and error results to the existing bar, and hides it. A failed link load asks
 * the core for the browser list, which BrowserListCallback turns into a chooser widget.
 * clearWidgets empties the map.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.VisibleForTesting;
import android.support.v4.util.ArrayMap;

import com.lanretro.feature.linkguard.internal.core.EventReceiver;
import com.lanretro.feature.linkguard.internal.core.LinkGuardManager;
import com.lanretro.symlog.SymLogger;

import java.util.Map;

class UiEventReceiver extends EventReceiver {
    static final String TAG = "am";
    /**
     * Analyzing bars keyed by URL; an entry is added on analyze start, read by later result events
     * for the same URL, and only removed by clearWidgets.
     */
    final Map<String, AnalyzingUi> widgets = new ArrayMap<>();
    final Context context;
    private final LinkGuardManager linkService;

    @VisibleForTesting
    private UiEventReceiver(Context context, LinkGuardManager linkService) {
        this.context = context;
        this.linkService = linkService;
        // Only these three actions are registered; onEvent ignores any other action through its
        // default case.
        registerAction("linkguard.event.core.link_analyze_start");
        registerAction("linkguard.event.core.link_analyze_done");
        registerAction("linkguard.event.link_load_done");
    }

    UiEventReceiver(Context context) {
        this(context, LinkGuardManager.getInstance(context));
    }

    final void openHomeActivity() {
        Intent intent = new Intent(this.context, HomeActivity.class);
        // Changing the flag bits changes how HomeActivity stacks with other tasks.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.context.startActivity(intent);
    }

    /**
     * Bars are looked up by the bundle's url string. ANALYZING creates and stores a bar only if
     * none exists for the URL, so a repeated start event reuses the first bar without showing it
     * again. BROWSER_CHOOSER always creates a fresh chooser. Result types need an existing bar:
     * they attach an AnalyzeBarListener with the type's follow-up handler, then hide the bar with
     * the data; with no bar for the URL nothing happens.
     */
    final void showWidget(WidgetType type, Bundle data) {
        SymLogger.debug(TAG, "Show widget: " + type);
        SymLogger.debug(TAG, "Data: " + data);
        String url = data.getString("url");
        AnalyzingUi widget = this.widgets.get(url);
        ResultHandler oldHandler = null;
        ResultHandler newHandler = null;
        switch (type) {
            case ANALYZING:
                if (widget == null) {
                    newHandler = UiFactory.getInstance().createAnalyzingUi(this.context);
                    ((Map) this.widgets).put(url, newHandler);
                    break;
                }
                break;
            case BROWSER_CHOOSER:
                newHandler = UiFactory.getInstance().createResultUi(this.context);
                break;
            case GOOD_LINK:
                if (widget != null) {
                    widget.setCoreManager(new AnalyzeBarListener(this, null));
                    oldHandler = widget;
                    break;
                }
                break;
            case BAD_LINK:
                if (widget != null) {
                    widget.setCoreManager(new AnalyzeBarListener(this, new BadLinkHandler(this.context)));
                    oldHandler = widget;
                    break;
                }
                break;
            case TRUSTED_LINK:
                if (widget != null) {
                    widget.setCoreManager(new AnalyzeBarListener(this, null));
                    oldHandler = widget;
                    break;
                }
                break;
            case UNTESTED_LINK:
                if (widget != null) {
                    widget.setCoreManager(new AnalyzeBarListener(this, new UntestedLinkHandler(this.context)));
                    oldHandler = widget;
                    break;
                }
                break;
            case ERROR:
                if (widget != null) {
                    widget.setCoreManager(new AnalyzeBarListener(this, new WarningUiLauncher(this.context)));
                    oldHandler = widget;
                    break;
                }
                break;
        }
        // Hiding runs before showing; in every case at most one of the two handlers is set.
        if (oldHandler != null) {
            oldHandler.hide(data);
        }
        if (newHandler != null) {
            newHandler.show(data);
        }
    }

    @Override
    public final void onEvent(Context context, String action, Bundle extras) {
        int resultCode;
        // A null extras bundle gives a null link and result code 5; a missing result code also
        // defaults to 5, which lands in the generic error path for analyze-done.
        String link = extras == null ? null : extras.getString("linkguard.event.data_url");
        if (extras == null) {
            resultCode = 5;
        } else {
            resultCode = extras.getInt("linkguard.event.result_code", 5);
        }
        SymLogger.debug(TAG, "Got a new event: " + action);
        SymLogger.debug(TAG, "Event link: " + link);
        SymLogger.debug(TAG, "Result code: " + resultCode);
        Bundle data = new Bundle();
        data.putString("url", link);
        switch (action) {
            case "linkguard.event.core.link_analyze_start":
                SymLogger.debug(TAG, "Link analyzing started.");
                showWidget(WidgetType.ANALYZING, data);
                return;
            case "linkguard.event.core.link_analyze_done":
                // Result code 0 means analysis succeeded and data_extra gives the verdict: 0 safe
                // with reputation 2, 1 unsafe with 3, 2 trusted with 4; any other extra becomes an
                // error with reputation 0 and analyze.result reset to false.
                if (resultCode == 0) {
                    int dataExtra = extras.getInt("linkguard.event.data_extra");
                    data.putBoolean("analyze.result", true);
                    switch (dataExtra) {
                        case 0:
                            SymLogger.debug(TAG, "Link is safe");
                            data.putInt("url.reputation", 2);
                            showWidget(WidgetType.GOOD_LINK, data);
                            return;
                        case 1:
                            SymLogger.debug(TAG, "Link is unsafe");
                            data.putInt("url.reputation", 3);
                            showWidget(WidgetType.BAD_LINK, data);
                            return;
                        case 2:
                            SymLogger.debug(TAG, "Link is trusted");
                            data.putInt("url.reputation", 4);
                            showWidget(WidgetType.TRUSTED_LINK, data);
                            return;
                        default:
                            SymLogger.error(TAG, "Fail to analyze link");
                            data.putBoolean("analyze.result", false);
                            data.putInt("url.reputation", 0);
                            showWidget(WidgetType.ERROR, data);
                            return;
                    }
                }
                data.putBoolean("analyze.result", false);
                // For a failed analysis, code 3 means no reputation exists and yields an untested
                // link with reputation 1; every other non-zero code, such as the default 5,
                // becomes an error with reputation 0.
                if (3 == resultCode) {
                    SymLogger.error(TAG, "No reputation for this link");
                    data.putInt("url.reputation", 1);
                    showWidget(WidgetType.UNTESTED_LINK, data);
                    return;
                }
                SymLogger.error(TAG, "Fail to analyze link");
                data.putInt("url.reputation", 0);
                showWidget(WidgetType.ERROR, data);
                return;
            case "linkguard.event.link_load_done":
                if (resultCode == 0) {
                    SymLogger.debug(TAG, "Link loaded in paired browser.");
                    return;
                }
                SymLogger.error(TAG, "Failed to loaded link in paired browser.");
                // The original extras go to BrowserListCallback, which reads their data_extra to
                // set link.type on the chooser data.
                this.linkService.takeAction(2, null, new BrowserListCallback(this, data, extras));
                return;
            default:
                return;
        }
    }

    /**
     * Drops all tracked bars, so the next start event for any URL creates a new one.
     */
    final void clearWidgets() {
        this.widgets.clear();
    }
}

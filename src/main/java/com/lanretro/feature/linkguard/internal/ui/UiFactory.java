/*
 * Central access point for the link-guard UI: a singleton instance plus static helpers that return
 * feature, manager and service singletons or construct fresh UI, controller, receiver and filter
 * objects. Each create method builds a new object on every call, while getCoreService and
 * getUiManager delegate to those classes' own getInstance.
 */
package com.lanretro.feature.linkguard.internal.ui;

import android.app.AlarmManager;
import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.NonNull;

import com.lanretro.feature.linkguard.feature.LinkGuardFeature;
import com.lanretro.feature.linkguard.internal.core.CoreController;
import com.lanretro.feature.linkguard.internal.core.EventDispatcher;
import com.lanretro.feature.linkguard.internal.core.LinkGuardManager;
import com.lanretro.feature.linkguard.internal.core.SystemEventReceiver;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.featurelib.App;

public final class UiFactory {
    /**
     * Created eagerly at class load; the instance holds no state and every method of the class is
     * static.
     */
    private static UiFactory instance = new UiFactory();

    @NonNull
    public static UiFactory getInstance() {
        return instance;
    }

    /**
     * Shorthand for getFeatureStatus with the license feature id.
     */
    public static int getLicenseStatus(@NonNull Context context) {
        return getFeature(context).getFeatureStatus("lg_license_id").getStatus();
    }

    @NonNull
    public static LinkGuardFeature getFeature(@NonNull Context context) {
        // Resolves the feature through the App bound to the context.
        return App.fromContext(context).getFeature(LinkGuardFeature.class);
    }

    @NonNull
    public static LinkGuardManager getCoreService(@NonNull Context context) {
        return LinkGuardManager.getInstance(context);
    }

    @NonNull
    public static CoreController createCoreController(@NonNull Context context) {
        return new CoreController(context);
    }

    @NonNull
    public static String getAppId(@NonNull Context context) {
        // Constructs a PslInitializer before calling its static createFiHelper; the constructed
        // object is discarded.
        new PslInitializer();
        return PslInitializer.createFiHelper().getAppId(context);
    }

    @NonNull
    public static LinkGuardUiManager getUiManager(@NonNull Context context) {
        return LinkGuardUiManager.getInstance(context);
    }

    @NonNull
    public static EventDispatcher createCoreManager(@NonNull Context context) {
        return new EventDispatcher(context);
    }

    @NonNull
    public static AnalyzingUi createAnalyzingUi(@NonNull Context context) {
        return new AnalyzingUi(context);
    }

    @NonNull
    public static ChooserUiLauncher createResultUi(@NonNull Context context) {
        return new ChooserUiLauncher(context);
    }

    /**
     * Looks up the named feature's status on the link-guard feature and returns its integer value.
     */
    public static int getFeatureStatus(@NonNull Context context, @NonNull String featureId) {
        return getFeature(context).getFeatureStatus(featureId).getStatus();
    }

    @NonNull
    public static SystemEventReceiver createSystemEventReceiver() {
        return new SystemEventReceiver();
    }

    @NonNull
    public static IntentFilter createIntentFilter() {
        return new IntentFilter();
    }

    public static AlarmManager getAlarmManager(@NonNull Context context) {
        // Unlike the annotated methods, this may return null when the alarm service is
        // unavailable.
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }
}

package com.lanretro.accessibilityhelper;

import android.content.ComponentName;
import android.content.res.Configuration;
import android.view.accessibility.AccessibilityEvent;

import com.lanretro.mobilesecurity.appadvisor.ScanAccessibilityService;

/**
 * Accessibility service component lifecycle management
 * prevent parent service class from hard-coding methods which collide to components.
 */
public interface AccessibilityServiceListener {

    /**
     * Called by the system when the service is first created.  Do not call this method directly.
     */
    void onCreate(ScanAccessibilityService service);

    /**
     * Called by the system to notify a Service that it is no longer used and is being removed.  The
     * service should clean up any resources it holds (threads, registered
     * receivers, etc) at this point.  Upon return, there will be no more calls
     * in to this Service object and it is effectively dead.  Do not call this method directly.
     */
    void onDestroy();

    /**
     * Called by the system when it detects new accessibility service connected.  Do not call this
     * method directly.
     */
    void onServiceConnected();

    /**
     * Called by the system when accessibility events that this service reports are fired.  The
     * minimum timeout, packageNames, and types configurations will be used here as filters.  Do not
     * call this method directly.
     *
     * @param event Accessibility event
     */
    void onAccessibilityEvent(AccessibilityEvent event);

    /**
     * Called by the system when the device configuration changes while your
     * component is running.  Do not call this method directly.
     *
     * @param newConfig The new device configuration.
     */
    void onConfigurationChanged(Configuration newConfig);

    /**
     * Whether the listener watches the app window that came to the foreground (the package and
     * class of a window state change); only a watched window is entered and left. None by default.
     */
    default boolean isMonitoredApp(ComponentName componentName) {
        return false;
    }

    /** A watched window came to the foreground. */
    default void onEnterApp(ComponentName componentName) {
    }

    /** The watched window left the foreground. */
    default void onExitApp(ComponentName componentName) {
    }
}

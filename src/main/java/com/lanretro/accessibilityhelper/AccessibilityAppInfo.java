/*
 * Works out which app component is in front for an accessibility service from its stream of
 * events, and returns the last known one when an event changes nothing, so callers always get a
 * non-null value. Window state changes store their package and class per window id in a small LRU
 * cache. They update the current component only when their window is the active one. A content
 * change from another window that has become active restores that window's cached component. A
 * stored component keeps its class only if the package manager knows it as an activity or the
 * class implements DialogInterface; otherwise only the package is kept.
 */
package com.lanretro.accessibilityhelper;

import android.accessibilityservice.AccessibilityService;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.util.LruCache;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lanretro.symlog.SymLogger;

/**
 * Handle application change info
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class AccessibilityAppInfo {
    private static final String TAG = "AccessibilityAppInfo";
    private static final int COMPONENT_CACHE_SIZE = 4;
    /**
     * Starts as an empty package and empty class, and is returned until a qualifying event
     * arrives.
     */
    private ComponentName mCurrentComponent = new ComponentName("", "");
    /**
     * -1 means no active window seen yet; content-change events from this same window skip the
     * active-window lookup.
     */
    private int mActiveWindowId = -1;
    /**
     * Window id to last state-change component, holding at most 4 entries with the least recently
     * used evicted.
     */
    private final LruCache<Integer, ComponentName> mComponentCache = new LruCache<>(COMPONENT_CACHE_SIZE);

    /**
     * Get the associated component from event.
     * Activities are checked with the package manager, dialogs by their class.
     *
     * @param event An AccessibilityEvent
     * @param accessibilityService serve to check the active window id
     * @return the current component, never null
     */
    @NonNull
    public ComponentName getComponentName(@NonNull AccessibilityEvent event, @NonNull AccessibilityService accessibilityService) {
        // Null input returns the last known component instead of throwing, even though the
        // parameters are annotated non-null.
        if (event == null || event.getPackageName() == null || event.getClassName() == null || accessibilityService == null) {
            SymLogger.debug(TAG, "accessibilityService or event or package or class name is null");
            return mCurrentComponent;
        }

        if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            ComponentName cachedComponentName = new ComponentName(event.getPackageName().toString(),
                    event.getClassName().toString());
            // Cached before the active check, so a later content change from this window can
            // restore it after the window becomes active.
            mComponentCache.put(event.getWindowId(), cachedComponentName);
            int activeWindowId = getActiveWindowId(event, accessibilityService);
            // Example: an event from window 7 while the active root reports window 3 is only
            // cached, and the current component stays as it was.
            if (event.getWindowId() != activeWindowId) {
                SymLogger.debug(TAG, "ignoring event from not-active window");
            } else {
                mActiveWindowId = event.getWindowId();
                mCurrentComponent = getComponentName(accessibilityService.getApplicationContext(), cachedComponentName);
            }
        } else if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                && event.getWindowId() != mActiveWindowId) {
            // Only reached for content changes from a window other than the tracked one; those
            // from the tracked window fall through and return the current component unchanged.
            int activeWindowId = getActiveWindowId(event, accessibilityService);
            if (event.getWindowId() != activeWindowId) {
                return mCurrentComponent;
            }
            // Null when the window never sent a state change or its entry was evicted, in which
            // case the current component is kept.
            ComponentName cachedComponentName = mComponentCache.get(event.getWindowId());
            if (cachedComponentName != null) {
                mActiveWindowId = event.getWindowId();
                mCurrentComponent = getComponentName(accessibilityService.getApplicationContext(), cachedComponentName);
                SymLogger.debug(TAG, "windowid=" + event.getWindowId() + " component=" + cachedComponentName.flattenToShortString());
            }
        }
        return mCurrentComponent;
    }

    private ComponentName getComponentName(@NonNull Context context, @NonNull ComponentName cachedComponentName) {
        // The dialog check runs only when the package manager does not know the component as an
        // activity.
        boolean isTopLevel = isActivity(context, cachedComponentName) || isDialog(cachedComponentName.getClassName());
        if (!isTopLevel) {
            // Example: package "p" with class "p.SomeView", neither activity nor dialog, becomes
            // package "p" with an empty class name.
            return new ComponentName(cachedComponentName.getPackageName(), "");
        }
        return cachedComponentName;
    }

    private int getActiveWindowId(AccessibilityEvent event, AccessibilityService accessibilityService) {
        // Falls back to the event's own window id, so before Jelly Bean or with no active root the
        // event always counts as active.
        int activeWindowId = event.getWindowId();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // prefer the window id of the root node in the active window
            AccessibilityNodeInfo activeRoot = accessibilityService.getRootInActiveWindow();
            if (activeRoot != null) {
                activeWindowId = activeRoot.getWindowId();
                // The root node is released once its id is read.
                AccessibilityHelper.recycle(activeRoot);
            }
        }
        return activeWindowId;
    }

    private boolean isActivity(@NonNull Context context, @NonNull ComponentName componentName) {
        try {
            // Throws NameNotFoundException when no activity with this name is registered, which
            // maps to false.
            context.getPackageManager().getActivityInfo(componentName, 0);
            return true;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            // not an activity
        }
        return false;
    }

    private boolean isDialog(@NonNull String className) {
        try {
            // Class.forName uses this class's loader, so a class it cannot load counts as not a
            // dialog.
            return DialogInterface.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException e) {
            // not a dialog
        }
        return false;
    }
}

/*
 * Loads pluggable accessibility listeners named in this service's manifest meta-data, creates them
 * by reflection, and passes the service's callbacks on to each one. onCreate must run first,
 * because it builds the listener list that every later callback iterates. On a window-state change
 * the service records the new foreground component in foregroundWindow. Each listener then leaves
 * the window it had entered (tracked in enteredWindows) and enters the new one if it monitors it,
 * before the raw event is forwarded. onDestroy notifies the listeners and then clears both the
 * list and the map.
 */
package com.lanretro.mobilesecurity.appadvisor;

import android.accessibilityservice.AccessibilityService;
import android.accessibilityservice.AccessibilityServiceInfo;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import com.lanretro.accessibilityhelper.AccessibilityAsyncTask;
import com.lanretro.accessibilityhelper.AccessibilityServiceListener;
import com.lanretro.accessibilityhelper.Utils;
import com.lanretro.symlog.SymLogger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class ScanAccessibilityService extends AccessibilityService {
	private static final String TAG = "AccessibilityService";

	private AccessibilityServiceInfo serviceInfo;

	/**
	 * Built once in onCreate and holds only instances that implement AccessibilityServiceListener;
	 * null before onCreate runs.
	 */
	private List<AccessibilityServiceListener> listeners;

	/** The foreground window each listener watches and has entered. */
	private final Map<AccessibilityServiceListener, ComponentName> enteredWindows = new HashMap<>();

	/**
	 * Last component reported by TYPE_WINDOW_STATE_CHANGED, null until the first such event.
	 * Repeated events for the same window cause no exit or enter calls: for events A, A, B,
	 * listeners watching A enter it once, the second A does nothing, and B makes them leave A.
	 */
	private ComponentName foregroundWindow;

	@Override
	public void onCreate() {
		super.onCreate();
		SymLogger.info(TAG, "onCreate");
		if (Utils.isAndroid8()) {
			// Empty the shared AccessibilityNodeInfo pool via reflection
			try {
				SymLogger.debug(TAG, "applying patch for AccessibilityNodeInfo pool");
				// Sets the pool's size to 0 and swaps its backing array for an empty one. Any
				// reflective failure below is only logged, and startup goes on to load the
				// listeners.
				Field poolField = AccessibilityNodeInfo.class.getDeclaredField("sPool");
				poolField.setAccessible(true);
				Class<?> poolClass = Class.forName("android.util.Pools$SimplePool");
				Field poolArrayField = poolClass.getDeclaredField("mPool");
				poolArrayField.setAccessible(true);
				Field poolSizeField = poolClass.getDeclaredField("mPoolSize");
				poolSizeField.setAccessible(true);
				Object pool = poolField.get(null);
				poolSizeField.setInt(pool,0);
				poolArrayField.set(pool,new Object[0]);
				SymLogger.debug(TAG, "successfully applied patch to AccessibilityNodeInfo pool");
			} catch (ClassNotFoundException e) {
				SymLogger.warn(TAG, e.getMessage(), e);
			} catch (NoSuchFieldException e) {
				SymLogger.warn(TAG, e.getMessage(), e);
			} catch (IllegalAccessException e) {
				SymLogger.warn(TAG, e.getMessage(), e);
			} catch (IllegalArgumentException e) {
				SymLogger.warn(TAG, e.getMessage(), e);
			} catch (SecurityException e) {
				SymLogger.warn(TAG, e.getMessage(), e);
			}
		} else {
			SymLogger.debug(TAG, "skipping patch for AccessibilityNodeInfo pool");
		}
		Context ctx = getApplicationContext();
		// The listener class names come from meta-data, so listeners are created in the order the
		// bundle yields its keys.
		List<String> listenerClassNames = getListenerNames(ctx, getClass());
		this.listeners = createListeners(ctx, listenerClassNames);
		StringBuilder sb = new StringBuilder("inject ");
		sb.append(listeners.size()).append(" listeners.");
		for (AccessibilityServiceListener l : listeners) {
			l.onCreate(this);
		}
	}

	@Override
	@SuppressLint("InlinedApi")
	public void onServiceConnected() {
		super.onServiceConnected();
		SymLogger.info(TAG, "onServiceConnected");
		// A fresh info object is built on every connection. Null packageNames means events are not
		// filtered by package.
		this.serviceInfo = new AccessibilityServiceInfo();
		this.serviceInfo.feedbackType = AccessibilityServiceInfo.FEEDBACK_GENERIC;
		this.serviceInfo.notificationTimeout = 100;
		this.serviceInfo.packageNames = null;
		// FLAG_REPORT_VIEW_IDS exists only from API 18, so older releases get no flags.
		if(Build.VERSION.SDK_INT >= 18)
		{
			this.serviceInfo.flags = AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS;
		}
		else
		{
			this.serviceInfo.flags = 0;
		}
		for (AccessibilityServiceListener l : listeners) {
			l.onServiceConnected();
		}
	}

	@Override
	public void onDestroy() {
		SymLogger.info(TAG, "onDestroy");
		// Listeners are notified before the list is cleared, and super.onDestroy runs last, after
		// the pending async tasks are dropped.
		for (AccessibilityServiceListener l : listeners) {
			l.onDestroy();
		}
		listeners.clear();
		enteredWindows.clear();
		AccessibilityAsyncTask.clearAllTasks();
		super.onDestroy();
	}

	@Override
	public void onAccessibilityEvent(AccessibilityEvent event) {
		if (event.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
				&& event.getPackageName() != null && event.getClassName() != null) {
			ComponentName window = new ComponentName(event.getPackageName().toString(), event.getClassName().toString());
			// A new foreground window: listeners leave the one they entered and enter the new one
			// if they watch it.
			if (!window.equals(foregroundWindow)) {
				foregroundWindow = window;
				for (AccessibilityServiceListener l : listeners) {
					// Removing the entry before the membership check means a listener never stays
					// mapped to a window it has left.
					ComponentName left = enteredWindows.remove(l);
					if (left != null) {
						l.onExitApp(left);
					}
					if (l.isMonitoredApp(window)) {
						enteredWindows.put(l, window);
						l.onEnterApp(window);
					}
				}
			}
		}
		// Every event, window changes included, is forwarded after the enter and exit calls, so a
		// listener sees onEnterApp before the event that caused it.
		for (AccessibilityServiceListener l : listeners) {
			l.onAccessibilityEvent(event);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration configuration) {
		super.onConfigurationChanged(configuration);
		for (AccessibilityServiceListener l : listeners) {
			l.onConfigurationChanged(configuration);
		}
	}

	@Override
	public void onInterrupt() {
		SymLogger.info(TAG, "service been interrupted.");
	}

	/**
	 * Returns the key of each meta-data entry whose value is the string "accessibility.listener";
	 * each such key is taken as a class name. Non-string values are ignored, and if the service
	 * component cannot be found the result is empty.
	 */
	private static List<String> getListenerNames(Context ctx, Class<?> serviceClass) {
		List<String> listenerNames = new ArrayList<String>();
		//get meta-data from Service to constructs listener list.
		ComponentName cn = new ComponentName(ctx, serviceClass);
		try {
			ServiceInfo info = ctx.getPackageManager().getServiceInfo(cn, PackageManager.GET_META_DATA);
			Bundle bundle = info.metaData;
			Set<String> keySet = bundle.keySet();
			for (String k : keySet) {
				Object o = bundle.get(k);
				if (null != o) {
					if (o instanceof String) {
						String value = (String) o;
						if ("accessibility.listener".equals(value)) {
							listenerNames.add(k);
						}
					}
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			SymLogger.warn(TAG, "no accessibility listeners injected.");
		}
		return listenerNames;
	}

	@SuppressWarnings("Convert2Diamond")
	private static List<AccessibilityServiceListener> createListeners(Context ctx, List<String> listenerNames) {
		List<AccessibilityServiceListener> ret = new ArrayList<AccessibilityServiceListener>();
		for (String className : listenerNames) {
			Class<?> clz = null;
			try {
				clz = Class.forName(className);
			} catch (ClassNotFoundException e) {
				SymLogger.error(TAG, "can not initiate listener: " + String.valueOf(className));
				continue;
			}
			Object instance = newInstanceOf(clz, true, ctx);
			if (null == instance) {
				instance = newInstanceOf(clz, false, null);
			}
			if (null == instance) {
				SymLogger.error(TAG, "can not create instance: " + String.valueOf(className));
				continue;
			}
			if (instance instanceof AccessibilityServiceListener) {
				final AccessibilityServiceListener listener = (AccessibilityServiceListener) instance;
				ret.add(listener);
			} else {
				SymLogger.error(TAG, "the class is not a listener " + String.valueOf(instance.getClass()));
			}
		}
		return ret;
	}

	/**
	 * Returns null on any failure. A missing constructor is not logged, so the caller can quietly
	 * fall back to the other signature.
	 */
	private static Object newInstanceOf(Class<?> listenerClass, boolean inject, Context ctx) {
		Object obj = null;
		try {

			final Constructor<?> ctor;
			if(inject)
			{
				ctor = listenerClass.getConstructor(new Class<?>[]{Context.class});
			}
			else
			{
				ctor = listenerClass.getConstructor(new Class<?>[]{});
			}
			// With inject set, the Context is the single argument; otherwise the constructor is
			// called with no arguments.
			obj = ctor.newInstance(inject ? new Object[] { ctx } : new Object[] {});
		} catch (NoSuchMethodException e) {
			// do nothing
		} catch (IllegalAccessException e) {
			SymLogger.error(TAG, "IllegalAccessException when newInstance.");
		} catch (InstantiationException e) {
			SymLogger.error(TAG, "InstantiationException when newInstance.");
		} catch (IllegalArgumentException e) {
			SymLogger.error(TAG, "IllegalArgumentException when newInstance.");
		} catch (InvocationTargetException e) {
			SymLogger.error(TAG, "InvocationTargetException when newInstance.");
		}
		return obj;
	}
}

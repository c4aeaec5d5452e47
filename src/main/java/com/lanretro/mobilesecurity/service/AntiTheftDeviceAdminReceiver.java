/*
 * Device-admin receiver that passes each admin event on to listener classes named in its own
 * manifest meta-data. On the first broadcast an instance receives, it reads the meta-data, loads
 * each named class by reflection and keeps those that implement AntiTheftAdminListener.
 * super.onReceive then dispatches to the overridden callbacks, which loop over that list. For a
 * disable request, the listeners' warning messages are joined into one.
 */
package com.lanretro.mobilesecurity.service;

import android.app.admin.DeviceAdminReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class AntiTheftDeviceAdminReceiver extends DeviceAdminReceiver {

    private static final String TAG = "DeviceAdminReceiver";

    private static final String ADMIN_LISTENER_NAME = "admin.listener";

    /**
     * Stays null until the first onReceive, and after loading it is never null, though it may be
     * empty. Android creates a new instance of a manifest-declared receiver for each broadcast, so
     * loading normally repeats every time.
     */
    private List<AntiTheftAdminListener> listeners;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (listeners == null) {
            List<String> listenerNames = readListenerNames(context, getClass());
            listeners = createListeners(listenerNames);
        }

        // Dispatch must follow loading, because the base class calls onEnabled and the other
        // callbacks from here, and they do nothing while the list is null.
        super.onReceive(context, intent);
    }

    /**
     * Collects the meta-data keys of this receiver whose value is the string marker, and treats
     * each key as a listener class name. For example, an entry named com.example.Lock with the
     * value admin.listener yields com.example.Lock. If the receiver cannot be found, the error is
     * logged and an empty list is returned.
     */
    private static List<String> readListenerNames(Context context, Class<?> clazz) {
        SymLogger.debug(TAG, "get component info.");

        List<String> names = new ArrayList<>();
        ComponentName cn = new ComponentName(context, clazz);
        PackageManager packageManager = context.getPackageManager();
        ActivityInfo info;
        try {
            info = packageManager.getReceiverInfo(cn, PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            for (String key : meta.keySet()) {
                Object value = meta.get(key);
                if (value != null && value instanceof String) {
                    String val = (String) value;
                    if (ADMIN_LISTENER_NAME.equals(val)) {
                        SymLogger.debug(TAG, "listener: " + key);
                        names.add(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            SymLogger.error(TAG, "no admin listeners injected.");
        }

        return names;
    }

    /**
     * Turns class names into listener objects in the order of the names. A name is skipped, with a
     * log line, when its class is missing, when it cannot be constructed, or when the instance
     * does not implement AntiTheftAdminListener, so these failures drop only that entry.
     */
    private static List<AntiTheftAdminListener> createListeners(List<String> names) {
        SymLogger.debug(TAG, "create listeners.");

        List<AntiTheftAdminListener> listeners = new ArrayList<>();

        for (String name : names) {
            Class<?> c;
            try {
                c = Class.forName(name);
            } catch (ClassNotFoundException e) {
                SymLogger.error(TAG, "can not create listener: " + name);
                continue;
            }

            Object instance = instantiateListener(c);
            if (instance == null) {
                SymLogger.debug(TAG, "can not create instance: " + name);
                continue;
            }

            if (instance instanceof AntiTheftAdminListener) {
                listeners.add((AntiTheftAdminListener) instance);
            } else {
                SymLogger.debug(TAG, "the class is not a listener " + instance.getClass());
            }
        }

        return listeners;
    }

    /**
     * Calls the public no-argument constructor and returns null on any of the listed reflection
     * failures. An exception thrown inside the constructor arrives as InvocationTargetException,
     * which is also logged and turned into null.
     */
    private static Object instantiateListener(Class<?> c) {
        try {
            return c.getConstructor().newInstance();
        } catch (NoSuchMethodException e) {
            SymLogger.error(TAG, "NoSuchMethodException when getConstructor.");
        } catch (IllegalAccessException e) {
            SymLogger.error(TAG, "IllegalAccessException when newInstance.");
        } catch (InstantiationException e) {
            SymLogger.error(TAG, "InstantiationException when newInstance.");
        } catch (IllegalArgumentException e) {
            SymLogger.error(TAG, "IllegalArgumentException when newInstance.");
        } catch (InvocationTargetException e) {
            SymLogger.error(TAG, "InvocationTargetException when newInstance.");
        }

        return null;
    }

    @Override
    public void onEnabled(Context context, Intent intent) {
        // Each forwarding callback checks for null before looping, and it calls the listeners in
        // list order.
        if (listeners != null) {
            for (AntiTheftAdminListener listener : listeners) {
                listener.onEnabled(context, intent);
            }
        }
    }

    @Override
    public void onDisabled(Context context, Intent intent) {
        if (listeners != null) {
            for (AntiTheftAdminListener listener : listeners) {
                listener.onDisabled(context, intent);
            }
        }
    }

    @Override
    public CharSequence onDisableRequested(Context context, Intent intent) {
        // Non-empty messages are joined with a newline, and null or empty ones are dropped. With
        // listeners returning "Locks phone", null and "Stops tracking", the loop gives "Locks
        // phone\nStops tracking".
        CharSequence result = "";
        if (listeners != null) {
            for (AntiTheftAdminListener listener : listeners) {
                CharSequence val = listener.onDisableRequested(context, intent);
                StringBuilder sb = new StringBuilder();
                sb.append(result);
                if (TextUtils.isEmpty(val)) {
                    val = "";
                } else if (!TextUtils.isEmpty(result)) {
                    val = "\n" + val;
                }
                sb.append(val);
                result = sb.toString();
            }
        }

        // Returning null rather than an empty string tells the system there is no warning to show
        // when no listener supplied any text.
        return TextUtils.isEmpty(result) ? null : result;
    }

    @Override
    public void onPasswordFailed(Context context, Intent intent) {
        if (listeners != null) {
            for (AntiTheftAdminListener listener : listeners) {
                listener.onPasswordFailed(context, intent);
            }
        }
    }

    @Override
    public void onPasswordChanged(Context context, Intent intent) {
        if (listeners != null) {
            for (AntiTheftAdminListener listener : listeners) {
                listener.onPasswordChanged(context, intent);
            }
        }
    }

}

package com.lanretro.systeminfo;

import android.os.Build;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's system information by property name (written from its caller, the beachhead
 * endpoint): "maf.si.android.os.Build.X" is the field X of {@link Build},
 * "maf.si.android.os.SystemProperties.NAME" the system property NAME; a value that cannot be read
 * is empty.
 */
public final class SystemInfoManager {
    public interface InfoListener {
        void onInfo(Map<String, String> info);
    }

    private static final String BUILD = "maf.si.android.os.Build.";
    private static final String PROPERTY = "maf.si.android.os.SystemProperties.";
    private static SystemInfoManager instance;

    public static synchronized SystemInfoManager getInstance() {
        if (instance == null) {
            instance = new SystemInfoManager();
        }
        return instance;
    }

    public void requestInfo(InfoListener listener, List<String> properties) {
        Map<String, String> info = new HashMap<String, String>();
        for (String property : properties) {
            String value = "";
            try {
                if (property.startsWith(BUILD)) {
                    Object field = Build.class.getField(property.substring(BUILD.length())).get(null);
                    value = field == null ? "" : String.valueOf(field);
                } else if (property.startsWith(PROPERTY)) {
                    Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class);
                    value = String.valueOf(get.invoke(null, property.substring(PROPERTY.length())));
                }
            } catch (ReflectiveOperationException e) {
                value = "";
            }
            info.put(property, value);
        }
        listener.onInfo(info);
    }
}

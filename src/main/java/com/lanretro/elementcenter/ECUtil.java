package com.lanretro.elementcenter;

import android.os.Looper;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The element center's helpers (written from ECNode and ECMonitor): beacons, node identifier
 * copies, bus comparison, the main-thread check and lookups (addresses by their attributes,
 * elements, actions and action addresses by identity).
 */
final class ECUtil {
    private ECUtil() {
    }

    static String newBeacon() {
        return UUID.randomUUID().toString();
    }

    static String[] copyNid(String[] nid) {
        return nid == null ? null : nid.clone();
    }

    static boolean sameBus(String[] a, String[] b) {
        return a != null && b != null && Arrays.equals(a, b);
    }

    static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    /** The monitor is run by the main thread. */
    static boolean isControlThread() {
        return isMainThread();
    }

    /** Addresses are matched by their attributes. */
    static int indexOfAddress(List<ECElementAddress> addresses, ECElementAddress address) {
        return addresses.indexOf(address);
    }

    static int indexOfElement(List<ECElement> elements, ECElement element) {
        return indexOfItem(elements, element);
    }

    static int elementIndex(List<ECElement> elements, ECElement element) {
        return indexOfItem(elements, element);
    }

    static int indexOfAction(List<ECActionAddress> addresses, ECActionAddress address) {
        return indexOfItem(addresses, address);
    }

    static boolean containsAction(List<ECAction> actions, ECAction action) {
        return indexOfItem(actions, action) >= 0;
    }

    private static int indexOfItem(List<?> list, Object item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                return i;
            }
        }
        return -1;
    }
}

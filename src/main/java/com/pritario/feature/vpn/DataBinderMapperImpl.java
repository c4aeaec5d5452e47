/*
 * Static lookup tables: an empty int map, a holder whose static block only allocates an empty map,
 * and a name table filled when BindingNameHolder first loads.
 */
package com.pritario.feature.vpn;

import android.util.SparseArray;
import android.util.SparseIntArray;

import d.n.j_2;

import java.util.HashMap;

public class DataBinderMapperImpl extends j_2 {
    public static final SparseIntArray emptyIntArray = new SparseIntArray(0);

    public static class DefaultMapHolder {
        static {
            new HashMap<>(0);
        }
    }

    public static class BindingNameHolder {
        public static final SparseArray<String> bindingNames;

        static {
            SparseArray<String> sparseArray = new SparseArray<>(1);
            bindingNames = sparseArray;
            // Index 0 is the only entry, and it maps to "_all".
            sparseArray.put(0, "_all");
        }
    }
}

/*
 * Turns the entries of a Bundle into Gson-serializable key, type and value strings and back again,
 * so that job extras can be stored inside ConstraintJobInfo and rebuilt by its getExtras.
 * fromBundle keeps only values whose runtime class is Boolean, Double, Integer, Long or String.
 * toBundle reads each value back according to the stored class name.
 */
package com.lanretro.constraintsscheduler;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Class to store the data from getExtras bundle
 */
final class BundleData {

    @SerializedName("key")
    private String key;

    /**
     * Holds the fully qualified runtime class name, which is matched against the TYPE_ constants
     * below.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("value")
    private String value;

    final String getKey() {
        return key;
    }

    final String getType() {
        return type;
    }

    final String getValue() {
        return value;
    }

    BundleData(String key, String type, String value) {
        this.key = key;
        this.type = type;
        this.value = value;
    }

    /**
     * Used by fromBundle, which fills in the fields directly.
     */
    private BundleData() {

    }

    /**
     * Converts a given {@link Bundle} into {@link List} of {@link BundleData} instances.
     *
     * @param bundle Object of type {@link Bundle} to be converted
     * @return a {@link List} of {@link BundleData} instances
     */
    static List<BundleData> fromBundle(Bundle bundle) {
        Set<String> keys = bundle.keySet();
        List<BundleData> list = new ArrayList<>();

        for (String key : keys) {
            Object value = bundle.get(key);
            // Keys mapped to null are skipped, so they do not survive a round trip.
            if (value != null) {
                String dataString = null;
                // A boxed int gives "java.lang.Integer". Any class not matched below, such as
                // Float, arrays or Parcelables, falls to default and is dropped.
                String type = value.getClass().getName();
                SymLogger.debug("BundleData", "class name : " + type);
                switch (type) {
                    case TYPE_BOOLEAN:
                    case TYPE_DOUBLE:
                    case TYPE_INTEGER:
                    case TYPE_LONG:
                        // The boxed value's toString, for example Integer 42 giving "42", is what
                        // toBundle parses back with the matching parse method.
                        dataString = value.toString();
                        break;
                    case TYPE_STRING:
                        dataString = (String) value;
                        break;
                    default:
                        break;
                }
                if (dataString != null) {
                    BundleData bundleData = new BundleData();
                    bundleData.key = key;
                    bundleData.type = type;
                    bundleData.value = dataString;
                    SymLogger.debug("BundleData",
                            "From Bundle - key : " + key + " type : " + value.getClass().getName()
                                    + " value : " + dataString);
                    list.add(bundleData);
                }
            }
        }
        return list;
    }

    /**
     * Converts a given {@link List} of {@link BundleData} instances into {@link Bundle}
     *
     * @param bundleDataList a {@link List} of {@link BundleData} instances
     * @return a {@link Bundle} Instance
     */
    static Bundle toBundle(List<BundleData> bundleDataList) {
        Bundle bundle = new Bundle();

        for (BundleData data : bundleDataList) {
            String key = data.key;
            // type must not be null, because switching on a null String throws
            // NullPointerException.
            switch (data.type) {
                case TYPE_LONG:
                    // The parse methods throw NumberFormatException on non-numeric text. Entries
                    // produced by fromBundle parse back.
                    bundle.putLong(key, Long.parseLong(data.value));
                    break;
                case TYPE_INTEGER:
                    bundle.putInt(key, Integer.parseInt(data.value));
                    break;
                case TYPE_DOUBLE:
                    bundle.putDouble(key, Double.parseDouble(data.value));
                    break;
                case TYPE_STRING:
                    bundle.putString(key, data.value);
                    break;
                case TYPE_BOOLEAN:
                    bundle.putBoolean(key, Boolean.parseBoolean(data.value));
                    break;
                // Entries with an unrecognised type are left out of the Bundle without error.
                default:
                    break;
            }
        }
        return bundle;
    }

    private static final String TYPE_DOUBLE = "java.lang.Double";
    private static final String TYPE_BOOLEAN = "java.lang.Boolean";
    private static final String TYPE_INTEGER = "java.lang.Integer";
    private static final String TYPE_STRING = "java.lang.String";
    private static final String TYPE_LONG = "java.lang.Long";
}

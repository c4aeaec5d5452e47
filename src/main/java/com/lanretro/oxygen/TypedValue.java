/*
 * Pairs a DataStoreV2 data type with its Java value, the unit DataNode keeps per name. Equality
 * and hashing cover both type and value.
 */
package com.lanretro.oxygen;

import com.lanretro.oxygen.datastore.v2.messages.DataStoreV2$Value$DataTypeID;

final class TypedValue {
    public DataStoreV2$Value$DataTypeID type;
    public Object value;

    public TypedValue() {
    }

    public TypedValue(DataStoreV2$Value$DataTypeID type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public final int hashCode() {
        // A null value contributes 0, consistent with equals treating two nulls as equal.
        return this.value != null ? this.type.hashCode() ^ this.value.hashCode() : this.type.hashCode() ^ 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof TypedValue) {
            TypedValue tvo = (TypedValue) o;
            // A TID_NIL value is null, so a null value only equals another null value; putValue
            // reaches this whenever such an entry is overwritten on a clean node.
            return this.type == tvo.type
                    && (this.value == null ? tvo.value == null : this.value.equals(tvo.value));
        } else {
            return false;
        }
    }

    /**
     * Each getter casts value, so calling one that does not match the stored Java type throws
     * ClassCastException; getTimestamp reads the same Long as getLong.
     */
    public final int getBoolAsInt() {
        return ((Boolean) this.value).booleanValue() ? 1 : 0;
    }

    public final int getInt() {
        return ((Integer) this.value).intValue();
    }

    public final long getLong() {
        return ((Long) this.value).longValue();
    }

    public final long getTimestamp() {
        return ((Long) this.value).longValue();
    }
}

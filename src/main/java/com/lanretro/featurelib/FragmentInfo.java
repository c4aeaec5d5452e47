/*
 * Parcelable descriptor of a fragment: class name, arguments Bundle and display order, built from
 * a FragmentInfoBuilder and turned into a live fragment by createFragment. Sorting uses order,
 * while equals and hashCode use only the class name, so two infos for the same class are equal
 * despite different arguments or order.
 */
package com.lanretro.featurelib;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

/**
 * Describes a fragment by class name, its arguments and its display order.
 */
public class FragmentInfo implements Parcelable, Comparable {
    public static final Parcelable.Creator<FragmentInfo> CREATOR = new FragmentInfoCreator();
    private String className;
    private Bundle arguments;
    private int order;

    /**
     * Orders infos by their display order.
     */
    @Override
    public int compareTo(Object other) {
        // Ascending by order: for orders 2 and 5 the result is -3, so the info with order 2 sorts
        // first.
        return order - ((FragmentInfo) other).order;
    }

    FragmentInfo(@NonNull FragmentInfoBuilder builder) {
        className = builder.className;
        arguments = builder.arguments;
        order = builder.order;
    }

    protected FragmentInfo(@NonNull Parcel in) {
        // Fields are read in the order writeToParcel writes them (string, Bundle, int); changing
        // one side requires changing the other.
        className = in.readString();
        // The Bundle is read with this class's loader so Parcelable values among the arguments can
        // be resolved.
        arguments = in.readBundle(getClass().getClassLoader());
        order = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeBundle(arguments);
        dest.writeInt(order);
    }

    public final String getClassName() {
        return className;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final int getOrder() {
        return order;
    }

    public final Fragment createFragment(@NonNull Context context) {
        return Fragment.instantiate(context, className, arguments);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o){
            return true;
        }
        if (o == null || o.getClass() != this.getClass()) {
            return false;
        }
        FragmentInfo fi = (FragmentInfo) o;
        return className.equals(fi.className);
    }

    @Override
    public int hashCode() {
        return className.hashCode() + 155;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}

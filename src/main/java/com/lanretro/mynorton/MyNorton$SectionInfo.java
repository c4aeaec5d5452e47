/*
 * Parcelable description of a UI section: an id, a Fragment class stored by name, and the
 * arguments to create it with. writeToParcel and the Parcel constructor write and read id, class
 * name and bundle in the same order. createFragment then rebuilds the Fragment by reflection from
 * the stored class name.
 */
package com.lanretro.mynorton;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public class MyNorton$SectionInfo implements Parcelable {

    public static final Parcelable.Creator<MyNorton$SectionInfo> CREATOR = new SectionInfoCreator();

    public final Bundle args;

    public final String id;

    public final String className;

    public MyNorton$SectionInfo(String id, Class<? extends Fragment> className) {
        // Omitting arguments means Bundle.EMPTY, the shared empty bundle, rather than a new one.
        this(id, className, Bundle.EMPTY);
    }

    public MyNorton$SectionInfo(String id, Class<? extends Fragment> className, Bundle args) {
        this(id, className.getName(), args);
    }

    private MyNorton$SectionInfo(String id, String className, Bundle args) {
        this.id = id;
        this.className = className;
        this.args = args;
    }

    public final Fragment createFragment(Context context) {
        // Each call builds a new Fragment instance from the same class name and arguments.
        return Fragment.instantiate(context, this.className, this.args);
    }

    MyNorton$SectionInfo(@NonNull Parcel in) {
        this.id = in.readString();
        this.className = in.readString();
        // Fields must be read in the order writeToParcel writes them: id, class name, then bundle.
        this.args = in.readBundle(this.getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.className);
        dest.writeBundle(this.args);
    }

    @Override
    public String toString() {
        return "SectionInfo{" + "mId=" + this.id + ", mClassName='" + this.className + '\'' + ", mArgs="
                + this.args + '}';
    }
}

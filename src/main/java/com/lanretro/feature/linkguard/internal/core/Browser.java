/*
 * Wraps one browser activity's ComponentName together with two flags, whether it is the paired
 * browser and whether it is among the default browsers, and resolves its display label and icon
 * through the PackageManager on demand. Label and icon lookups read the activity's own resource
 * first and fall back to the application's, giving null when the package cannot be found. Equality
 * and hashing depend only on the component, and the Parcelable write and read sides must keep the
 * same field order.
 */
package com.lanretro.feature.linkguard.internal.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.lanretro.feature.linkguard.ResourceIds;

/**
 * Packaging the properties of a browser
 */
public class Browser implements Parcelable {
    /**
     * The Parcel constructor rejects a null component but the public constructor does not check,
     * which is why equals and hashCode tolerate null.
     */
    private final ComponentName mComponent;
    private boolean paired;
    private boolean defaultBrowser;

    /**
     * Constructor
     * @param component
     * @param paired
     * @param defaultBrowser
     */
    public Browser(ComponentName component, boolean paired, boolean defaultBrowser) {
        mComponent = component;
        this.paired = paired;
        this.defaultBrowser = defaultBrowser;
    }

    public Browser(Parcel in) {
        // Fields are read in the order writeToParcel writes them: component, then paired, then
        // defaultBrowser, each flag as an int where 1 means true.
        mComponent = in.readParcelable(ComponentName.class.getClassLoader());
        if (mComponent == null) {
            throw new NullPointerException("mComponent is null");
        }
        paired = in.readInt() == 1;
        defaultBrowser = in.readInt() == 1;
    }

    public static final Parcelable.Creator<Browser> CREATOR = new BrowserCreator();

    /**
     * get label
     * @param context
     * @return label
     */
    public final String getLabel(@NonNull Context context) {
        // A null from loadLabel means the package could not be found, so a localized fallback
        // string is shown instead.
        final String label = loadLabel(context);
        if (label == null) {
            return context.getString(ResourceIds.browser_label_fallback);
        }
        return label;
    }

    /**
     * get package name
     * @return package name
     */
    public final String getPackageName() {
        return mComponent.getPackageName();
    }

    private String loadLabel(@NonNull Context context) {
        try {
            CharSequence label;
            // labelRes is nonzero only when the activity declares its own label; it is then
            // resolved against the browser's resources rather than this app's, otherwise the
            // application label is used.
            int labelRes = context.getPackageManager()
                    .getActivityInfo(mComponent, 0).labelRes;
            if (labelRes != 0) {
                label = context.getPackageManager()
                        .getResourcesForActivity(mComponent)
                        .getString(labelRes);
            } else {
                ApplicationInfo ai = context.getPackageManager()
                        .getApplicationInfo(mComponent.getPackageName(), 0);
                label = context.getPackageManager()
                        .getApplicationLabel(ai);
            }
            return label.toString();
        } catch (PackageManager.NameNotFoundException ne) {
            // the browser is no longer installed
        }
        return null;
    }

    /**
     * get icon
     * @param context
     * @return icon
     */
    public final Drawable loadIcon(@NonNull Context context) {
        try {
            int iconRes = context.getPackageManager()
                    .getActivityInfo(mComponent, 0).icon;
            Drawable icon = null;
            // Same two-level lookup as loadLabel: the activity icon from the browser's own
            // resources when declared, else the application icon; a null result means the package
            // was not found.
            if (iconRes != 0) {
                Resources res = context.getPackageManager()
                        .getResourcesForActivity(mComponent);
                // The two-argument getDrawable takes a theme, passed as null here; older releases
                // only offer the single-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    icon = res.getDrawable(iconRes, null);
                } else {
                    icon = res.getDrawable(iconRes);
                }
            } else {
                ApplicationInfo ai = context.getPackageManager()
                        .getApplicationInfo(mComponent.getPackageName(), 0);
                icon = context.getPackageManager()
                        .getApplicationIcon(ai);
            }
            return icon;
        } catch (PackageManager.NameNotFoundException ne) {
            // the browser is no longer installed
        }
        return null;
    }

    /**
     * get if the browser is the paired browser
     * @return if the browser is the paired browser
     */
    public final boolean getPaired() {
        return paired;
    }

    /**
     * get if the browser is one of the default browsers
     * @return if the browser is one of the default browsers
     */
    public final boolean getDefaultBrowser() {
        return defaultBrowser;
    }

    /**
     * get if the package name is equal that of your app
     * @param context
     * @return if it is equal
     */
    public final boolean isOwnPackage(@NonNull Context context) {
        // Compares package names only, so any activity belonging to this app counts as its own.
        return context.getPackageName().equals(mComponent.getPackageName());
    }

    final ComponentName getComponent() {
        return mComponent;
    }

    @Override
    public boolean equals(Object object) {
        // Only the component is compared, so two instances with the same component but different
        // paired or default flags are equal, and contains or indexOf on Browser lists match by
        // component alone.
        if (object instanceof Browser) {
            Browser browser = (Browser) object;
            if (mComponent == browser.mComponent) {
                return true;
            }
            if (mComponent == null || browser.mComponent == null) {
                return false;
            }
            return mComponent.equals(browser.mComponent);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (mComponent != null) ? mComponent.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with Browser(Parcel); changing one side without the other
        // misreads the flags.
        dest.writeParcelable(mComponent, flags);
        dest.writeInt(paired ? 1 : 0);
        dest.writeInt(defaultBrowser ? 1 : 0);
    }
}

/*
 * Holds observable fields that data-binding layouts read for one scan result card: the result,
 * several display flags, a level, and paired icons and texts. Fields are final, so callers change
 * values through set() and bound views are notified.
 */
package com.lanretro.feature.wifisecurity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.graphics.drawable.Drawable;

public final class ScanResultViewModel {

    public final ObservableField<WifiScanResult> scanResult = new ObservableField<>();

    public final ObservableBoolean isWarningVisible = new ObservableBoolean();

    public final ObservableBoolean isSuppressed = new ObservableBoolean();

    public final ObservableBoolean isExpanded = new ObservableBoolean();

    public final ObservableInt securityLevel = new ObservableInt();

    public final ObservableField<Drawable> primaryIcon = new ObservableField<>();

    public final ObservableField<Drawable> secondaryIcon = new ObservableField<>();

    public final ObservableField<String> primaryText = new ObservableField<>();

    public final ObservableField<String> secondaryText = new ObservableField<>();

}

/*
 * Binds a scan-status card to a ScanResultViewModel: the SSID text, the strength and lock icons, a
 * description string and the connect button's click handler. Pending changes are bits in
 * dirtyFlags. Bits 0x1 to 0x10 follow the five observables, 0x20 the view model, 0x40 the fragment
 * and 0x80 the first bind. Setters and change handlers set bits, and b() takes and clears them
 * all, reads only the view-model fields whose bits are present and writes only the views they
 * affect. Connect-button clicks go to whichever ScanStatusBaseFragment was set last.
 */
package com.lanretro.feature.wifisecurity;

import android.content.res.Resources;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;

public final class ScanStatusBinding extends ViewDataBinding implements android.databinding.b.a.b {

    @Nullable
    private static final android.databinding.aj includedLayouts = null;

    /**
     * Pairs the ids of the four views that take no bound values with slots 6 to 9. These are the
     * same indices the constructor reads for the status text, the line and phone icons and the
     * result graphic.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.safe_scan_result_graphic, 6);
        viewIdMap.put(R.id.safe_network_status, 7);
        viewIdMap.put(R.id.safe_scan_line_icon, 8);
        viewIdMap.put(R.id.safe_scan_phone_icon, 9);
    }

    @NonNull
    private final CardView cardView;

    @NonNull
    private final TextView descriptionText;

    @NonNull
    public final TextView ssidText;

    @NonNull
    public final ImageView strengthIcon;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final ImageView scanLineIcon;

    @NonNull
    public final ImageView scanPhoneIcon;

    @NonNull
    public final LinearLayout resultGraphic;

    @NonNull
    public final ImageView lockIcon;

    @NonNull
    public final ImageButton connectButton;

    @Nullable
    private final android.view.View.OnClickListener clickListener;

    @Nullable
    private ScanResultViewModel viewModel;

    @Nullable
    private ScanStatusBaseFragment scanFragment;

    /**
     * Bit set of pending changes, read and written only under this object's lock; the constructor
     * replaces the all-ones start value with 0x80.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ScanStatusBinding(@NonNull android.databinding.h bindingComponent, @NonNull View root) {
        // The 5 matches the local field ids 0 to 4 that a(int, Object, int) dispatches.
        super(bindingComponent, root, 5);
        final Object[] bindings = a(bindingComponent, root, 10, includedLayouts, viewIdMap);
        // Slots 0 to 5 hold the views that receive values, and their tags are cleared; slots 6 to
        // 9 are only kept as fields.
        cardView = (CardView) bindings[0];
        cardView.setTag(null);
        descriptionText = (TextView) bindings[5];
        descriptionText.setTag(null);
        ssidText = (TextView) bindings[1];
        ssidText.setTag(null);
        strengthIcon = (ImageView) bindings[4];
        strengthIcon.setTag(null);
        statusText = (TextView) bindings[7];
        scanLineIcon = (ImageView) bindings[8];
        scanPhoneIcon = (ImageView) bindings[9];
        resultGraphic = (LinearLayout) bindings[6];
        lockIcon = (ImageView) bindings[3];
        lockIcon.setTag(null);
        connectButton = (ImageButton) bindings[2];
        connectButton.setTag(null);
        a(root);
        clickListener = new android.databinding.b.a.a(this, 1);
        synchronized (this) {
            // 0x80 is part of every mask tested in b(), so the first pass sets every text and
            // icon. It is also the only bit that attaches the click listener.
            dirtyFlags = 0x80L;
        }
        e();
    }

    /**
     * Reports pending work: true while any bit remains, for example right after a setter until b()
     * runs.
     */
    @Override
    public boolean c() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * 0x20 is in every value mask of b(), so a new view model rebinds the SSID, icons and
     * description, but not the click listener.
     */
    public void setViewModel(@Nullable ScanResultViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(4);
        super.e();
    }


    /**
     * 0x40 is tested by no mask in b(), so changing the fragment rewrites no view; the click
     * handler reads scanFragment only when a click arrives.
     */
    public void setFragment(@Nullable ScanStatusBaseFragment fragment) {
        this.scanFragment = fragment;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(2);
        super.e();
    }


    /**
     * Maps a change in local observable 0 to 4 to its handler. Each handler marks its bit and
     * returns true only for field id 0; any other field id, or an unknown local id, returns false.
     */
    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeScanResult((ObservableField<WifiScanResult>) object, fieldId);
            case 1:
                return onChangeLockIcon((ObservableField<Drawable>) object, fieldId);
            case 2:
                return onChangeSecure((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeVpn((ObservableBoolean) object, fieldId);
            case 4:
                return onChangeStrengthIcon((ObservableField<Drawable>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks 0x1, which the SSID mask 0xa1 and the description mask 0xad both contain.
     */
    private boolean onChangeScanResult(ObservableField<WifiScanResult> viewModelScanResult, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLockIcon(ObservableField<Drawable> viewModelLockIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSecure(ObservableBoolean viewModelSecure, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeVpn(ObservableBoolean viewModelVpn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Marks 0x10, which only the strength-icon mask 0xb0 contains.
     */
    private boolean onChangeStrengthIcon(ObservableField<Drawable> viewModelStrengthIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Applies pending changes in one pass. The description becomes the strong-encryption text
     * unless the scan result is open and secure is true; in that case it is one of two VPN-on
     * texts, chosen by vpn. Example: when only the lock icon changed (0x2), 0xbf matches but 0xad
     * and 0xa1 do not, so only lockIcon is rewritten.
     */
    @Override
    protected void b() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so bits set while the pass runs wait for the next
        // pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final ScanResultViewModel viewModel = this.viewModel;
        String ssid;
        boolean open;
        Drawable lockIconDrawable;
        Drawable strengthIconDrawable;
        // 0xbf covers every input bit except 0x40, the fragment.
        if ((dirtyFlags & 0xbfL) != 0) {
            final long scanResultFlags = dirtyFlags & 0xadL;
            if (scanResultFlags != 0) {
                final ObservableField<WifiScanResult> scanResultField = viewModel != null ? viewModel.scanResult : null;
                a(0, scanResultField);
                final WifiScanResult scanResult = scanResultField != null ? scanResultField.get() : null;
                open = scanResult != null ? scanResult.open : false;
                if (scanResultFlags != 0) {
                    // Records open as 0x2000 or closed as 0x1000; only 0x2000 leads to reading
                    // secure below, and a missing view model or scan result counts as not open.
                    if (open) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                ssid = (dirtyFlags & 0xa1L) != 0 && scanResult != null ? scanResult.ssid : null;
            } else {
                ssid = null;
                open = false;
            }
            if ((dirtyFlags & 0xa2L) != 0) {
                final ObservableField<Drawable> lockIconField = viewModel != null ? viewModel.lockIcon : null;
                a(1, lockIconField);
                lockIconDrawable = lockIconField != null ? lockIconField.get() : null;
            } else {
                lockIconDrawable = null;
            }
            if ((dirtyFlags & 0xb0L) != 0) {
                final ObservableField<Drawable> strengthIconField = viewModel != null ? viewModel.strengthIcon : null;
                a(4, strengthIconField);
                strengthIconDrawable = strengthIconField != null ? strengthIconField.get() : null;
            } else {
                strengthIconDrawable = null;
            }
        } else {
            ssid = null;
            open = false;
            lockIconDrawable = null;
            strengthIconDrawable = null;
        }

        boolean showVpnDescription;
        if ((dirtyFlags & 0x2000L) != 0) {
            final ObservableBoolean secureField = viewModel != null ? viewModel.secure : null;
            a(2, secureField);
            // secure is read only for an open result; otherwise it stays false.
            showVpnDescription = secureField != null ? secureField.get() : false;
        } else {
            showVpnDescription = false;
        }
        final long descriptionFlags = dirtyFlags & 0xadL;
        if (descriptionFlags != 0) {
            // The VPN description needs an open result; the secure flag alone does not show it.
            if (!open) {
                showVpnDescription = false;
            }
            if (descriptionFlags != 0) {
                // 0x800 marks that a VPN description is needed and is the only way into the vpn
                // read below.
                if (showVpnDescription) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        } else {
            showVpnDescription = false;
        }

        final long vpnFlags = dirtyFlags & 0x800L;
        String description;
        if (vpnFlags != 0) {
            final ObservableBoolean vpnField = viewModel != null ? viewModel.vpn : null;
            a(3, vpnField);
            final boolean vpn = vpnField != null ? vpnField.get() : false;
            if (vpnFlags != 0) {
                dirtyFlags = vpn ? dirtyFlags | 0x200L : dirtyFlags | 0x100L;
            }
            Resources resources;
            int stringId;
            if (vpn) {
                resources = descriptionText.getResources();
                stringId = R.string.safe_norton_vpn_on_desc;
            } else {
                resources = descriptionText.getResources();
                stringId = R.string.safe_norton_vpn_on_desc_sv;
            }
            description = resources.getString(stringId);
        } else {
            description = null;
        }

        final long textFlags = dirtyFlags & 0xadL;
        if (textFlags != 0) {
            if (!showVpnDescription) {
                description = descriptionText.getResources().getString(R.string.safe_strong_encrypt_desc);
            }
        } else {
            description = null;
        }

        // Texts and icons are written only when their masks match, so unrelated changes leave
        // those views untouched.
        if (textFlags != 0) {
            android.databinding.a.b.a(this.descriptionText, description);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            android.databinding.a.b.a(this.ssidText, ssid);
        }
        if ((dirtyFlags & 0xb0L) != 0) {
            this.strengthIcon.setImageDrawable(strengthIconDrawable);
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            this.lockIcon.setImageDrawable(lockIconDrawable);
        }
        // Only the first bind attaches the listener; later passes keep it.
        if ((dirtyFlags & 0x80L) != 0) {
            this.connectButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Forwards a connect-button click to the current fragment's onButtonClick. sourceId is not
     * read, and when no fragment is set the click is dropped.
     */
    @Override
    public final void a(int sourceId, View callbackArg0) {
        final ScanStatusBaseFragment fragment = scanFragment;
        if (fragment != null) {
            fragment.onButtonClick(callbackArg0);
        }
    }
}

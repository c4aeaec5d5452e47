/*
 * Binds a Wi-Fi scan warning card to a ScanResultViewModel, a trusted flag and a
 * ScanResultWarningFragment. Setters and the on*Changed handlers only set bits in dirtyFlags. b()
 * then snapshots and clears those bits, reads just the view-model fields whose masks are hit, and
 * writes only the matching views. Low bits 0x1 to 0x100 stand for the observed sources and
 * setters, 0x200 for a full first pass, and higher bits are set inside b() to record which branch
 * a value took. Clicks on the close, VPN and untrust buttons arrive at a(int, View) by id and are
 * forwarded to the fragment when one is set.
 */
package com.lanretro.feature.wifisecurity;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.reliancejio.mobilesecurity.R;

public final class ScanWarningBinding extends android.databinding.ViewDataBinding implements android.databinding.b.a.b {
    @Nullable
    private static final android.databinding.aj includes = null;
    /**
     * Gives the line and phone icons slots 11 and 12 in the bindings array built by the
     * constructor; b() never updates these two icons.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    @android.support.annotation.NonNull
    private final android.support.v7.widget.CardView cardView;
    @android.support.annotation.NonNull
    private final android.widget.TextView subtitleText;
    @android.support.annotation.NonNull
    private final android.widget.Button vpnButton;
    @Nullable
    private com.lanretro.feature.wifisecurity.ScanResultViewModel viewModel;
    @Nullable
    private android.databinding.ObservableBoolean trusted;
    @android.support.annotation.NonNull
    private final android.widget.Button unTrustButton;
    @android.support.annotation.NonNull
    public final android.widget.Button trustButton;
    @Nullable
    private com.lanretro.feature.wifisecurity.ScanResultWarningFragment fragment;
    @Nullable
    private final android.view.View.OnClickListener untrustListener;
    @android.support.annotation.NonNull
    public final android.widget.ImageView phoneIcon;
    @android.support.annotation.NonNull
    public final android.widget.ImageButton closeButton;
    @android.support.annotation.NonNull
    public final android.widget.ImageView iconImage;
    @android.support.annotation.NonNull
    public final android.widget.TextView ssidText;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout trustContainer;
    @Nullable
    private final android.view.View.OnClickListener vpnListener;
    @android.support.annotation.NonNull
    public final android.widget.ImageView shieldIcon;
    @Nullable
    private final android.view.View.OnClickListener closeListener;
    @android.support.annotation.NonNull
    public final android.widget.ImageView lineIcon;
    @android.support.annotation.NonNull
    public final android.widget.TextView trustStatusText;
    // Bit set of the bindings that have to be re-evaluated.
    private long dirtyFlags = -1L;

    static {
        viewIdToIndex.put(R.id.warning_scan_line_icon, 11);
        viewIdToIndex.put(R.id.warning_scan_phone_icon, 12);
    }

    public ScanWarningBinding(@android.support.annotation.NonNull final android.databinding.h bindingComponent, @android.support.annotation.NonNull final View root) {
        super(bindingComponent, root, 7);
        // The array holds 13 views. Indices 0 to 10 are read in the lines below, and 11 and 12
        // come from viewIdToIndex.
        final Object[] bindings = a(bindingComponent, root, 13, includes, viewIdToIndex);
        this.trustButton = (android.widget.Button) bindings[9];
        this.trustButton.setTag(null);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.unTrustButton = (android.widget.Button) bindings[10];
        this.unTrustButton.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[7];
        this.subtitleText.setTag(null);
        this.vpnButton = (android.widget.Button) bindings[8];
        this.vpnButton.setTag(null);
        this.ssidText = (android.widget.TextView) bindings[3];
        this.ssidText.setTag(null);
        this.iconImage = (android.widget.ImageView) bindings[6];
        this.iconImage.setTag(null);
        this.trustStatusText = (android.widget.TextView) bindings[2];
        this.trustStatusText.setTag(null);
        this.closeButton = (android.widget.ImageButton) bindings[4];
        this.closeButton.setTag(null);
        // Only these two views skip setTag(null), and no binding below writes to them.
        this.lineIcon = (android.widget.ImageView) bindings[11];
        this.phoneIcon = (android.widget.ImageView) bindings[12];
        this.trustContainer = (android.widget.LinearLayout) bindings[1];
        this.trustContainer.setTag(null);
        this.shieldIcon = (android.widget.ImageView) bindings[5];
        this.shieldIcon.setTag(null);
        a(root);
        // listeners
        this.untrustListener = new android.databinding.b.a.a(this, 3);
        this.vpnListener = new android.databinding.b.a.a(this, 2);
        this.closeListener = new android.databinding.b.a.a(this, 1);
        synchronized(this) {
                // 0x200 is part of every mask tested in b(), so the first pass recomputes and
                // writes every bound view. The -1 initial value is replaced here.
                dirtyFlags = 512L;
        }
        e();
    }

    @Override
    public boolean c() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setViewModel(@Nullable com.lanretro.feature.wifisecurity.ScanResultViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 is in the scan result, ssid, icon, suppressed, badge and subtitle masks, so
            // a new view model refreshes all of those but not the trust views.
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.e();
    }
    public void setTrusted(@Nullable android.databinding.ObservableBoolean Trusted) {
        // Slot 2 is the one the switch in a(int, Object, int) routes to onTrustedChanged, which
        // marks the same 0x4 bit that is set just below.
        a(2, Trusted);
        this.trusted = Trusted;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.e();
    }
    public void setFragment(@Nullable com.lanretro.feature.wifisecurity.ScanResultWarningFragment Fragment) {
        this.fragment = Fragment;
        synchronized(this) {
            // No mask in b() contains 0x100, so a new fragment repaints nothing. The click cases
            // read this.fragment at the moment they run.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(2);
        super.e();
    }
    @Override
    protected boolean a(int localFieldId, Object object, int fieldId) {
        // Each slot number matches the number passed with that source in b() or setTrusted, so a
        // change notice reaches the handler for the right source. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelScanResultChanged((android.databinding.ObservableField<com.lanretro.feature.wifisecurity.WifiScanResult>) object, fieldId);
            case 1 :
                return onViewModelIconChanged((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onTrustedChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelFlagChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onViewModelVpnChanged((android.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onViewModelBadgeChanged((android.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onViewModelSubtitleChanged((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelScanResultChanged(android.databinding.ObservableField<com.lanretro.feature.wifisecurity.WifiScanResult> ViewModelScanResult, int fieldId) {
        // Only field id 0 marks the source dirty and returns true; any other id is ignored and
        // returns false. The handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelIconChanged(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTrustedChanged(android.databinding.ObservableBoolean Trusted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelFlagChanged(android.databinding.ObservableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelVpnChanged(android.databinding.ObservableBoolean ViewModelVpn, int fieldId) {
        // Slot 4 is registered with viewModel.isExpanded in b(), so bit 0x10 tracks the expanded
        // state despite this handler's name.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelBadgeChanged(android.databinding.ObservableField<android.graphics.drawable.Drawable> ViewModelBadge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelSubtitleChanged(android.databinding.ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    // Re-evaluates the dirty bindings and pushes the values to the views.
    @Override
    protected void b() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter that runs during this pass
        // marks bits for a later pass instead of having them lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lanretro.feature.wifisecurity.ScanResultViewModel viewModel = this.viewModel;
        android.databinding.ObservableBoolean trusted = this.trusted;
        String viewModelScanResultSsid;
        boolean viewModelScanResultVpnInstalled;
        Drawable viewModelIcon;
        Drawable viewModelBadge;
        String viewModelSubtitle;
        int unTrustButtonVisibility;
        int vpnButtonVisibility;

        // 0x2fb covers every source except trusted (0x4) and fragment (0x100). When none of them
        // is dirty, all view-model values fall to null, false or 0.
        if ((dirtyFlags & 0x2fbL) != 0) {
            // 0x291 includes the expanded bit 0x10 besides the scan result, view model and
            // first-pass bits, because the VPN button text depends on both the scan result and the
            // expanded state.
            long scanResultDirtyFlags = dirtyFlags & 0x291L;
            if (scanResultDirtyFlags != 0) {
                ObservableField<WifiScanResult> viewModelScanResult = (viewModel != null) ? viewModel.scanResult : null;
                a(0, viewModelScanResult);
                WifiScanResult scanResult = (viewModelScanResult != null) ? viewModelScanResult.get() : null;
                viewModelScanResultVpnInstalled = (scanResult != null) ? scanResult.vpnInstalled : false;
                if (scanResultDirtyFlags != 0) {
                    // 0x80000 records that a VPN is installed and 0x40000 that it is not; these
                    // bits later decide which VPN string is built.
                    dirtyFlags = viewModelScanResultVpnInstalled ? dirtyFlags | 0x80000L : dirtyFlags | 0x40000L;
                }
                // The ssid is read only under the narrower 0x281 mask, so a change to the expanded
                // state alone leaves it null, and the 0x281 guard at the end then skips ssidText.
                viewModelScanResultSsid = ((dirtyFlags & 0x281L) != 0 && scanResult != null) ? scanResult.ssid : null;
            } else {
                viewModelScanResultSsid = null;
                viewModelScanResultVpnInstalled = false;
            }
            if ((dirtyFlags & 0x282L) != 0) {
                ObservableField<Drawable> viewModelIconField = (viewModel != null) ? viewModel.icon : null;
                a(1, viewModelIconField);
                viewModelIcon = (viewModelIconField != null) ? viewModelIconField.get() : null;
            } else {
                viewModelIcon = null;
            }
            long suppressedDirtyFlags = dirtyFlags & 0x288L;
            if (suppressedDirtyFlags != 0) {
                ObservableBoolean viewModelIsSuppressed = (viewModel != null) ? viewModel.isSuppressed : null;
                a(3, viewModelIsSuppressed);
                boolean suppressed = (viewModelIsSuppressed != null) ? viewModelIsSuppressed.get() : false;
                // For example, a suppressed view model hides the untrust button and shows the VPN
                // button; when it is not suppressed, it is the other way round. A missing view
                // model or field counts as not suppressed.
                unTrustButtonVisibility = suppressed ? View.GONE : View.VISIBLE;
                vpnButtonVisibility = suppressed ? View.VISIBLE : View.GONE;
                dirtyFlags = (suppressedDirtyFlags != 0)
                        ? (suppressed ? dirtyFlags | 0x800L | 0x800000L : dirtyFlags | 0x400L | 0x400000L)
                        : dirtyFlags;
            } else {
                // These 0 defaults equal View.VISIBLE but are never applied, because the
                // visibility writes below use the same 0x288 test.
                unTrustButtonVisibility = 0;
                vpnButtonVisibility = 0;
            }
            if ((dirtyFlags & 0x2a0L) != 0) {
                ObservableField<Drawable> viewModelBadgeField = (viewModel != null) ? viewModel.badge : null;
                a(5, viewModelBadgeField);
                viewModelBadge = (viewModelBadgeField != null) ? viewModelBadgeField.get() : null;
            } else {
                viewModelBadge = null;
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                ObservableField<String> viewModelSubtitleField = (viewModel != null) ? viewModel.subtitle : null;
                a(6, viewModelSubtitleField);
                viewModelSubtitle = (viewModelSubtitleField != null) ? viewModelSubtitleField.get() : null;
            } else {
                viewModelSubtitle = null;
            }
        } else {
            viewModelScanResultSsid = null;
            viewModelScanResultVpnInstalled = false;
            viewModelIcon = null;
            viewModelBadge = null;
            viewModelSubtitle = null;
            unTrustButtonVisibility = 0;
            vpnButtonVisibility = 0;
        }

        long trustedDirtyFlags = dirtyFlags & 0x204L;
        int iconImageColor;
        String trustStatusString;
        String trustButtonText;
        int trustContainerColor;
        // Trusted picks green1 colours, the untrust button label and the trusted status string.
        // Untrusted, or a null trusted field, picks orange7, the trust label and the unsecure
        // string.
        if (trustedDirtyFlags != 0) {
            boolean trustedValue = (trusted != null) ? trusted.get() : false;
            if (trustedDirtyFlags != 0) {
                dirtyFlags = trustedValue
                        ? dirtyFlags | 0x20000L | 0x200000L | 0x2000000L | 0x8000000L
                        : dirtyFlags | 0x10000L | 0x100000L | 0x1000000L | 0x4000000L;
            }
            trustContainerColor = trustedValue ? a(trustContainer, R.color.green1) : a(trustContainer, R.color.orange7);
            trustButtonText = trustedValue
                    ? trustButton.getResources().getString(R.string.btn_untrust_network)
                    : trustButton.getResources().getString(R.string.btn_trust_network);
            iconImageColor = trustedValue ? a(iconImage, R.color.green1) : a(iconImage, R.color.orange7);
            trustStatusString = trustedValue
                    ? trustStatusText.getResources().getString(R.string.wifi_security_trusted_network)
                    : trustStatusText.getResources().getString(R.string.wifi_security_unsecure_network);
        } else {
            iconImageColor = 0;
            trustStatusString = null;
            trustButtonText = null;
            trustContainerColor = 0;
        }

        String vpnInstalledText;
        String vpnNotInstalledText;
        // The expanded state is read only when a VPN branch bit was set at the scan result step,
        // so only the string that will be shown is loaded. A null view model or field counts as
        // not expanded.
        if ((dirtyFlags & 0xc0000L) != 0) {
            ObservableBoolean viewModelIsExpanded = (viewModel != null) ? viewModel.isExpanded : null;
            a(4, viewModelIsExpanded);
            boolean expanded = (viewModelIsExpanded != null) ? viewModelIsExpanded.get() : false;
            if ((dirtyFlags & 0x80000L) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            // For example, VPN installed and not expanded gives btn_vpn_installed_sv, while not
            // installed and expanded gives btn_vpn_not_installed.
            if ((dirtyFlags & 0x80000L) != 0) {
                vpnInstalledText = expanded
                        ? vpnButton.getResources().getString(R.string.btn_vpn_installed)
                        : vpnButton.getResources().getString(R.string.btn_vpn_installed_sv);
            } else {
                vpnInstalledText = null;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                vpnNotInstalledText = expanded
                        ? vpnButton.getResources().getString(R.string.btn_vpn_not_installed)
                        : vpnButton.getResources().getString(R.string.btn_vpn_not_installed_sv);
            } else {
                vpnNotInstalledText = null;
            }
        } else {
            vpnInstalledText = null;
            vpnNotInstalledText = null;
        }

        // This uses the same 0x291 mask as the scan result step, so vpnButtonText is set exactly
        // when the installed flag and the string it chooses were both computed.
        long vpnTextDirtyFlags = dirtyFlags & 0x291L;
        String vpnButtonText;
        if (vpnTextDirtyFlags != 0) {
            vpnButtonText = viewModelScanResultVpnInstalled ? vpnInstalledText : vpnNotInstalledText;
        } else {
            vpnButtonText = null;
        }

        // Each write below is guarded by the same mask as the computation of its value, so the
        // null and 0 defaults never reach a view.
        if ((dirtyFlags & 0x204L) != 0) {
            android.databinding.a.b.a(this.trustButton, trustButtonText);
            android.databinding.a.c.a(this.iconImage, android.databinding.a.a.a(iconImageColor));
            android.databinding.a.b.a(this.trustStatusText, trustStatusString);
            android.databinding.a.c.a(this.trustContainer, android.databinding.a.a.a(trustContainerColor));
        }
        if ((dirtyFlags & 0x288L) != 0) {
            this.unTrustButton.setVisibility(unTrustButtonVisibility);
            this.vpnButton.setVisibility(vpnButtonVisibility);
        }
        // Listeners are attached only on the first pass, since 0x200 is set only by the
        // constructor.
        if ((dirtyFlags & 0x200L) != 0) {
            this.unTrustButton.setOnClickListener(untrustListener);
            this.vpnButton.setOnClickListener(vpnListener);
            this.closeButton.setOnClickListener(closeListener);
        }
        if ((dirtyFlags & 0x2c0L) != 0) {
            android.databinding.a.b.a(this.subtitleText, viewModelSubtitle);
        }
        if (vpnTextDirtyFlags != 0) {
            android.databinding.a.b.a(this.vpnButton, vpnButtonText);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            android.databinding.a.b.a(this.ssidText, viewModelScanResultSsid);
        }
        if ((dirtyFlags & 0x2a0L) != 0) {
            this.iconImage.setImageDrawable(viewModelBadge);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            this.shieldIcon.setImageDrawable(viewModelIcon);
        }
    }

    /**
     * Dispatches a click by listener id. Id 1 (close button) calls showPopupMenu with the clicked
     * view, 2 (VPN button) calls launchVpn, and 3 (untrust button) calls openWifiSettings.
     */
    @Override
    public final void a(int __internalMethodId, android.view.View callbackArg0) {
        switch(__internalMethodId) {
            case 1 : {
                // localize variables for thread safety
                com.lanretro.feature.wifisecurity.ScanResultWarningFragment fragment = this.fragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                // Without a fragment the click does nothing; cases 2 and 3 follow the same rule.
                if (fragmentJavaLangObjectNull) {
                    fragment.showPopupMenu(callbackArg0);
                }
                break;
            }
            case 2 : {
                // localize variables for thread safety
                com.lanretro.feature.wifisecurity.ScanResultWarningFragment fragment = this.fragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.launchVpn();
                }
                break;
            }
            case 3 : {
                // localize variables for thread safety
                com.lanretro.feature.wifisecurity.ScanResultWarningFragment fragment = this.fragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    fragment.openWifiSettings();
                }
                break;
            }
        }
    }
}

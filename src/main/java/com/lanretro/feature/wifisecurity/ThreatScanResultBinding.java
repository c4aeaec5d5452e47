/*
 * Binds a threat scan result card to a ScanResultViewModel, an ObservableBoolean that controls
 * expansion, and a ScanResultThreatFragment that receives clicks. Each observable change handler
 * sets one bit in mDirtyFlags, and each setter sets a bit for its whole input. b() takes a
 * snapshot of those bits, clears them, re-reads only the inputs whose masks match, and pushes the
 * results into the views. The constructor seeds bit 0x400, so the first pass refreshes every view
 * and attaches the three click listeners. Clicks come back through a(int, View), keyed by listener
 * id, and go to whatever fragment is set at click time.
 */
package com.lanretro.feature.wifisecurity;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.reliancejio.mobilesecurity.R;

/**
 * Data binding for the threat scan result card.
 */
public final class ThreatScanResultBinding extends ViewDataBinding implements android.databinding.b.a.b {

    //--------------------------------------------------------------------------------
    // Views
    //--------------------------------------------------------------------------------

    @NonNull
    public final LinearLayout expandableLayout;
    /**
     * Read from index 11 of the bindings array, which comes from sViewsWithIds; b() binds no value
     * to it.
     */
    @NonNull
    public final LinearLayout graphicLayout;
    /**
     * Index 2. Its listener is onClickListenerBack (id 1), and a click on it reaches
     * fragment.onToggleClick with the clicked view.
     */
    @NonNull
    public final ImageButton toggleButton;
    /**
     * Index 15, one of the id-only views. The text from viewModel.description goes to summaryText,
     * not to this view.
     */
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final ImageView scanPhoneIcon;
    @NonNull
    public final ImageView scanLineIcon;
    /**
     * Index 12, an id-only view that b() never touches.
     */
    @NonNull
    public final TextView networkStatusText;
    /**
     * b() copies this into a local once per pass. Replacing it sets 0x100, which falls in every
     * viewModel mask, so every viewModel field is re-read on the next pass.
     */
    @Nullable
    private ScanResultViewModel viewModel;
    /**
     * Controls expandableLayout visibility and the expandLabel text. A null value is treated as
     * collapsed, which gives GONE and expand_more.
     */
    @Nullable
    private ObservableBoolean expanded;
    /**
     * Read only when a click arrives. While it is null, all three buttons do nothing.
     */
    @Nullable
    private ScanResultThreatFragment fragment;
    /**
     * Bits 0x1 to 0x40 are the viewModel observables in slot order: scanResult, iconDrawable,
     * vpnButtonVisible, defaultVpnLabel, description, statusDrawable, title. 0x80 is expanded,
     * 0x100 the viewModel reference, 0x200 the fragment, and 0x400 the first full refresh. Bits
     * above 0x400 are only ever set on b()'s local copy.
     */
    private long mDirtyFlags = -1L;

    /**
     * Its text depends on scanResult's vpnInstalled and on defaultVpnLabel together; its
     * visibility follows vpnButtonVisible.
     */
    @NonNull
    private final Button actionButton;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView expandLabel;
    @NonNull
    public final ImageView iconView;
    @NonNull
    public final ImageView statusIcon;
    /**
     * Shows viewModel.description.
     */
    @NonNull
    private final TextView summaryText;
    /**
     * Wired to onClickListenerPrimary (id 3), which calls fragment.onPrimaryButtonClick.
     */
    @NonNull
    private final Button primaryButton;
    @NonNull
    private final TextView titleText;
    /**
     * Index 0, the root of the card; its tag is cleared like the other bound views.
     */
    @NonNull
    private final CardView cardView;

    //--------------------------------------------------------------------------------
    // Click listeners
    //--------------------------------------------------------------------------------

    @Nullable
    private final View.OnClickListener onClickListenerBack;
    /**
     * Ids 2 and 3 here, and id 1 on onClickListenerBack, match the cases in a(int, View) that
     * handle these listeners.
     */
    @Nullable
    private final View.OnClickListener onClickListenerAction;
    @Nullable
    private final View.OnClickListener onClickListenerPrimary;
    /**
     * There are no included layouts, so null is passed next to sViewsWithIds when bindings is
     * filled.
     */
    @Nullable
    private static final android.databinding.aj sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have IDs but no binding expressions
        sViewsWithIds = new SparseIntArray();
        // Each value is the bindings index the constructor reads that view from; for example
        // threat_scan_result_graphic lands at 11 and becomes graphicLayout.
        sViewsWithIds.put(R.id.threat_scan_result_graphic, 11);
        sViewsWithIds.put(R.id.threat_network_status, 12);
        sViewsWithIds.put(R.id.threat_scan_line_icon, 13);
        sViewsWithIds.put(R.id.threat_scan_phone_icon, 14);
        sViewsWithIds.put(R.id.threat_description_text, 15);
    }

    public ThreatScanResultBinding(@NonNull android.databinding.h bindingComponent, @NonNull View root) {
        // 8 equals the number of observable slots, 0 to 7, that a(int, Object, int) dispatches.
        super(bindingComponent, root, 8);
        // 16 slots. Indices 0 to 10 are cast below and have their tags cleared; indices 11 to 15
        // are the id-only views from sViewsWithIds and keep their tags.
        final Object[] bindings = a(bindingComponent, root, 16, sIncludes,
                sViewsWithIds);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.expandableLayout = (LinearLayout) bindings[6];
        this.expandableLayout.setTag(null);
        this.actionButton = (Button) bindings[9];
        this.actionButton.setTag(null);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.graphicLayout = (LinearLayout) bindings[11];
        this.summaryText = (TextView) bindings[7];
        this.summaryText.setTag(null);
        this.primaryButton = (Button) bindings[10];
        this.primaryButton.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.statusIcon = (ImageView) bindings[4];
        this.statusIcon.setTag(null);
        this.titleText = (TextView) bindings[8];
        this.titleText.setTag(null);
        this.expandLabel = (TextView) bindings[5];
        this.expandLabel.setTag(null);
        this.toggleButton = (ImageButton) bindings[2];
        this.toggleButton.setTag(null);
        this.descriptionText = (TextView) bindings[15];
        this.scanPhoneIcon = (ImageView) bindings[14];
        this.scanLineIcon = (ImageView) bindings[13];
        this.networkStatusText = (TextView) bindings[12];
        a(root);
        // listeners
        this.onClickListenerBack = new android.databinding.b.a.a(this, 1);
        this.onClickListenerAction = new android.databinding.b.a.a(this, 2);
        this.onClickListenerPrimary = new android.databinding.b.a.a(this, 3);
        synchronized (this) {
            // This is an assignment, not an OR: it replaces the -1 initializer with 0x400 alone.
            // 0x400 is part of every mask in b() except 0x60000, so the first pass computes all
            // values and attaches the listeners.
            mDirtyFlags = 1024L;
        }
        e();
    }

    @Override
    public final boolean c() {
        // True while any bit is pending, including 0x200, which no mask in b() tests.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    //--------------------------------------------------------------------------------
    // Observable field changes
    //--------------------------------------------------------------------------------

    @Override
    protected final boolean a(int v, Object d, int m) {
        // The slot number matches the first argument paired with each observable in b() and
        // setExpanded. Slot 0 is scanResult and slot 3 is defaultVpnLabel. An unknown slot returns
        // false and marks nothing.
        switch(v) {
            case 0:
                return onChangeViewmodelmIntentString((android.databinding.ObservableField<com.lanretro.feature.wifisecurity.WifiScanResult>) d, m);
            case 1:
                return onChangeViewmodelIconDrawable((android.databinding.ObservableField<Drawable>) d, m);
            case 2:
                return onChangeViewmodelmVisible((android.databinding.ObservableBoolean) d, m);
            case 3:
                return onChangeViewmodelInstalled((android.databinding.ObservableBoolean) d, m);
            case 4:
                return onChangeViewmodeldescription((android.databinding.ObservableField<String>) d, m);
            case 5:
                return onChangeViewmodelStatusDrawable((android.databinding.ObservableField<Drawable>) d, m);
            case 6:
                return onChangeViewmodelTitle((android.databinding.ObservableField<String>) d, m);
            case 7:
                return onChangeExpanded((android.databinding.ObservableBoolean) d, m);
        }
        return false;
    }

    private boolean onChangeViewmodelmIntentString(android.databinding.ObservableField<com.lanretro.feature.wifisecurity.WifiScanResult> modelmIntentString, int fieldId) {
        // Only field id 0 counts as a change; any other id returns false and leaves the flags
        // alone. The handlers below follow the same rule, each with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelIconDrawable(android.databinding.ObservableField<Drawable> modelIconDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelmVisible(android.databinding.ObservableBoolean modelVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelInstalled(android.databinding.ObservableBoolean modelInstalled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x8 falls in mask 0x509. A defaultVpnLabel change therefore re-reads scanResult
                // as well, so the action button text is rebuilt from both inputs.
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodeldescription(android.databinding.ObservableField<String> modeldescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelStatusDrawable(android.databinding.ObservableField<Drawable> modelStatusDrawable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewmodelTitle(android.databinding.ObservableField<String> modelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeExpanded(android.databinding.ObservableBoolean expanded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // 0x80 falls only in mask 0x480, so toggling expansion leaves the viewModel-driven
                // views untouched.
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    //--------------------------------------------------------------------------------
    // Binding execution
    //--------------------------------------------------------------------------------

    @Override
    protected final void b() {
        // The flags are copied and cleared under the lock. A change that arrives while this pass
        // runs sets a fresh bit for the next pass instead of being wiped by the clear.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass on one viewModel and one expanded, even if a setter
        // runs in the meantime.
        final ScanResultViewModel viewModel = this.viewModel;
        final ObservableBoolean expanded = this.expanded;
        String viewModelTitleJavaLangObjectNull = null;
        Drawable viewModelIconDrawableJavaLangObjectNull = null;
        Drawable viewModelStatusDrawableJavaLangObjectNull = null;
        android.databinding.ObservableField<Drawable> viewModelStatusDrawable = null;
        android.databinding.ObservableField<Drawable> viewModelIconDrawable = null;
        android.databinding.ObservableField<String> viewModeldescription = null;
        int expandedViewVISIBLEViewGONE = 0;
        android.databinding.ObservableField<String> viewModelTitle = null;
        String viewModeldescriptionJavaLangObjectNull = null;
        String stringValueOfExpandedGetThreatScanResultExpandLabelAndroidStringExpand_lessThreatScanResultExpandLabelAndroidStringExpand_more = null;
        boolean viewModelmIntentStringEquals = false;
        boolean expandedGet = false;
        int viewModelmVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelmVisibleGet = false;
        android.databinding.ObservableBoolean viewModelmVisible = null;
        android.databinding.ObservableField<WifiScanResult> viewModelmIntentString = null;
        String viewModelmIntentStringaName = null;
        boolean viewModelDefaultVpnLabelGet = false;
        android.databinding.ObservableBoolean viewModelDefaultVpnLabel = null;
        String vpnNotInstalledButtonText = null;
        String vpnInstalledButtonText = null;
        String actionButtonText = null;
        WifiScanResult viewModelGetCacheScanResultValue = null;

        // 0x57f covers 0x400, 0x100 and bits 0x1 to 0x40, meaning every case that needs viewModel.
        // A change to expanded alone (0x80) or to fragment alone (0x200) skips this block.
        if (((0x57fL & dirtyFlags) != 0)) {
            // 0x509 is scanResult, defaultVpnLabel, viewModel or the first pass. Each of these can
            // change the action button text, which needs vpnInstalled from scanResult.
            if (((dirtyFlags & 0x509L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.scanResult
                    viewModelmIntentString = viewModel.scanResult;
                }
                a(0, viewModelmIntentString);


                if (viewModelmIntentString != null) {
                    // read viewModel.scanResult.get()
                    viewModelGetCacheScanResultValue = viewModelmIntentString.get();
                }


                if (viewModelGetCacheScanResultValue != null) {
                    // read viewModel.scanResult.get().vpnInstalled
                    viewModelmIntentStringEquals = viewModelGetCacheScanResultValue.vpnInstalled;
                }
                // Records vpnInstalled on the local flags: 0x40000 when true, 0x20000 when false.
                // A null viewModel, scanResult or scanResult value leaves it false and picks
                // 0x20000. These bits select which label pair the 0x60000 block computes.
                if (((dirtyFlags & 0x509L) != 0)) {
                    if (viewModelmIntentStringEquals) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // The name is re-read only for scanResult, viewModel or the first pass. A
                // defaultVpnLabel change (0x8) skips it, so nameText is left as it is.
                if (((dirtyFlags & 0x501L) != 0)) {

                    if (viewModelGetCacheScanResultValue != null) {
                        // read viewModel.scanResult.get().name
                        viewModelmIntentStringaName = viewModelGetCacheScanResultValue.name;
                    }
                }
            }
            if (((dirtyFlags & 0x502L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.iconDrawable
                    viewModelIconDrawable = viewModel.iconDrawable;
                }
                a(1, viewModelIconDrawable);


                if (viewModelIconDrawable != null) {
                    // read viewModel.iconDrawable.get()
                    viewModelIconDrawableJavaLangObjectNull = viewModelIconDrawable.get();
                }
            }
            // If viewModel or the field is null, the value stays false and the action button
            // becomes GONE.
            if (((dirtyFlags & 0x504L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.vpnButtonVisible
                    viewModelmVisible = viewModel.vpnButtonVisible;
                }
                a(2, viewModelmVisible);


                if (viewModelmVisible != null) {
                    // read viewModel.vpnButtonVisible.get()
                    viewModelmVisibleGet = viewModelmVisible.get();
                }
                if (((dirtyFlags & 0x504L) != 0)) {
                    if (viewModelmVisibleGet) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }


                // read viewModel.vpnButtonVisible.get() ? View.VISIBLE : View.GONE
                viewModelmVisibleViewVISIBLEViewGONE = viewModelmVisibleGet ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x520L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.statusDrawable
                    viewModelStatusDrawable = viewModel.statusDrawable;
                }
                a(5, viewModelStatusDrawable);


                if (viewModelStatusDrawable != null) {
                    // read viewModel.statusDrawable.get()
                    viewModelStatusDrawableJavaLangObjectNull = viewModelStatusDrawable.get();
                }
            }
            // For each of the icon, status, description and title blocks, a null viewModel or
            // field leaves the value null, and that null is still written to the view.
            if (((dirtyFlags & 0x510L) != 0)) {


                if (viewModel != null) {
                    // read viewModel.description
                    viewModeldescription = viewModel.description;
                }
                a(4, viewModeldescription);


                if (viewModeldescription != null) {
                    // read viewModel.description.get()
                    viewModeldescriptionJavaLangObjectNull = viewModeldescription.get();
                }
            }
            if (((dirtyFlags & 0x540L) != 0)) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.title;
                }
                a(6, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleJavaLangObjectNull = viewModelTitle.get();
                }
            }
        }
        // Example: setExpanded with a true value sets 0x80, and 0x80 & 0x480 is nonzero, so the
        // layout becomes VISIBLE and the label reads expand_less.
        if ((dirtyFlags & 0x480L) != 0) {

            // read expanded.get()
            expandedGet = expanded != null ? expanded.get() : false;
            if (((dirtyFlags & 0x480L) != 0)) {
                if (expandedGet) {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x2000L;
                    dirtyFlags |= 0x200000L;
                }
            }


            // read expanded.get() ? View.VISIBLE : View.GONE
            expandedViewVISIBLEViewGONE = expandedGet ? View.VISIBLE : View.GONE;
            // read expanded.get() ? @string/expand_less : @string/expand_more
            stringValueOfExpandedGetThreatScanResultExpandLabelAndroidStringExpand_lessThreatScanResultExpandLabelAndroidStringExpand_more = ((expandedGet) ? (expandLabel.getResources().getString(R.string.expand_less)) : (expandLabel.getResources().getString(R.string.expand_more)));
        }
        // 0x60000 is set only inside the 0x509 block above, so defaultVpnLabel is read only when
        // the action button text is being rebuilt.
        if (((dirtyFlags & 0x60000L) != 0)) {

            if (viewModel != null) {
                // read viewModel.defaultVpnLabel
                viewModelDefaultVpnLabel = viewModel.defaultVpnLabel;
            }
            a(3, viewModelDefaultVpnLabel);

            // read viewModel.defaultVpnLabel.get()
            viewModelDefaultVpnLabelGet = viewModelDefaultVpnLabel != null ? viewModelDefaultVpnLabel.get() : false;

            // Exactly one of 0x20000 and 0x40000 was set, so only one of the two label strings
            // below is looked up.
            if (((dirtyFlags & 0x20000L) != 0)) {
                if (viewModelDefaultVpnLabelGet) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if (((dirtyFlags & 0x40000L) != 0)) {
                if (viewModelDefaultVpnLabelGet) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }


            if (((dirtyFlags & 0x20000L) != 0)) {
                // read viewModel.defaultVpnLabel.get() ? @string/btn_vpn_not_installed : @string/btn_vpn_not_installed_sv
                vpnNotInstalledButtonText = ((viewModelDefaultVpnLabelGet) ? (actionButton.getResources().getString(R.string.btn_vpn_not_installed)) : (actionButton.getResources().getString(R.string.btn_vpn_not_installed_sv)));
            }
            if (((dirtyFlags & 0x40000L) != 0)) {
                // read viewModel.defaultVpnLabel.get() ? @string/btn_vpn_installed : @string/btn_vpn_installed_sv
                vpnInstalledButtonText = ((viewModelDefaultVpnLabelGet) ? (actionButton.getResources().getString(R.string.btn_vpn_installed)) : (actionButton.getResources().getString(R.string.btn_vpn_installed_sv)));
            }
        }
        // Example: with vpnInstalled true and defaultVpnLabel false, 0x40000 is set,
        // vpnInstalledButtonText gets btn_vpn_installed_sv, and that becomes the text, while
        // vpnNotInstalledButtonText stays null.
        if (((dirtyFlags & 0x509L) != 0)) {
            // read viewModel.scanResult.get().vpnInstalled ? installed label : not installed label
            actionButtonText = viewModelmIntentStringEquals ? vpnInstalledButtonText : vpnNotInstalledButtonText;
        }
        if (((dirtyFlags & 0x509L) != 0)) {

            android.databinding.a.b.a(this.actionButton, actionButtonText);
        }
        // Only the constructor's 0x400 bit reaches this block, so the listeners are attached on
        // the first pass alone.
        if ((dirtyFlags & 0x400L) != 0) {

            this.primaryButton.setOnClickListener(this.onClickListenerPrimary);
            this.actionButton.setOnClickListener(this.onClickListenerAction);
            this.toggleButton.setOnClickListener(this.onClickListenerBack);
        }
        if (((dirtyFlags & 0x501L) != 0)) {

            android.databinding.a.b.a(this.nameText, viewModelmIntentStringaName);
        }
        // Visibility and label come from the same expandedGet, so the layout and its label always
        // change together.
        if (((dirtyFlags & 0x480L) != 0)) {

            this.expandableLayout.setVisibility(expandedViewVISIBLEViewGONE);
            android.databinding.a.b.a(this.expandLabel, stringValueOfExpandedGetThreatScanResultExpandLabelAndroidStringExpand_lessThreatScanResultExpandLabelAndroidStringExpand_more);
        }
        if (((dirtyFlags & 0x540L) != 0)) {

            android.databinding.a.b.a(this.titleText, viewModelTitleJavaLangObjectNull);
        }
        if (((dirtyFlags & 0x520L) != 0)) {

            this.statusIcon.setImageDrawable(viewModelStatusDrawableJavaLangObjectNull);
        }
        if (((dirtyFlags & 0x510L) != 0)) {

            android.databinding.a.b.a(this.summaryText, viewModeldescriptionJavaLangObjectNull);
        }
        if (((dirtyFlags & 0x502L) != 0)) {

            this.iconView.setImageDrawable(viewModelIconDrawableJavaLangObjectNull);
        }
        // Visibility is set apart from the text, so a vpnButtonVisible change (0x4) alone leaves
        // the button text as it is.
        if (((dirtyFlags & 0x504L) != 0)) {

            this.actionButton.setVisibility(viewModelmVisibleViewVISIBLEViewGONE);
        }
    }

    //--------------------------------------------------------------------------------
    // Click callbacks
    //--------------------------------------------------------------------------------

    @Override
    public final void a(int sourceId, View callbackArg_0) {
        // The fragment is read when the click arrives, so a fragment set after the first pass
        // still receives clicks; while it is null, the click is dropped.
        switch(sourceId) {
            case 1: {
                // fragment
                ScanResultThreatFragment fragment = this.fragment;
                // fragment != null
                if (fragment != null) {
                    // Only the toggle passes the clicked view on; the action and primary handlers
                    // take no argument.
                    fragment.onToggleClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // fragment
                ScanResultThreatFragment fragment = this.fragment;
                // fragment != null
                if (fragment != null) {
                    fragment.onActionButtonClick();
                }
                break;
            }
            case 3: {
                // fragment
                ScanResultThreatFragment fragment = this.fragment;
                // fragment != null
                if (fragment != null) {
                    fragment.onPrimaryButtonClick();
                }
                break;
            }
        }
    }
    //--------------------------------------------------------------------------------
    // Setters
    //--------------------------------------------------------------------------------

    public final void setViewModel(@Nullable ScanResultViewModel viewModel) {
        // Only the reference is stored here. The observables inside it are paired with their slots
        // during the next b() pass, when the 0x100 bit sends every viewModel block through its
        // a(slot, field) call.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.e();
    }

    public final void setExpanded(@Nullable ObservableBoolean expanded) {
        // Unlike the viewModel fields, expanded is paired with slot 7 here and not in b(); its
        // later changes reach onChangeExpanded through a(int, Object, int).
        a(7, expanded);
        this.expanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.e();
    }

    public final void setFragment(@Nullable ScanResultThreatFragment fragment) {
        this.fragment = fragment;
        synchronized (this) {
            // 0x200 matches no mask in b(), so this only marks the binding as pending; clicks pick
            // up the new fragment directly.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(2);
        super.e();
    }
}

/*
 * Maps fixed names to layout resource ids. Most entries forward the generated R.layout values, so
 * they follow resource regeneration, while layoutId is a literal that stays fixed whatever R
 * assigns.
 */
package com.lanretro.mobilesecuritysdk;

public final class LayoutIds {

    public final static int layoutId = 2131034115;
    public final static int account_nav_drawer = R.layout.account_nav_drawer;
    public final static int action_bar_custom_title = R.layout.action_bar_custom_title;
    public final static int learnMoreDialog = R.layout.learn_more_dialog;
    public final static int purchaseOptionsFragment = R.layout.purchase_options_fragment;
    public final static int redeemPurchaseBottomSheet = R.layout.redeem_purchase_bottom_sheet;
    public final static int registerPurchasePopup = R.layout.register_purchase_popup;
    public final static int unusedSubscriptionDialog = R.layout.unused_subscription_dialog;
}

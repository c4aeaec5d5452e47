/*
 * Republishes view ids from R as public constants under their resource names, for findViewById
 * lookups outside the package.
 */
package com.lanretro.mobilesecuritysdk;

/**
 * Constants that expose sdk view resource ids.
 */
public final class ViewIds {
    /**
     * Renaming a constant leaves the view id unchanged, while removing the id resource breaks this
     * line, since each initializer names the R field directly.
     */
    public static final int account_button = R.id.account_button;
    public static final int account_email = R.id.account_email;
    public static final int account_header = R.id.account_header;
    public static final int account_name = R.id.account_name;
    public static final int account_panel = R.id.account_panel;
    /**
     * The constants are listed alphabetically by name, not grouped by screen, with snake_case and
     * camelCase names spelled as the resources spell them.
     */
    public static final int applyButton = R.id.applyButton;
    public static final int detailsCard = R.id.detailsCard;
    public static final int expandToggle = R.id.expandToggle;
    public static final int helpItem = R.id.helpItem;
    public static final int infoItem = R.id.infoItem;
    public static final int loadingIndicator = R.id.loadingIndicator;
    public static final int optionsList = R.id.optionsList;
    public static final int product_suggestions_layout = R.id.product_suggestions_layout;
    public static final int product_suggestions_switch = R.id.product_suggestions_switch;
    public static final int purchaseButton = R.id.purchaseButton;
    public static final int redeemButton = R.id.redeemButton;
    public static final int redeemContainer = R.id.redeemContainer;
    public static final int registerButton = R.id.registerButton;
    public static final int restorePurchaseItem = R.id.restorePurchaseItem;
    public static final int section_container = R.id.section_container;
    public static final int showcaseContainer = R.id.showcaseContainer;
    /**
     * sign_in is a different id from Ids.sign_in_button; the two classes expose separate sets of
     * R.id values, so a lookup must use the constant that matches the view's own id.
     */
    public static final int sign_in = R.id.sign_in;
    public static final int sign_in_discovery_circle = R.id.sign_in_discovery_circle;
    public static final int sign_in_discovery_content = R.id.sign_in_discovery_content;
    public static final int sign_in_discovery_message = R.id.sign_in_discovery_message;
    public static final int sign_in_discovery_pulse = R.id.sign_in_discovery_pulse;
    public static final int skipButton = R.id.skipButton;
}

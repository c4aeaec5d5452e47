/*
 * Publishes twenty-two view ids as public static final ints. Most read a mynorton_-prefixed id,
 * but ACTION_BUTTON, CONTENT, MESSAGE, SUBTITLE, TEXT, TITLE, app_icon and app_title read
 * unprefixed ids, which any layout using the same id name shares.
 */
package com.lanretro.mynorton;

/**
 * Constants that expose package view resource ids.
 */
public final class ViewIds {
    public static final int ACTION_BUTTON = R.id.action_button;
    public static final int BUTTON_STATE_PANEL = R.id.mynorton_button_state_panel;
    public static final int CLOSE_BUTTON = R.id.mynorton_close_button;
    public static final int CONTENT = R.id.content;
    public static final int MESSAGE = R.id.message;
    public static final int PANEL = R.id.mynorton_panel;
    public static final int SUBTITLE = R.id.subtitle;
    public static final int TEXT = R.id.text;
    /**
     * The TEXT_STATE ids repeat panel, title, subtitle and close button as a set separate from
     * PANEL, TITLE, SUBTITLE and CLOSE_BUTTON.
     */
    public static final int TEXT_STATE_CLOSE_BUTTON = R.id.mynorton_text_state_close_button;
    public static final int TEXT_STATE_PANEL = R.id.mynorton_text_state_panel;
    public static final int TEXT_STATE_SUBTITLE = R.id.mynorton_text_state_subtitle;
    public static final int TEXT_STATE_TITLE = R.id.mynorton_text_state_title;
    public static final int TITLE = R.id.title;
    public static final int app_action = R.id.mynorton_app_action;
    public static final int app_description = R.id.mynorton_app_description;
    public static final int app_icon = R.id.app_icon;
    public static final int app_title = R.id.app_title;
    /**
     * The five feature ids all read mynorton_feature_ entries, unlike the app_ group above, which
     * mixes prefixed and unprefixed ones.
     */
    public static final int featureAction = R.id.mynorton_feature_action;
    public static final int featureBadge = R.id.mynorton_feature_badge;
    public static final int featureStateIcon = R.id.mynorton_feature_state_icon;
    public static final int featureSummary = R.id.mynorton_feature_summary;
    public static final int featureTitle = R.id.mynorton_feature_title;
}

/*
 * Defines the closed set of behavior kinds that field 1 of a GreywareBehavior message can carry.
 * Each of the 39 constants pairs its position in the enum descriptor with its wire number, and the
 * two coincide here (0 through 38). Number lookups go through valueOf(int), which the
 * GreywareBehavior parser calls, and which returns null for unlisted numbers so the parser can
 * keep them as unknown fields. Descriptor lookups use the position instead: getValueDescriptor
 * picks from the descriptor's value list, and valueOf(EnumValueDescriptor) picks from a cached
 * values() array. Both work only while constant order matches the descriptor's value order.
 */
package com.lanretro.starmobile.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code partnerservice.GreywareBehavior.Behavior}
 */
public enum PartnerService$GreywareBehavior$Behavior
        implements ProtocolMessageEnum {
    /**
     * <code>IN_CONTEXT_ADS = 0;</code>
     */
    IN_CONTEXT_ADS(0, 0),
    /**
     * <code>PHONE_NUMBER = 1;</code>
     */
    PHONE_NUMBER(1, 1),
    /**
     * <code>LOCATION_INFO = 2;</code>
     */
    LOCATION_INFO(2, 2),
    /**
     * <code>OPERATOR_INFO = 3;</code>
     */
    OPERATOR_INFO(3, 3),
    /**
     * <code>DEVICE_INFO = 4;</code>
     */
    DEVICE_INFO(4, 4),
    /**
     * <code>SIM_CARD_INFO = 5;</code>
     */
    SIM_CARD_INFO(5, 5),
    /**
     * <code>ACCOUNT_INFO = 6;</code>
     */
    ACCOUNT_INFO(6, 6),
    /**
     * <code>INSTALLED_APP_INFO = 7;</code>
     */
    INSTALLED_APP_INFO(7, 7),
    /**
     * <code>RUNNING_APP_INFO = 8;</code>
     */
    RUNNING_APP_INFO(8, 8),
    /**
     * <code>INSTALL_APP = 9;</code>
     */
    INSTALL_APP(9, 9),
    /**
     * <code>SELF_UPDATE = 10;</code>
     */
    SELF_UPDATE(10, 10),
    /**
     * <code>NOTIFICATION_BAR_ADS = 11;</code>
     */
    NOTIFICATION_BAR_ADS(11, 11),
    /**
     * <code>SHORTCUT_ADS = 12;</code>
     */
    SHORTCUT_ADS(12, 12),
    /**
     * <code>BOOKMARK_ADS = 13;</code>
     */
    BOOKMARK_ADS(13, 13),
    /**
     * <code>DIALTONE_ADS = 14;</code>
     */
    DIALTONE_ADS(14, 14),
    /**
     * <code>SMS_INBOX_ADS = 15;</code>
     */
    SMS_INBOX_ADS(15, 15),
    /**
     * <code>CHANGE_HOMEPAGE = 16;</code>
     */
    CHANGE_HOMEPAGE(16, 16),
    /**
     * <code>CLICK_SMS = 17;</code>
     */
    CLICK_SMS(17, 17),
    /**
     * <code>AUDIO_INFO = 18;</code>
     */
    AUDIO_INFO(18, 18),
    /**
     * <code>BROWSER_HISTORY = 19;</code>
     */
    BROWSER_HISTORY(19, 19),
    /**
     * <code>BROWSER_BOOKMARKS = 20;</code>
     */
    BROWSER_BOOKMARKS(20, 20),
    /**
     * <code>CALENDAR_INFO = 21;</code>
     */
    CALENDAR_INFO(21, 21),
    /**
     * <code>CALL_LOG = 22;</code>
     */
    CALL_LOG(22, 22),
    /**
     * <code>CAMERA_INFO = 23;</code>
     */
    CAMERA_INFO(23, 23),
    /**
     * <code>CONTACT_INFO = 24;</code>
     */
    CONTACT_INFO(24, 24),
    /**
     * <code>SMS_INFO = 25;</code>
     */
    SMS_INFO(25, 25),
    /**
     * <code>SETTINGS_INFO = 26;</code>
     */
    SETTINGS_INFO(26, 26),
    /**
     * <code>PHOTO_INFO_WITH_USER_INTERACTION = 27;</code>
     */
    PHOTO_INFO_WITH_USER_INTERACTION(27, 27),
    /**
     * <code>PHOTO_INFO_WITHOUT_USER_INTERACTION = 28;</code>
     */
    PHOTO_INFO_WITHOUT_USER_INTERACTION(28, 28),
    /**
     * <code>VIDEO_INFO_WITH_USER_INTERACTION = 29;</code>
     */
    VIDEO_INFO_WITH_USER_INTERACTION(29, 29),
    /**
     * <code>VIDEO_INFO_WITHOUT_USER_INTERACTION = 30;</code>
     */
    VIDEO_INFO_WITHOUT_USER_INTERACTION(30, 30),
    /**
     * <code>EMAIL_ADDRESS = 31;</code>
     */
    EMAIL_ADDRESS(31, 31),
    /**
     * <code>SOCIAL_NETWORK_ACCOUNT = 32;</code>
     */
    SOCIAL_NETWORK_ACCOUNT(32, 32),
    /**
     * <code>VOICE_MAIL_ACCOUNT = 33;</code>
     */
    VOICE_MAIL_ACCOUNT(33, 33),
    /**
     * <code>PHOTO_INFO_WITH_USER_INTERACTION_LOW_CONFIDENCE = 34;</code>
     */
    PHOTO_INFO_WITH_USER_INTERACTION_LOW_CONFIDENCE(34, 34),
    /**
     * <code>PHOTO_INFO_WITHOUT_USER_INTERACTION_LOW_CONFIDENCE = 35;</code>
     */
    PHOTO_INFO_WITHOUT_USER_INTERACTION_LOW_CONFIDENCE(35, 35),
    /**
     * <code>VIDEO_INFO_WITH_USER_INTERACTION_LOW_CONFIDENCE = 36;</code>
     */
    VIDEO_INFO_WITH_USER_INTERACTION_LOW_CONFIDENCE(36, 36),
    /**
     * <code>VIDEO_INFO_WITHOUT_USER_INTERACTION_LOW_CONFIDENCE = 37;</code>
     */
    VIDEO_INFO_WITHOUT_USER_INTERACTION_LOW_CONFIDENCE(37, 37),
    /**
     * <code>PUA = 38;</code>
     */
    PUA(38, 38),
    /**
     * Ends the constant list. Each constant's first constructor argument must equal its ordinal,
     * because valueOf(EnumValueDescriptor) indexes the values() array with the descriptor index
     * and getValueDescriptor goes back the other way with the same field.
     */
    ;

    /**
     * <code>IN_CONTEXT_ADS = 0;</code>
     */
    public static final int IN_CONTEXT_ADS_VALUE = 0;
    /**
     * <code>PHONE_NUMBER = 1;</code>
     */
    public static final int PHONE_NUMBER_VALUE = 1;
    /**
     * <code>LOCATION_INFO = 2;</code>
     */
    public static final int LOCATION_INFO_VALUE = 2;
    /**
     * <code>OPERATOR_INFO = 3;</code>
     */
    public static final int OPERATOR_INFO_VALUE = 3;
    /**
     * <code>DEVICE_INFO = 4;</code>
     */
    public static final int DEVICE_INFO_VALUE = 4;
    /**
     * <code>SIM_CARD_INFO = 5;</code>
     */
    public static final int SIM_CARD_INFO_VALUE = 5;
    /**
     * <code>ACCOUNT_INFO = 6;</code>
     */
    public static final int ACCOUNT_INFO_VALUE = 6;
    /**
     * <code>INSTALLED_APP_INFO = 7;</code>
     */
    public static final int INSTALLED_APP_INFO_VALUE = 7;
    /**
     * <code>RUNNING_APP_INFO = 8;</code>
     */
    public static final int RUNNING_APP_INFO_VALUE = 8;
    /**
     * <code>INSTALL_APP = 9;</code>
     */
    public static final int INSTALL_APP_VALUE = 9;
    /**
     * <code>SELF_UPDATE = 10;</code>
     */
    public static final int SELF_UPDATE_VALUE = 10;
    /**
     * <code>NOTIFICATION_BAR_ADS = 11;</code>
     */
    public static final int NOTIFICATION_BAR_ADS_VALUE = 11;
    /**
     * <code>SHORTCUT_ADS = 12;</code>
     */
    public static final int SHORTCUT_ADS_VALUE = 12;
    /**
     * <code>BOOKMARK_ADS = 13;</code>
     */
    public static final int BOOKMARK_ADS_VALUE = 13;
    /**
     * <code>DIALTONE_ADS = 14;</code>
     */
    public static final int DIALTONE_ADS_VALUE = 14;
    /**
     * <code>SMS_INBOX_ADS = 15;</code>
     */
    public static final int SMS_INBOX_ADS_VALUE = 15;
    /**
     * <code>CHANGE_HOMEPAGE = 16;</code>
     */
    public static final int CHANGE_HOMEPAGE_VALUE = 16;
    /**
     * <code>CLICK_SMS = 17;</code>
     */
    public static final int CLICK_SMS_VALUE = 17;
    /**
     * <code>AUDIO_INFO = 18;</code>
     */
    public static final int AUDIO_INFO_VALUE = 18;
    /**
     * <code>BROWSER_HISTORY = 19;</code>
     */
    public static final int BROWSER_HISTORY_VALUE = 19;
    /**
     * <code>BROWSER_BOOKMARKS = 20;</code>
     */
    public static final int BROWSER_BOOKMARKS_VALUE = 20;
    /**
     * <code>CALENDAR_INFO = 21;</code>
     */
    public static final int CALENDAR_INFO_VALUE = 21;
    /**
     * <code>CALL_LOG = 22;</code>
     */
    public static final int CALL_LOG_VALUE = 22;
    /**
     * <code>CAMERA_INFO = 23;</code>
     */
    public static final int CAMERA_INFO_VALUE = 23;
    /**
     * <code>CONTACT_INFO = 24;</code>
     */
    public static final int CONTACT_INFO_VALUE = 24;
    /**
     * <code>SMS_INFO = 25;</code>
     */
    public static final int SMS_INFO_VALUE = 25;
    /**
     * <code>SETTINGS_INFO = 26;</code>
     */
    public static final int SETTINGS_INFO_VALUE = 26;
    /**
     * <code>PHOTO_INFO_WITH_USER_INTERACTION = 27;</code>
     */
    public static final int PHOTO_INFO_WITH_USER_INTERACTION_VALUE = 27;
    /**
     * <code>PHOTO_INFO_WITHOUT_USER_INTERACTION = 28;</code>
     */
    public static final int PHOTO_INFO_WITHOUT_USER_INTERACTION_VALUE = 28;
    /**
     * <code>VIDEO_INFO_WITH_USER_INTERACTION = 29;</code>
     */
    public static final int VIDEO_INFO_WITH_USER_INTERACTION_VALUE = 29;
    /**
     * <code>VIDEO_INFO_WITHOUT_USER_INTERACTION = 30;</code>
     */
    public static final int VIDEO_INFO_WITHOUT_USER_INTERACTION_VALUE = 30;
    /**
     * <code>EMAIL_ADDRESS = 31;</code>
     */
    public static final int EMAIL_ADDRESS_VALUE = 31;
    /**
     * <code>SOCIAL_NETWORK_ACCOUNT = 32;</code>
     */
    public static final int SOCIAL_NETWORK_ACCOUNT_VALUE = 32;
    /**
     * <code>VOICE_MAIL_ACCOUNT = 33;</code>
     */
    public static final int VOICE_MAIL_ACCOUNT_VALUE = 33;
    /**
     * <code>PHOTO_INFO_WITH_USER_INTERACTION_LOW_CONFIDENCE = 34;</code>
     */
    public static final int PHOTO_INFO_WITH_USER_INTERACTION_LOW_CONFIDENCE_VALUE = 34;
    /**
     * <code>PHOTO_INFO_WITHOUT_USER_INTERACTION_LOW_CONFIDENCE = 35;</code>
     */
    public static final int PHOTO_INFO_WITHOUT_USER_INTERACTION_LOW_CONFIDENCE_VALUE = 35;
    /**
     * <code>VIDEO_INFO_WITH_USER_INTERACTION_LOW_CONFIDENCE = 36;</code>
     */
    public static final int VIDEO_INFO_WITH_USER_INTERACTION_LOW_CONFIDENCE_VALUE = 36;
    /**
     * <code>VIDEO_INFO_WITHOUT_USER_INTERACTION_LOW_CONFIDENCE = 37;</code>
     */
    public static final int VIDEO_INFO_WITHOUT_USER_INTERACTION_LOW_CONFIDENCE_VALUE = 37;
    /**
     * <code>PUA = 38;</code>
     */
    public static final int PUA_VALUE = 38;


    /**
     * Returns the wire number, not the position, although the two are equal for every constant
     * here. For example, CALL_LOG gives 22, which is the value writeTo encodes.
     */
    public final int getNumber() { return value; }

    /**
     * Maps a wire number to its constant with a plain switch. Any number outside 0..38, such as 39
     * or -1, falls to the default branch and returns null rather than throwing. The
     * GreywareBehavior parser tests for that null and then stores the raw number as an unknown
     * varint of field 1 instead of failing.
     */
    public static PartnerService$GreywareBehavior$Behavior valueOf(int value) {
        switch (value) {
            case 0: return IN_CONTEXT_ADS;
            case 1: return PHONE_NUMBER;
            case 2: return LOCATION_INFO;
            case 3: return OPERATOR_INFO;
            case 4: return DEVICE_INFO;
            case 5: return SIM_CARD_INFO;
            case 6: return ACCOUNT_INFO;
            case 7: return INSTALLED_APP_INFO;
            case 8: return RUNNING_APP_INFO;
            case 9: return INSTALL_APP;
            case 10: return SELF_UPDATE;
            case 11: return NOTIFICATION_BAR_ADS;
            case 12: return SHORTCUT_ADS;
            case 13: return BOOKMARK_ADS;
            case 14: return DIALTONE_ADS;
            case 15: return SMS_INBOX_ADS;
            case 16: return CHANGE_HOMEPAGE;
            case 17: return CLICK_SMS;
            case 18: return AUDIO_INFO;
            case 19: return BROWSER_HISTORY;
            case 20: return BROWSER_BOOKMARKS;
            case 21: return CALENDAR_INFO;
            case 22: return CALL_LOG;
            case 23: return CAMERA_INFO;
            case 24: return CONTACT_INFO;
            case 25: return SMS_INFO;
            case 26: return SETTINGS_INFO;
            case 27: return PHOTO_INFO_WITH_USER_INTERACTION;
            case 28: return PHOTO_INFO_WITHOUT_USER_INTERACTION;
            case 29: return VIDEO_INFO_WITH_USER_INTERACTION;
            case 30: return VIDEO_INFO_WITHOUT_USER_INTERACTION;
            case 31: return EMAIL_ADDRESS;
            case 32: return SOCIAL_NETWORK_ACCOUNT;
            case 33: return VOICE_MAIL_ACCOUNT;
            case 34: return PHOTO_INFO_WITH_USER_INTERACTION_LOW_CONFIDENCE;
            case 35: return PHOTO_INFO_WITHOUT_USER_INTERACTION_LOW_CONFIDENCE;
            case 36: return VIDEO_INFO_WITH_USER_INTERACTION_LOW_CONFIDENCE;
            case 37: return VIDEO_INFO_WITHOUT_USER_INTERACTION_LOW_CONFIDENCE;
            case 38: return PUA;
            // Null signals an unrecognized number to the caller, so anything calling this must
            // check for null before dereferencing.
            default: return null;
        }
    }

    /**
     * Exposes one shared number-to-constant map for code that resolves enum numbers generically
     * instead of calling valueOf(int) directly.
     */
    public static Internal.EnumLiteMap<PartnerService$GreywareBehavior$Behavior>
    internalGetValueMap() {
        return internalValueMap;
    }
    /**
     * A single anonymous instance that delegates to valueOf(int), so it also answers null for
     * unknown numbers.
     */
    private static Internal.EnumLiteMap<PartnerService$GreywareBehavior$Behavior>
            internalValueMap =
            new Internal.EnumLiteMap<PartnerService$GreywareBehavior$Behavior>() {
                public PartnerService$GreywareBehavior$Behavior findValueByNumber(int number) {
                    return PartnerService$GreywareBehavior$Behavior.valueOf(number);
                }
            };

    /**
     * Looks up by index, not wire number. PUA has index 38, so it takes the 39th entry of the
     * descriptor's value list.
     */
    public final Descriptors.EnumValueDescriptor
    getValueDescriptor() {
        return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
    getDescriptorForType() {
        return getDescriptor();
    }
    /**
     * Takes the enum type at position 0 among the types nested in the GreywareBehavior message
     * descriptor. Leak takes position 1, so the order in which the two enums are declared in that
     * message fixes which descriptor each one gets.
     */
    public static final Descriptors.EnumDescriptor
    getDescriptor() {
        return PartnerService$GreywareBehavior.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a new array on every call, and the descriptor lookup
     * below would otherwise allocate a copy each time.
     */
    private static final PartnerService$GreywareBehavior$Behavior[] VALUES = values();

    /**
     * Reverse of getValueDescriptor: a descriptor with index 22 yields VALUES[22], which is
     * CALL_LOG.
     */
    public static PartnerService$GreywareBehavior$Behavior valueOf(
            Descriptors.EnumValueDescriptor desc) {
        // Compares descriptor references, not contents, so a descriptor for a different enum type,
        // such as Leak, is rejected with IllegalArgumentException before it can index the wrong
        // array.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException(
                    "EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    /**
     * Position in the descriptor's value list; read by getValueDescriptor.
     */
    private final int index;
    /**
     * Wire number written to and read from the encoded message; returned by getNumber.
     */
    private final int value;

    private PartnerService$GreywareBehavior$Behavior(int index, int value) {
        this.index = index;
        this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:partnerservice.GreywareBehavior.Behavior)
}

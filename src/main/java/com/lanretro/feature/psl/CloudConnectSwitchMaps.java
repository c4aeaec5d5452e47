/*
 * Holds two lookup tables that turn each dialog type and each event constant into a small case
 * number starting at 1, indexed by the constant's ordinal. Both arrays are sized to the enum's
 * current constant count and are filled once, in the static initializer. Constants that are not
 * listed keep the default 0.
 */
package com.lanretro.feature.psl;

final class CloudConnectSwitchMaps
{
    static final int[] DIALOG_TYPE_MAP = new int[CloudConnectViewModel$DialogType.values().length];
    static final int[] EVENT_MAP;

    /**
     * Each assignment is guarded on its own. If the loaded enum lacks one constant and
     * NoSuchFieldError is thrown, only that entry stays 0 and the later entries are still filled.
     */
    static
    {
        try
        {
            DIALOG_TYPE_MAP[CloudConnectViewModel$DialogType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            DIALOG_TYPE_MAP[CloudConnectViewModel$DialogType.NETWORK_ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            DIALOG_TYPE_MAP[CloudConnectViewModel$DialogType.HTTP_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            DIALOG_TYPE_MAP[CloudConnectViewModel$DialogType.SSL_ERROR.ordinal()] = 4;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            DIALOG_TYPE_MAP[CloudConnectViewModel$DialogType.FORM_SUBMISSION.ordinal()] = 5;
        } catch (NoSuchFieldError e)
        {
        }

        EVENT_MAP = new int[CloudConnectViewModel$Event.values().length];

        try
        {
            EVENT_MAP[CloudConnectViewModel$Event.LAUNCH_EXTERNAL_URL.ordinal()] = 1;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            EVENT_MAP[CloudConnectViewModel$Event.LAUNCH_OCR_SCAN.ordinal()] = 2;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            EVENT_MAP[CloudConnectViewModel$Event.LAUNCH_BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e)
        {
        }

        try
        {
            EVENT_MAP[CloudConnectViewModel$Event.FINISH_ACTIVITY.ordinal()] = 4;
        } catch (NoSuchFieldError e)
        {
        }
    }
}

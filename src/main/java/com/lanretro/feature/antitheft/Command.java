package com.lanretro.feature.antitheft;

import com.lanretro.feature.oxygenclient.TaskInfo;

/**
 * Represents a command to be sent to the AntiTheft feature
 */
final class Command
{
    /**
     * Returns the command type
     */
    final CommandType getCommandType()
    {
        // Null until setCommandType is called.
        return mType;
    }

    /**
     * Sets the command type
     */
    final Command setCommandType(CommandType type)
    {
        // Setters return this, so calls can be chained.
        mType = type;

        return this;
    }

    final TaskInfo getTaskInfo()
    {
        return mTaskInfo;
    }

    final Command setTaskInfo(TaskInfo taskInfo)
    {
        mTaskInfo = taskInfo;
        return this;
    }

    final CommandSender getSender()
    {
        return mSender;
    }

    final Command setSender(CommandSender sender)
    {
        mSender = sender;
        return this;
    }

    final Object getPayload()
    {
        return mPayload;
    }

    final Command setPayload(Object payload)
    {
        mPayload = payload;
        return this;
    }

    /**
     * Every field starts as null. Callers set only the fields a given command needs, so getters
     * may return null.
     */
    private CommandType mType;
    private CommandSender mSender;
    private TaskInfo mTaskInfo;
    private Object mPayload;

    /**
     * Represents where the command comes from.
     */
    enum CommandSender
    {
        /**
         * The command originates from an SMS
         */
        SMS,

        /**
         * The command originates from the portal
         */
        PORTAL,
    }

    /**
     * AntiTheft command type
     */
    enum CommandType
    {
        /**
         * Represents Locate command
         */
        LOCATE("locate_enable"),

        /**
         * Represents Lock command
         */
        LOCK("lock_enable"),

        /**
         * Represents Reset Password command
         */
        RESET_PASSCODE("reset_passcode_enable"),

        /**
         * Represents Scream command
         */
        SCREAM("scream_enable"),

        /**
         * Represents Sneak Peek command
         */
        SNEAK_PEEK("sneak_peek_enable"),

        /**
         * Represents Wipe command
         */
        WIPE("wipe_enable"),

        /**
         * Represents Can Lock command
         */
        CAN_LOCK("can_lock"),

        /**
         * Represents Can reset password command
         */
        CAN_RESET_PASSWORD("can_reset_password"),

        /**
         * Represents Can wipe command
         */
        CAN_WIPE("can_wipe"),

        /**
         * Represents Can Locate command
         */
        CAN_LOCATE("can_locate"),

        /**
         * Represents Can sneak peek command
         */
        CAN_SNEAK_PEEK("can_sneak_peek"),

        /**
         * Represents a command for notifying the client to update settings
         */
        UPDATE_SETTINGS("InternalUpdateSettings")
        ;

        /**
         * The wire name used in place of the constant name. Renaming a constant is harmless, but
         * changing this string changes what toString returns.
         */
        private String mType;

        /**
         * Constructor
         *
         * @param type The command type
         */
        private CommandType(String type)
        {
            mType = type;
        }

        /**
         * Returns the representing string
         */
        @Override
        public final String toString()
        {
            // Returns the wire name, for example "locate_enable" for LOCATE rather than "LOCATE".
            return mType;
        }
    }
}

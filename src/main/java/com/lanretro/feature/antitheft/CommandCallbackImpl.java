package com.lanretro.feature.antitheft;

import android.location.Location;
import android.support.annotation.NonNull;

import com.lanretro.feature.oxygenclient.TaskInfo$TaskState;
import com.lanretro.feature.oxygenclient.TaskInfo$TaskSubstate;

/**
 * Completes pending commands. Each result is handled only while the controller is active and the
 * handler still has a pending command. The command is removed afterwards, so a second callback for
 * the same handler does nothing.
 */
final class CommandCallbackImpl implements ActionCallback
{
    final AntiTheftController controller;

    CommandCallbackImpl(AntiTheftController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onSuccess(CapabilityHandler handler)
    {
        onComplete(handler, TaskInfo$TaskSubstate.SUCCESS);
    }

    @Override
    public final void onComplete(CapabilityHandler handler, @NonNull TaskInfo$TaskSubstate taskSubstate)
    {
        Command command = controller.pendingCommands.get(handler);
        if (!controller.active || command == null)
        {
            return;
        }

        Command.CommandSender commandSender = command.getSender();
        // Success side effects differ by command type; types not listed only get the state update
        // below.
        switch (command.getCommandType())
        {
            case LOCK:
                controller.startLockRecipe(command.getTaskInfo());
                break;

            case LOCATE:
                Location location = (Location) command.getPayload();
                Locate.LocationFlag locateFlag;
                // Low battery marks the saved location as BATTERY_DYING instead of COMMAND.
                if (new BatteryStateHelper(controller.context).isLowBattery())
                {
                    locateFlag = Locate.LocationFlag.BATTERY_DYING;
                }
                else
                {
                    locateFlag = Locate.LocationFlag.COMMAND;
                }
                controller.saveLocation(location, locateFlag);
                break;

            case SNEAK_PEEK:
                // A sneak peek with no sender, such as one raised locally by a failed password, is
                // not activated here.
                if (commandSender != null)
                {
                    controller.activateSneakPeek();
                }
                break;

            case RESET_PASSCODE:
                RemoteWipePrefs.isUsingPortalPasscode(controller.context, false);
                controller.unlockDevice(true);
                break;
        }

        // Only commands from PORTAL carry a task state to finish.
        if (commandSender == Command.CommandSender.PORTAL)
        {
            command.getTaskInfo().updateState(TaskInfo$TaskState.FINISHED, taskSubstate);
        }
        controller.pendingCommands.remove(handler);
    }

    @Override
    public final void onFailure(CapabilityHandler handler, @NonNull TaskInfo$TaskSubstate taskSubstate)
    {
        Command command = controller.pendingCommands.get(handler);
        if (!controller.active || command == null)
        {
            return;
        }

        Command.CommandSender commandSender = command.getSender();
        switch (command.getCommandType())
        {
            case RESET_PASSCODE:
                // A local reset with no sender still unlocks when reset PIN is not allowed.
                if (commandSender == null && taskSubstate == TaskInfo$TaskSubstate.RESET_PIN_NOT_ALLOWED)
                {
                    controller.unlockDevice(true);
                }
                break;
        }

        if (commandSender == Command.CommandSender.PORTAL)
        {
            command.getTaskInfo().updateState(TaskInfo$TaskState.FINISHED, taskSubstate);
        }
        controller.pendingCommands.remove(handler);
    }

    @Override
    public final void onError(CapabilityHandler handler)
    {
        // Errors are treated as failures with the generic substate.
        this.onFailure(handler, TaskInfo$TaskSubstate.GENERIC_ERROR);
    }
}

/*
 * Runnable that asks the device admin to wipe the device. WipeCommandHandler posts it with a
 * delay.
 */
package com.lanretro.feature.antitheft;

final class DelayedWipeTask implements Runnable
{
    final WipeCommandHandler task;

    DelayedWipeTask(WipeCommandHandler task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
        AntiTheftServices.init().getDeviceAdmin(task.context).wipeDevice();
    }
}

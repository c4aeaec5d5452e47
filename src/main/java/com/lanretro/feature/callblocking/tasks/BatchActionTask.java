package com.lanretro.feature.callblocking.tasks;

/**
 * Made by CallBlockingFactory; no file calls a member of it.
 */
public final class BatchActionTask {
}

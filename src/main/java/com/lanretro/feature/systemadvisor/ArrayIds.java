package com.lanretro.feature.systemadvisor;

/**
 * The array resources of the system advisor.
 */
final class ArrayIds {
    static final int scanningMessages = R.array.sa_scanning_messages;
}

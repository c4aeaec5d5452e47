/*
 * An empty final class with no members or behaviour.
 */
package com.lanretro.feature.callblocking.service.reputation;

public final class ReputationStub {
}

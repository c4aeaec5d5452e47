/*
 * Empty outer class whose only member here is PingSendJob.
 */
package com.lanretro.ping;

public final class PingSendJobManager {
}

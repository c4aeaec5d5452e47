/*
 * Declares an empty final class with no members.
 */
package com.lanretro.feature.systemadvisor;

final class SystemAdvisorConstants {
}

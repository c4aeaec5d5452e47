/*
 * Empty public final class with no fields, methods or behavior.
 */
package com.lanretro.feature.appadvisor;

public final class AppAdvisorPlaceholder {}

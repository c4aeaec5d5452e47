/*
 * An empty final class that declares no fields, methods or constructors.
 */
package com.lanretro.starmobile.ncw.proto;

public final class ProtoConstants {}

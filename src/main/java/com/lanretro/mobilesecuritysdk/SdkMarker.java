/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.lanretro.mobilesecuritysdk;

public final class SdkMarker {

}

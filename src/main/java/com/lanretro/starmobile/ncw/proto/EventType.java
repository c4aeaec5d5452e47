/*
 * Maps the wire numbers 0 through 4 to enum constants for protobuf lite enum handling.
 */
package com.lanretro.starmobile.ncw.proto;

import com.google.protobuf.Internal;

public enum EventType implements Internal.EnumLite {

  Plug(0),
  UnPlug(1),
  BatteryDownGrade(2),
  ScreenOff(3),
  ScreenOn(4),
  ;

  private final int value;
  private static Internal.EnumLiteMap<EventType> valueMap = new ConnectorTypeMap();

  /**
   * value is the wire number returned by getNumber. Here it equals each constant's ordinal.
   */
  EventType(int value) {
    this.value = value;
  }

  /** Returns the constant for the given wire number, or null if unknown. */
  public static EventType forNumber(int index) {
    switch (index) {
      case 0:
        return Plug;
      case 1:
        return UnPlug;
      case 2:
        return BatteryDownGrade;
      case 3:
        return ScreenOff;
      case 4:
        return ScreenOn;
      default:
        return null;
    }
  }

  @Override
  public final int getNumber() {
    return value;
  }
}

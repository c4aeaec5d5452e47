/*
 * An ObjectStore typed as GreywareRuleF, adding no members.
 */
package com.lanretro.starmobile.engine;

public final class DeviceMessage extends ObjectStore implements GreywareRuleF {

}

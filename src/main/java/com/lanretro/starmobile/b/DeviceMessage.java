/*
 * An ObjectStore exposed as a GreywareRuleF, with no members of its own.
 */
package com.lanretro.starmobile.b;

import com.lanretro.starmobile.engine.GreywareRuleF;
import com.lanretro.starmobile.engine.ObjectStore;

public final class DeviceMessage extends ObjectStore implements GreywareRuleF {

}

/*
 * An ObjectStore exposed through the GreywareRuleD interface, adding no members.
 */
package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.engine.GreywareRuleD;
import com.lanretro.starmobile.engine.ObjectStore;

public final class TagMessage
  extends ObjectStore
  implements GreywareRuleD
{}

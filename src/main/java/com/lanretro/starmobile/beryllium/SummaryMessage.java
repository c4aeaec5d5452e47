/*
 * ObjectStore subclass that also implements GreywareRuleC, with no members of its own.
 */
package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.engine.GreywareRuleC;
import com.lanretro.starmobile.engine.ObjectStore;

public final class SummaryMessage
  extends ObjectStore
  implements GreywareRuleC
{}

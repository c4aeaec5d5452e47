/*
 * ObjectStore subclass that also implements GreywareRuleG, with no members of its own.
 */
package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.engine.GreywareRuleG;
import com.lanretro.starmobile.engine.ObjectStore;

public final class SignatureInfo
  extends ObjectStore
  implements GreywareRuleG
{}

/*
 * An ObjectStore exposed as a GreywareRuleB, with no members of its own.
 */
package com.lanretro.starmobile.b;

import com.lanretro.starmobile.engine.GreywareRuleB;
import com.lanretro.starmobile.engine.ObjectStore;

public final class ReputationMessage extends ObjectStore implements GreywareRuleB {

}

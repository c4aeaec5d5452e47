/*
 * An ObjectStore typed as GreywareRuleB, adding no members.
 */
package com.lanretro.starmobile.engine;

public final class ReputationMessage extends ObjectStore implements GreywareRuleB {

}

package com.lanretro.starmobile.beryllium;

import com.lanretro.starmobile.engine.GreywareRuleH;
import com.lanretro.starmobile.engine.ObjectStore;

/**
 * Digital certificate rating information.
 */
public final class CertificateRating extends ObjectStore implements GreywareRuleH {

}

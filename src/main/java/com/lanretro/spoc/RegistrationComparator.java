/*
 * Orders registrations by entity alone with String.compareTo, which is case-sensitive and compares
 * char codes; channel and revision do not affect the order.
 */
package com.lanretro.spoc;

import com.lanretro.spoc.messages.Spoc$SpocRegistration;

import java.util.Comparator;

//sort by entity name
final class RegistrationComparator implements Comparator<Spoc$SpocRegistration> {

    final RegistrationRegistry registrations;

    RegistrationComparator(RegistrationRegistry registrations) {
        this.registrations = registrations;
    }

    public final int compare(Spoc$SpocRegistration t1, Spoc$SpocRegistration t2) {
        return t1.getEntity().compareTo(t2.getEntity());
    }
}

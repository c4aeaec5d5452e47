/*
 * Forwards account events to NagClient; neither method uses the Context it receives.
 */
package com.lanretro.mynorton.internal.startup;

import android.content.Context;

import com.lanretro.mynorton.AccountListener;
import com.lanretro.mynorton.PsnTokenModel;
import com.lanretro.mynorton.internal.models.AuthorityStateDto;
import com.lanretro.mynorton.internal.nag.NagClient;

/**
 * A loaded account schedules an authority update; signing out schedules clearing the data.
 */
final class AuthorityAction implements AccountListener {

    @Override
    public final void onAccountLoaded(Context context, PsnTokenModel psnToken) {
        // The token is wrapped in an AuthorityStateDto, a type AuthorityStateDtoCreator can
        // rebuild from a Parcel, before scheduling.
        NagClient.scheduleAuthorityUpdate(new AuthorityStateDto(psnToken));
    }

    @Override
    public final void onSignedOut(Context context) {
        NagClient.scheduleClearData();
    }
}

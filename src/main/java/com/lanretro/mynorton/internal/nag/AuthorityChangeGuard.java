package com.lanretro.mynorton.internal.nag;

import com.lanretro.mynorton.internal.fsm.Guard;
import com.lanretro.mynorton.internal.models.AuthorityStateDto;

// guard for server data changed
final class AuthorityChangeGuard implements Guard {
  final NagClient client;
  AuthorityChangeGuard(NagClient c) {
    client = c;
  }

  @Override
  public final boolean test(Object... parameters) {
    AuthorityStateDto authorityStateFromServerData = client.datastore.loadAuthority();
    // A non-zero stored tokenType fires a nested AUTHORITY_CHANGED with the same request before
    // this guard returns. Returning false stops the outer SERVER_DATA_CHANGED from taking its own
    // transition.
    if (authorityStateFromServerData.getInt("tokenType") != 0) {
      // If the stored token type is non-zero, rebind client to update new feature
      client.dispatchEvent(NagClient$Event.AUTHORITY_CHANGED,
          parameters[0], authorityStateFromServerData);
      return false;
    } else {
      // Otherwise fire server data changed event on current state
      return true;
    }
  }
}

/*
 * Guard that rejects a bind when the authority state in args[1] reports tokenType 0, logging the
 * skip; every other token type returns true.
 */
package com.lanretro.mynorton.internal.nag;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.mynorton.internal.fsm.Guard;
import com.lanretro.mynorton.internal.models.AuthorityStateDto;

final class BindTokenFilter implements Guard {

  final NagClient client;

  BindTokenFilter(NagClient client) {
    super();
    this.client = client;
  }

  @Override
  public final boolean test(Object... args) {
    AuthorityStateDto authorityState = (AuthorityStateDto) args[1];
    // A token type of 0 means no token is available
    if (authorityState.getInt("tokenType") == 0) {
      MyNortonLog.logMessage("NagClient", "Ignore bind request with token type none");
      // This is the only path that returns false; args[0] is not read by this guard.
      return false;
    }
    return true;
  }

}

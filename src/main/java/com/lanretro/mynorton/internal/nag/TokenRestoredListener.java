/*
 * State-machine action that forwards the request, authority state and authentication in args[0] to
 * args[2] to NagClient.query, the same order TokenRestoreListener uses for TOKEN_RESTORED.
 */
package com.lanretro.mynorton.internal.nag;

import com.lanretro.mynorton.internal.fsm.Action;
import com.lanretro.mynorton.internal.models.AuthorityStateDto;

final class TokenRestoredListener implements Action {

  final NagClient client;

  TokenRestoredListener(NagClient client) {
    super();
    this.client = client;
  }

  @Override
  public final void run(Object... args) {
    NagClient.query(
        client,
        (NagRequest) args[0],
        (AuthorityStateDto) args[1],
        (Authentication) args[2]
    );
  }

}

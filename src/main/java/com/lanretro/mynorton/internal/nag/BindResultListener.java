/*
 * State-machine action that hands the request in args[0] to NagClient.restoreToken; any further
 * args are ignored.
 */
package com.lanretro.mynorton.internal.nag;

import com.lanretro.mynorton.internal.fsm.Action;

final class BindResultListener implements Action {

  final NagClient client;

  BindResultListener(NagClient client) {
    super();
    this.client = client;
  }

  @Override
  public final void run(Object... args) {
    NagClient.restoreToken(client, (NagRequest) args[0]);
  }

}

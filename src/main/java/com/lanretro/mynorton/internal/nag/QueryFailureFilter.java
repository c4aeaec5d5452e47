/*
 * Guard that passes the request in args[0] and the NagQueryResult in args[1] to
 * NagClient.onQueryCompleted, and returns true in every case.
 */
package com.lanretro.mynorton.internal.nag;

import com.lanretro.mynorton.internal.fsm.Guard;

final class QueryFailureFilter implements Guard {

  final NagClient client;

  QueryFailureFilter(NagClient client) {
    super();
    this.client = client;
  }

  @Override
  public final boolean test(Object... args) {
    NagRequest request = (NagRequest)args[0];
    NagQueryResult result = (NagQueryResult)args[1];
    NagClient.onQueryCompleted(client, request, result);
    return true;
  }

}

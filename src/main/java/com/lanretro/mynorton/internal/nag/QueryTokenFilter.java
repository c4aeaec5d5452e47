/*
 * Guard that forwards the request in args[0] and the NagQueryResult in args[1] to
 * NagClient.onQueryCompleted, and always returns true.
 */
package com.lanretro.mynorton.internal.nag;

import com.lanretro.mynorton.internal.fsm.Guard;

final class QueryTokenFilter implements Guard {

  final NagClient client;

  QueryTokenFilter(NagClient client) {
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

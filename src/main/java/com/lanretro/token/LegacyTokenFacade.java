/*
 * One static call builds a token client with the given headers and requests a service ticket. The
 * result arrives only through the callback, and a null or empty userAgent or machineId is dropped.
 */
package com.lanretro.token;

import android.content.Context;
import android.support.annotation.NonNull;

@Deprecated
public final class LegacyTokenFacade {
  public static void requestToken(Context context,
                                  String serviceId,
                                  String userAgent,
                                  String machineId,
                                  String llt,
                                  @NonNull TokenCallback callback) {
    LegacyTokenClient client = TokenDependencies.getInstance()
        .createBuilder(context, serviceId)
        .withUserAgent(userAgent)
        .withMachineId(machineId)
        .build();
    client.requestServiceTicket(llt, callback);
  }
}

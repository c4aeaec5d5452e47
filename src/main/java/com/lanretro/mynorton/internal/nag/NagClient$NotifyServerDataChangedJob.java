/*
 * Job that fires SERVER_DATA_CHANGED on the client, passing itself as the request so the client
 * finishes it.
 */
package com.lanretro.mynorton.internal.nag;

import android.os.Bundle;

public class NagClient$NotifyServerDataChangedJob extends NagClient$NagJob {
    @Override
    final void runJob(NagClient client, Bundle param) {
      client.notifyServerDataChanged(this);
    }
  }

/*
 * Job that resets the nag client and clears its license cache, then finishes at once.
 */
package com.lanretro.mynorton.internal.nag;

import android.os.Bundle;

public class NagClient$ClearDataJob extends NagClient$NagJob {
    @Override
    final void runJob(NagClient client, Bundle param) {
      client.clearClientData();
      onFinished();
    }
  }

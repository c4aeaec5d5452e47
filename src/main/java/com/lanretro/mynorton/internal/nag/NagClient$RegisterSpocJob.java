/*
 * Loads the saved SPOC entity and, when its entity id and channel are both non-null, registers
 * NagBumpReceiver with SPOC under them; the job finishes either way.
 */
package com.lanretro.mynorton.internal.nag;

import android.os.Bundle;

import com.lanretro.mynorton.MyNortonLog;
import com.lanretro.spoc.SPOC;

public class NagClient$RegisterSpocJob extends NagClient$NagJob {
    @Override
    final void runJob(NagClient client, Bundle param) {
      SpocEntity spocEntity = client.datastore.loadSpoc();
      if(spocEntity != null && spocEntity.entityId != null && spocEntity.channel != null) {
        // The channel is stored as text and is parsed to an int only here.
        SPOC.getInstance().register(NagBumpReceiver.class, spocEntity.entityId, Integer.parseInt(spocEntity.channel));
        MyNortonLog.logMessage("NagClient", "registerSpoc: Register SPOC entity = " + spocEntity.entityId + " channel = " + spocEntity.channel);
      }

      this.onFinished();
    }
  }

/*
 * Job that rebuilds the authority state from the job extras written by scheduleAuthorityUpdate and
 * passes it to handleAuthorityChange, with itself as the request.
 */
package com.lanretro.mynorton.internal.nag;

import android.os.Bundle;

import com.lanretro.mynorton.internal.models.AuthorityStateDto;

public class NagClient$UpdateAuthorityStateJob extends NagClient$NagJob {
    @Override
    final void runJob(NagClient client, Bundle param) {
      client.handleAuthorityChange(new AuthorityStateDto(param), this);
    }
  }

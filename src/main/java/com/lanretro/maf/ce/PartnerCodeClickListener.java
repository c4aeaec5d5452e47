package com.lanretro.maf.ce;

import android.os.Handler;

/**
 * The handler behind the Messenger a hello carries: the peer links its death trap to that binder,
 * so it only has to live as long as this Node; nothing is sent to it.
 */
class PartnerCodeClickListener extends Handler {
}

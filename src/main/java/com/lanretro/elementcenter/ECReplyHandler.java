package com.lanretro.elementcenter;

import android.os.Handler;

/**
 * The handler behind the Messenger a hello carries: the peer links its death trap to it; nothing
 * is sent to it.
 */
class ECReplyHandler extends Handler {
}

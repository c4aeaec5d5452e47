package com.lanretro.elementcenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * Binds the node to a peer's service and tells the node when the binding completes, fails or
 * drops.
 */
class ECConnection implements ServiceConnection {
    private final ECNode node;
    private final ECPeer peer;
    private boolean bound;

    ECConnection(ECNode node, String packageName, String className, ECPeer peer) {
        this.node = node;
        this.peer = peer;
        boolean ok;
        try {
            ok = node.bindService(new Intent().setClassName(packageName, className), this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            Log.d("ECNode", "bindService()=" + e);
            ok = false;
        }
        bound = ok;
        if (!ok) {
            node.handleNodeFailed(peer);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        node.handleNodeBound(peer, service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        node.handleNodeDied(peer);
    }

    final void stop() {
        if (bound) {
            bound = false;
            node.unbindService(this);
        }
    }
}

package com.lanretro.maf.ce;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * Binds the Node to another Node's service (named by the tracker's package and class) and tells
 * the Node when the binding completes, fails or drops.
 */
class StartBinder implements ServiceConnection {
    private final MAFCENode node;
    private final NodeTracker tracker;
    private boolean bound;

    StartBinder(MAFCENode node, String packageName, String className, NodeTracker tracker) {
        this.node = node;
        this.tracker = tracker;
        Intent intent = new Intent().setClassName(packageName, className);
        boolean ok;
        try {
            ok = node.bindService(intent, this, Context.BIND_AUTO_CREATE);
        } catch (SecurityException e) {
            Log.d("MAFCENode", "bindService()=" + e);
            ok = false;
        }
        bound = ok;
        if (!ok) {
            node.onNodeFailed(tracker);
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        node.onNodeBound(tracker, service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        node.onNodeDied(tracker);
    }

    final void stop() {
        if (bound) {
            bound = false;
            node.unbindService(this);
        }
    }
}

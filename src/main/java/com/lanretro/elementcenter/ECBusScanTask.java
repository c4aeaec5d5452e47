package com.lanretro.elementcenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Scans the installed packages for the nodes of a bus (services named ECNode_&lt;bus&gt;_&lt;instance&gt;);
 * each one not yet known is added without a beacon. A scan asked for meanwhile runs next.
 */
class ECBusScanTask extends AsyncTask<Object, Void, List<String[]>> {
    private final ECNode node;
    private String bus;

    ECBusScanTask(ECNode node) {
        this.node = node;
    }

    @Override
    protected List<String[]> doInBackground(Object... params) {
        Context context = (Context) params[0];
        bus = (String) params[1];
        ArrayList<String[]> nids = new ArrayList<String[]>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES)) {
            if (info.services == null) {
                continue;
            }
            for (ServiceInfo service : info.services) {
                String[] nid = ECNode.buildNid(new ComponentName(service.packageName, service.name), "");
                if (nid != null && nid[ECNode.NID_BUS].equals(bus)) {
                    nids.add(nid);
                }
            }
        }
        return nids;
    }

    @Override
    protected void onPostExecute(List<String[]> nids) {
        if (node.state == ECNode.STATE_CREATED || node.state == ECNode.STATE_STOPPED) {
            node.refreshBusCounter.set(0);
            return;
        }
        for (String[] nid : nids) {
            if (node.peerByNid(nid) == null) {
                node.addPeer(nid, true);
            }
        }
        if (node.refreshBusCounter.decrementAndGet() > 0) {
            new ECBusScanTask(node).execute(node, bus);
        }
        node.scheduleManageNode();
    }
}

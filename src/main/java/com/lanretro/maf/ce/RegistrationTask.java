package com.lanretro.maf.ce;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the Nodes of a Bus: the services of the installed packages whose class is named
 * MAFCENode_&lt;bus&gt;_&lt;instance&gt;. Each Node not yet tracked is added with no LUID (it
 * becomes known when it says hello). A refresh asked for while this one ran runs next.
 */
class RegistrationTask extends AsyncTask<Object, Void, List<String[]>> {
    private final MAFCENode node;
    private String bus;

    RegistrationTask(MAFCENode node) {
        this.node = node;
    }

    @Override
    protected List<String[]> doInBackground(Object... params) {
        Context context = (Context) params[0];
        bus = (String) params[1];
        ArrayList<String[]> nids = new ArrayList<String[]>();
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(PackageManager.GET_SERVICES);
        for (PackageInfo info : packages) {
            if (info.services == null) {
                continue;
            }
            for (ServiceInfo service : info.services) {
                String[] nid = MAFCENode.nidFrom(new ComponentName(service.packageName, service.name), "");
                if (nid != null && nid[4].equals(bus)) {
                    nids.add(nid);
                }
            }
        }
        return nids;
    }

    @Override
    protected void onPostExecute(List<String[]> nids) {
        if (node.state == 0 || node.state == 4) {
            node.refreshBusCounter.set(0);
            return;
        }
        for (String[] nid : nids) {
            if (node.findTrackerByFlat(nid) == null) {
                node.addTracker(nid, true);
            }
        }
        if (node.refreshBusCounter.decrementAndGet() > 0) {
            new RegistrationTask(node).execute(node, bus);
        }
        node.scheduleManageNode();
    }
}

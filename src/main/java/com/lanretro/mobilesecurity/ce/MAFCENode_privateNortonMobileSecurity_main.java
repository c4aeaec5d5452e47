/*
 * Supplies the feature set for a node. Product information is first initialised with the
 * application context and this class, then six features are registered in a fixed order, and
 * completeInit is called last.
 */
package com.lanretro.mobilesecurity.ce;

import com.lanretro.feature.management.ManagementFeature2;
import com.lanretro.feature.management.command.CommandFeature;
import com.lanretro.feature.management.policy.SettingsElement;
import com.lanretro.feature.psl.AppContextProvider;
import com.lanretro.feature.psl.PslSettingsFeature;
import com.lanretro.maf.ce.MAFCENode;
import com.lanretro.productinfo.ProductInfo;

public class MAFCENode_privateNortonMobileSecurity_main extends MAFCENode {
    /* (non-Javadoc)
     * @see com.lanretro.maf.ce.MAFCENode#initFeatures()
     */
    @Override
    public void initFeatures() {
        ProductInfo.getInstance().init(getApplicationContext(), MAFCENode_privateNortonMobileSecurity_main.class);
        addFeature(new PslSettingsFeature());
        addFeature(new MafFeature());
        addFeature(new SettingsElement());
        addFeature(new ManagementFeature2());
        addFeature(new CommandFeature());
        addFeature(new AppContextProvider().createFeature());

        // Called only after the last addFeature, so all six features are registered by the time it
        // runs.
        completeInit();
    }
}

/*
 * Registers the OS tamper check for "device"/"security" requests. initialize creates one
 * OsTamperSnapshotStore, and every checker later built by getSettings receives it. reset closes
 * and clears the static BehaviorGroups.dbHelper and drops the store. A checker built before
 * initialize or after reset therefore gets a null store, and its runCheck fails inside its try
 * block and reports UNKNOWN.
 */
package com.lanretro.starmobile.dendrite;

import android.content.Context;

import com.lanretro.starmobile.stapler.RecordProcessor;
import com.lanretro.starmobile.stapler.Request;
import com.lanretro.starmobile.stapler.StaplerException;

import java.io.File;

public final class OsTamperModule extends BaseClassifier {
    private OsTamperSnapshotStore snapshotStore = null;

    @Override
    public RecordProcessor getSettings() {
        OsTamperChecker ostamper = new OsTamperChecker(context, snapshotStore);
        return new ConfigWrapper(context, ostamper, getName());
    }
    
    @Override
    public void initialize(Context myContext, File instructions) throws StaplerException {
        super.initialize(myContext, instructions);

        snapshotStore = new OsTamperSnapshotStore(myContext);
    }
    
    @Override
    public boolean matches(Request request) {
        return super.claimJob(request, "device", "security");
    }

    @Override
    public String getName() {
        return "OSTamper";
    }
    
    @Override
    public void reset() {
        if (BehaviorGroups.dbHelper != null) {
            BehaviorGroups.dbHelper.close();
            BehaviorGroups.dbHelper = null;
        }
        
        snapshotStore = null;
        
        super.reset();
    }
}

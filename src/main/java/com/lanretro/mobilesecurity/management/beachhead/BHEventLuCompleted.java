package com.lanretro.mobilesecurity.management.beachhead;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Live update finished for managed components, reported to the management server (written from
 * its caller, remote management's endpoint manager, in the form of {@link BHEventAppUpgraded};
 * its ids are inferred).
 */
public final class BHEventLuCompleted extends BHEventBase {
    private static final long serialVersionUID = 1L;
    public static final int EVENT_TYPE_LU = 5;
    public static final int LU_EVENT_MSG_ID = 100004;
    @SerializedName("components")
    ArrayList<String> mComponents = new ArrayList<String>();

    public BHEventLuCompleted(List<String> components) {
        mComponents.addAll(components);
        setTypeId(EVENT_TYPE_LU);
        setMessageId(LU_EVENT_MSG_ID);
        setSeverityId(LEVEL_INFO);
        setMessage("Live update completed");
    }
}

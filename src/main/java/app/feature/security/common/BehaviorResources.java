package app.feature.security.common;

import com.lanretro.feature.appadvisor.BehaviorUtils;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;

import java.util.EnumMap;
import java.util.Map;

/**
 * The texts the privacy map writes for a behavior (the app advisor's behavior table) and a
 * destination's place.
 */
public final class BehaviorResources {

    /** A behavior's map texts: the licensed (app specific) text, the plain one and its plurality. */
    public static final class BehaviorInfo {
        public final int premiumTextRes;
        public final int textRes;
        public final boolean plural;

        BehaviorInfo(int premiumTextRes, int textRes, boolean plural) {
            this.premiumTextRes = premiumTextRes;
            this.textRes = textRes;
            this.plural = plural;
        }
    }

    /** Where a destination of the behavior's data is: its region (city), country and company. */
    public static final class LocationBehavior {
        public final String region;
        public final String country;
        public final String company;

        public LocationBehavior(String region, String country, String company) {
            this.region = region;
            this.country = country;
            this.company = company;
        }
    }

    /** The behaviors that have texts. */
    public static final Map<PartnerService$GreywareBehavior$Behavior, BehaviorInfo> behaviorInfo =
            new EnumMap<>(PartnerService$GreywareBehavior$Behavior.class);

    static {
        for (PartnerService$GreywareBehavior$Behavior behavior : PartnerService$GreywareBehavior$Behavior.values()) {
            int label = BehaviorUtils.getBehaviorLabelRes(behavior);
            if (label != 0) {
                behaviorInfo.put(behavior, new BehaviorInfo(label, BehaviorUtils.getBehaviorSummaryRes(behavior),
                        BehaviorUtils.isSensitiveBehavior(behavior)));
            }
        }
    }

    private BehaviorResources() {
    }
}

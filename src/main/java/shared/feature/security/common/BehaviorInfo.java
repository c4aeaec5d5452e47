package shared.feature.security.common;

import com.lanretro.feature.appadvisor.BehaviorUtils;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * One behavior of an app's privacy card: its risk level (1 high, 2 medium, 3 low), the
 * destinations its data goes to and how many of them have a place.
 */
public class BehaviorInfo {

    /** A behavior's texts: the label the card's subtitle shows. */
    public static final class BehaviorDetails {
        public final int labelResId;

        BehaviorDetails(int labelResId) {
            this.labelResId = labelResId;
        }
    }

    /** The privacy behaviors: those the app advisor's behavior table describes. */
    public static final Map<PartnerService$GreywareBehavior$Behavior, BehaviorDetails> BEHAVIOR_DETAILS =
            new EnumMap<>(PartnerService$GreywareBehavior$Behavior.class);

    static {
        for (PartnerService$GreywareBehavior$Behavior behavior : PartnerService$GreywareBehavior$Behavior.values()) {
            int label = BehaviorUtils.getBehaviorLabelRes(behavior);
            if (label != 0) {
                BEHAVIOR_DETAILS.put(behavior, new BehaviorDetails(label));
            }
        }
    }

    /** A place the behavior's data is sent to (0, 0 stands for no place). */
    public static final class DestinationInfo {
        public final String packageName;
        public final int dataType;
        public final double latitude;
        public final double longitude;
        public final String label;
        public final String company;
        public final String country;
        public final String address;
        public final String city;

        public DestinationInfo(String packageName, int dataType, double latitude, double longitude, String label,
                               String company, String country, String address, String city) {
            this.packageName = packageName;
            this.dataType = dataType;
            this.latitude = latitude;
            this.longitude = longitude;
            this.label = label;
            this.company = company;
            this.country = country;
            this.address = address;
            this.city = city;
        }

        public boolean hasLocation() {
            return latitude != 0 || longitude != 0;
        }
    }

    public final PartnerService$GreywareBehavior$Behavior behavior;
    public final int riskLevel;
    public final List<DestinationInfo> destinations = new ArrayList<>();
    public int secureCount;

    public BehaviorInfo(PartnerService$GreywareBehavior$Behavior behavior, int riskLevel) {
        this.behavior = behavior;
        this.riskLevel = riskLevel;
    }

    /** The privacy behaviors among an app's behaviors. */
    public static List<PartnerService$GreywareBehavior$Behavior> extractBehaviors(
            Map<PartnerService$GreywareBehavior$Behavior, ?> behaviors) {
        List<PartnerService$GreywareBehavior$Behavior> result = new ArrayList<>();
        for (PartnerService$GreywareBehavior$Behavior behavior : behaviors.keySet()) {
            if (BEHAVIOR_DETAILS.containsKey(behavior)) {
                result.add(behavior);
            }
        }
        return result;
    }
}

package com.lanretro.feature.appadvisor;

import com.lanretro.starmobile.protobuf.PartnerService;
import com.lanretro.starmobile.protobuf.PartnerService$GreywareBehavior$Behavior;

import java.util.Comparator;

/**
 * Raw Comparator, so passing anything other than a Behavior only fails at run time with
 * ClassCastException.
 */
final class BehaviorComparator implements Comparator {
    /**
     * Compare 2 behaviors by their ratings.
     *
     * @param left  An object of an instance of {@link PartnerService$GreywareBehavior$Behavior}.
     * @param right An object of an instance of {@link PartnerService$GreywareBehavior$Behavior}.
     * @throws ClassCastException If one of the parameter is not an instance of {@link
     *                            PartnerService$GreywareBehavior$Behavior}.
     * @return An integer to show the compare result.
     *          <ul>
     *              <li>0 means both behaviors have the same rating.</li>
     *              <li>-1 means the left behavior has a lower rating than the right one.</li>
     *              <li>1 means the left behavior has a higher rating than the right one.</li>
     *          </ul>
     */
    @Override
    public final int compare(Object left, Object right) {
        PartnerService$GreywareBehavior$Behavior leftBehavior
            = (PartnerService$GreywareBehavior$Behavior) left;
        PartnerService$GreywareBehavior$Behavior rightBehavior
            = (PartnerService$GreywareBehavior$Behavior) right;

        int result = 0;

        // Equal ratings return 0, so a sort keeps behaviors of the same rating in their previous
        // order; the order is ascending, lowest rating first.
        if (BehaviorUtils.getBehaviorRating(leftBehavior).getNumber()
            < BehaviorUtils.getBehaviorRating(rightBehavior).getNumber()) {
            result = -1;
        } else if (BehaviorUtils.getBehaviorRating(leftBehavior).getNumber()
            > BehaviorUtils.getBehaviorRating(rightBehavior).getNumber()) {
            result = 1;
        }

        return result;
    }
}

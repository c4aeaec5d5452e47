/*
 * Dashboard row for a data limit that turns the status, unit, limit and used values of the feature
 * state into a summary. Visibility and action state both follow the enrolled flag.
 */
package com.lanretro.mynorton.internal.dashboard;

import android.text.TextUtils;

import com.lanretro.mynorton.StringIds;
import com.lanretro.mynorton.internal.models.FeatureState;

final class DataLimitItem extends FeatureItemBase {
    final FeatureListModel model;

    DataLimitItem(FeatureListModel model, FeatureState rawModel) {
        super(model, rawModel);
        this.model = model;
    }

    @Override
    public final boolean isVisible() {
        return rawModel.isEntitled() && isEnrolled();
    }

    @Override
    public final int getActionState() {
        return isEnrolled() ? 2 : 1;
    }

    @Override
    public final String getSummary() {
        // Any status other than 1 skips the unit and amount fields and shows the generic summary.
        if (rawModel.getInt("status") == 1) {
            String unitString;
            // Unit codes 1 to 9 map to their own strings; any other code leaves an empty unit,
            // which isValidLimit rejects.
            switch (this.rawModel.getInt("unit")) {
                case 1:
                    unitString = model.context.getString(StringIds.limitUnitCode1);
                    break;
                case 2:
                    unitString = model.context.getString(StringIds.limitUnitCode2);
                    break;
                case 3:
                    unitString = model.context.getString(StringIds.limitUnitCode3);
                    break;
                case 4:
                    unitString = model.context.getString(StringIds.limitUnitCode4);
                    break;
                case 5:
                    unitString = model.context.getString(StringIds.limitUnitCode5);
                    break;
                case 6:
                    unitString = model.context.getString(StringIds.limitUnitCode6);
                    break;
                case 7:
                    unitString = model.context.getString(StringIds.limitUnitCode7);
                    break;
                case 8:
                    unitString = model.context.getString(StringIds.limitUnitCode8);
                    break;
                case 9:
                    unitString = model.context.getString(StringIds.limitUnitCode9);
                    break;
                default:
                    unitString = "";
            }

            float limit = rawModel.getFloat("limit");
            float used = rawModel.getFloat("used");
            // There are three tiers: enrolled with a valid limit and a valid used amount gives the
            // used-of-limit text, a valid limit alone gives the limit text, and anything else
            // gives the generic text. For example, unit 2, limit 5.0 and used 1.5 formats (1.5,
            // unit, 5.0, unit), while used 0 falls to the limit-only text.
            return isEnrolled() && isValidLimit(limit, unitString) && isValidLimit(used, unitString)
                    ? String.format(model.context.getString(StringIds.dataUsedOfLimitFormat), used, unitString, limit, unitString)
                    : isValidLimit(limit, unitString)
                    ? String.format(model.context.getString(StringIds.dataLimitFormat), limit, unitString)
                    : model.context.getString(StringIds.dataLimitSummary);
        } else {
            return model.context.getString(StringIds.dataLimitSummary);
        }
    }

    @Override
    public final DashboardFeatureAction getAction() {
        return actionFactory.createAction(getActionState());
    }

    private boolean isEnrolled() {
        return this.rawModel.getBoolean("enrolled");
    }

    /**
     * True only for an amount above zero with a non-empty unit, so an unknown unit code always
     * drops to the generic summary.
     */
    private static boolean isValidLimit(float limit, String unitString) {
        return limit > 0.0F && !TextUtils.isEmpty(unitString);
    }
}

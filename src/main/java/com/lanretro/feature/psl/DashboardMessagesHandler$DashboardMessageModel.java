/*
 * Holds the message, button label and action for one dashboard card and moves them through a
 * Parcel as a three-string array, with the action stored as its lowercase string.
 */
package com.lanretro.feature.psl;

import android.os.Parcel;
import android.os.Parcelable;

class DashboardMessagesHandler$DashboardMessageModel implements Parcelable {
    public String message;
    public String buttonText;
    public DashboardMessagesHandler$DashboardAction action;

    DashboardMessagesHandler$DashboardMessageModel() {
    }

    DashboardMessagesHandler$DashboardMessageModel(Parcel in) {
        String[] data = new String[3];

        // Reading relies on the same order writeToParcel uses: message, button text, action
        // string.
        in.readStringArray(data);
        this.message = data[0];
        this.buttonText = data[1];
        // The action is looked up by its string, so an unknown string leaves it null.
        this.action = DashboardMessagesHandler$DashboardAction.getDashboardAction(data[2]);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[] {
                this.message,
                this.buttonText,
                this.action.toString()});
    }

    /**
     * Bundle.getParcelable uses this creator to rebuild the model from the fragment arguments.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public DashboardMessagesHandler$DashboardMessageModel createFromParcel(Parcel in) {
            return new DashboardMessagesHandler$DashboardMessageModel(in);
        }

        public DashboardMessagesHandler$DashboardMessageModel[] newArray(int size) {
            return new DashboardMessagesHandler$DashboardMessageModel[size];
        }
    };

}

/*
 * Rebuilds a CloudConnectClient.CCActionResult from a Parcel and allocates typed result arrays,
 * acting as the Parcelable creator for that result type.
 */
package com.lanretro.feature.psl;

import android.os.Parcel;
import android.os.Parcelable;

final class CCActionResultCreator implements Parcelable.Creator<CloudConnectClient.CCActionResult> {
    public final CloudConnectClient.CCActionResult createFromParcel(Parcel src) {
        // Fields are read as action name, error code, message, then purchase channel; this order
        // must match the order the result was written in.
        final CloudConnectClient.CCAction action = CloudConnectClient.CCAction.fromString(src.readString());
        int mErrorCode = src.readInt();
        String mMessage = src.readString();
        String purchaseChannel = src.readString();
        return new CloudConnectClient.CCActionResult(action, mErrorCode, mMessage).setPurchaseChannel(purchaseChannel);
    }

    public final CloudConnectClient.CCActionResult[] newArray(int size) {
        return new CloudConnectClient.CCActionResult[size];
    }
}

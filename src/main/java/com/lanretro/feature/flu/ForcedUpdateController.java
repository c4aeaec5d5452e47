package com.lanretro.feature.flu;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.lanretro.feature.psl.ProductInfo;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.forcedlayoutupdate.ForcedLayoutUpdateEngine;
import com.lanretro.forcedlayoutupdate.JsonConfig;
import com.lanretro.forcedlayoutupdate.UpdateListener;

import java.util.Collections;
import java.util.List;

/**
 * Follows the update server's answers (ForcedLayoutUpdateEngine): once this version is deprecated
 * and its time has run out, the update is required and the feature offers FluPopupFragment,
 * filled from the server's answer, as the main screen's popup.
 */
public final class ForcedUpdateController implements UpdateListener
{
    private final Context context;

    ForcedUpdateController(@NonNull Context context)
    {
        this.context = context.getApplicationContext();
    }

    void start()
    {
        FluFactory.getUpdateNotifier().addListener(this);
        // the engine reports to the update server once it has the app's values
        FluFactory.getUpdateNotifier().putExtras(
                Collections.<String, Object>singletonMap("Product.setCustom.SKU", ProductInfo.getProductSku()));
    }

    void stop()
    {
        FluFactory.getUpdateNotifier().removeListener(this);
    }

    boolean isUpdateRequired()
    {
        ForcedLayoutUpdateEngine engine = FluFactory.getUpdateNotifier();
        return engine.isInitialized() && engine.isDeprecated() && engine.accumulateElapsed() <= 0;
    }

    boolean addFragmentInfo(@NonNull List<FragmentInfo> list)
    {
        JsonConfig node = FluFactory.getUpdateNotifier().getNode();
        UIInfo uiInfo = new UIInfo();
        uiInfo.title = node.getValue("popup_title");
        uiInfo.message = node.getValue("popup_body");
        uiInfo.buttonText = node.getValue("popup_button");
        if (TextUtils.isEmpty(uiInfo.buttonText))
        {
            uiInfo.buttonText = context.getString(R.string.flu_update_button);
        }
        uiInfo.updateMethod = node.getValue("popup_action");
        uiInfo.cancelable = Boolean.parseBoolean(node.getValue("popup_cancelable"));
        Bundle arguments = new Bundle();
        arguments.putParcelable("ui_info", uiInfo);
        list.add(new FragmentInfoBuilder(FluPopupFragment.class.getName()).setArguments(arguments).build());
        return true;
    }

    /**
     * The server has answered: a required update is shown at once.
     */
    @Override
    public void onFinished()
    {
        if (isUpdateRequired())
        {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(Feature.INTENT_ACTION_SHOW_POPUP_FRAGMENT));
        }
    }

    /**
     * What the popup shows and what its button does.
     */
    public static final class UIInfo implements Parcelable
    {
        String title;
        String message;
        String buttonText;
        /**
         * Empty or "auto": the store, else live update; "lu": live update; else a link to open.
         */
        String updateMethod;
        boolean cancelable;

        UIInfo()
        {
        }

        UIInfo(Parcel in)
        {
            title = in.readString();
            message = in.readString();
            buttonText = in.readString();
            updateMethod = in.readString();
            cancelable = in.readInt() != 0;
        }

        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(title);
            dest.writeString(message);
            dest.writeString(buttonText);
            dest.writeString(updateMethod);
            dest.writeInt(cancelable ? 1 : 0);
        }

        public static final Creator<UIInfo> CREATOR = new Creator<UIInfo>()
        {
            @Override
            public UIInfo createFromParcel(Parcel in)
            {
                return new UIInfo(in);
            }

            @Override
            public UIInfo[] newArray(int size)
            {
                return new UIInfo[size];
            }
        };
    }
}

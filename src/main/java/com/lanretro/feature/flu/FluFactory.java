package com.lanretro.feature.flu;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.featurelib.App;
import com.lanretro.forcedlayoutupdate.ForcedLayoutUpdateEngine;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;

/**
 * Hands the app update's classes the objects they work with: the feature, the engine that
 * notifies them when the update server has answered, and the permission checks.
 */
final class FluFactory
{
    private static final FluFactory instance = new FluFactory();

    static FluFactory getInstance()
    {
        return instance;
    }

    static Class<PermissionUtils> getPermissionManager()
    {
        return PermissionUtils.class;
    }

    static ForcedLayoutUpdateEngine getUpdateNotifier()
    {
        return ForcedLayoutUpdateEngine.getInstance();
    }

    static FluFeature getFluFeature(@NonNull Context context)
    {
        return App.fromContext(context).getFeature(FluFeature.class);
    }
}

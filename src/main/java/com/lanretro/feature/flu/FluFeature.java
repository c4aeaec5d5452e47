/*
 * Feature entry point for live and forced updates. It owns one ForcedUpdateController and one
 * LiveUpdateController and starts them on create. It answers the host's fragment and shortcut
 * queries either by delegating to those controllers or by adding fixed fragment descriptions.
 * hasFragmentInfo decides availability for each fragment id, and getFragmentInfo consults it
 * first, so a fragment is added only when that check passes.
 */
package com.lanretro.feature.flu;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.support.annotation.NonNull;

import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.featurelib.LiveUpdateRunner;

import java.util.List;

/**
 * Live update feature.
 */

public class FluFeature extends Feature
{
    private static final String TAG = "FluFeature";
    private ForcedUpdateController mForcedUpdateController;
    private LiveUpdateController mLiveUpdateController;

    /**
     * @param context context
     */
    public FluFeature(@NonNull Context context)
    {
        super(context);
        mForcedUpdateController = new ForcedUpdateController(context);
        mLiveUpdateController = new LiveUpdateController(context);
    }

    /**
     * Called when the feature is created
     */
    @Override
    public void onCreate()
    {
        super.onCreate();
        mLiveUpdateController.init();
        mForcedUpdateController.start();
    }

    /**
     * Called when the feature is destroyed
     */
    @Override
    public void onDestroy()
    {
        // Only the forced-update controller is stopped here; the live-update controller is not.
        super.onDestroy();
        mForcedUpdateController.stop();
    }

    /**
     * returns whether the specified fragment is enabled
     */
    @Override
    public boolean hasFragmentInfo(int fragmentId)
    {
        // Ids 10 and 9 are always available. Id 12 depends on whether a forced update is required,
        // and id 1 on whether live update is running. Any other id is unavailable.
        switch (fragmentId)
        {
            case 12:
                return mForcedUpdateController.isUpdateRequired();
            case 10:
                return true;
            case 9:
                return true;
            case 1:
                return mLiveUpdateController.isRunning();
            default:
                break;
        }

        return false;
    }

    @Override
    public boolean getFragmentInfo(int fragmentId, @NonNull List<FragmentInfo> list)
    {
        // This guard means that for ids 12 and 1 nothing is added unless the controller condition
        // currently holds. Unknown ids return false without touching the list.
        if (!hasFragmentInfo(fragmentId))
        {
            return false;
        }

        switch (fragmentId)
        {
            case 12:
                // The forced-update controller adds its own entry, and its return value is passed
                // straight through.
                return mForcedUpdateController.addFragmentInfo(list);
            case 10:
            {
                // Each fixed entry is built from the fragment's class name plus an order value:
                // 1100 for help, 105 for settings and 20 for progress.
                FragmentInfoBuilder info = new FragmentInfoBuilder(
                        LiveupdateHelpFragment.class.getName()).setOrder(
                        1100);
                list.add(info.build());
                return true;
            }
            case 9:
            {
                FragmentInfoBuilder info = new FragmentInfoBuilder(
                        LiveUpdateSettingFragment.class.getName()).setOrder(
                        105);
                list.add(info.build());
                return true;
            }
            case 1:
            {
                FragmentInfoBuilder info = new FragmentInfoBuilder(
                        LiveUpdateProgressFragment.class.getName()).setOrder(
                        20);
                list.add(info.build());
                return true;
            }
            default:
                break;
        }

        return false;
    }

    @Override
    public ShortcutInfo getAppShortcutInfo()
    {
        return mLiveUpdateController.getShortcutInfo();
    }


    @Override
    public LiveUpdateRunner getLuPatcher()
    {
        return mLiveUpdateController.getLuPatcher();
    }

    public LiveUpdateController getLiveUpdateController()
    {
        return mLiveUpdateController;
    }

    public ForcedUpdateController getForcedUpdateController()
    {
        return mForcedUpdateController;
    }
}

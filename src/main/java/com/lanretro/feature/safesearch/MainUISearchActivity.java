/*
 * Search screen entry activity that builds its search fragment right after the base activity's
 * creation.
 */
package com.lanretro.feature.safesearch;

import android.os.Bundle;

import com.lanretro.symlog.SymLogger;

public class MainUISearchActivity extends BaseSearchActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        SymLogger.debug("MainUISearchActivity", "onCreate called");
        super.onCreate(savedInstanceState);
        createSearchFragment();
    }
}

/*
 * Base for search activities that builds the search screen. createSearchFragment sets the search
 * layout, hides the action bar if there is one, and puts a new search fragment carrying the
 * activity's intent into the search container.
 */
package com.lanretro.feature.safesearch;

import android.support.v7.app.ActionBar;

import com.lanretro.featurelib.FeatureActivity;
import com.lanretro.symlog.SymLogger;

public class BaseSearchActivity extends FeatureActivity
{
    protected SearchFragment searchFragment;

    protected final void createSearchFragment()
    {
        SymLogger.debug("BaseSearchActivity", "creating fragment for search");
        setContentView(R.layout.activity_search);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.hide();
        }
        searchFragment = new SearchFragment();
        searchFragment.setIntent(getIntent());
        getSupportFragmentManager().beginTransaction().replace(R.id.search_container, searchFragment).commit();
    }
}

package com.lanretro.feature.psl;

import android.os.AsyncTask;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lanretro.symlog.Logger;

/**
 * Downloads the branding resource package for {@link BrandingUpdater} (written from its caller):
 * a package newer than the updater's is stored, with the address it came from, as the updater's
 * resource content and listeners are told the branding changed (package type 0); once a package
 * arrived the resource package no longer needs an update. A failed download leaves it pending.
 */
final class ResourceUpdateTask extends AsyncTask<Void, Void, String> {
    private final BrandingUpdater updater;
    private final String url;

    ResourceUpdateTask(BrandingUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        return ConfigUpdateTask.download(url, updater.logTag);
    }

    @Override
    protected void onPostExecute(String content) {
        updater.resourceTask = null;
        BrandingUpdater.BrandingResourcePackage resourcePackage = ConfigUpdateTask.parse(content,
                BrandingUpdater.BrandingResourcePackage.class, updater.logTag);
        if (resourcePackage == null) {
            return;
        }
        updater.setResourceUpdateNeeded(false);
        if (resourcePackage.getVersion() > updater.resourcePackage.getVersion()) {
            resourcePackage.url = url;
            updater.setResourceContent(new Gson().toJson(resourcePackage));

            Bundle bundle = new Bundle();
            bundle.putInt("psl.intent.extra.BRANDING_PACKAGE_CHANGED", 0);
            Event.fireEventWithData("psl.intent.action.PRODUCT_CONTEXT_CHANGED", bundle);
        } else {
            Logger.debug(updater.logTag, "Branding resource is already up-to-date.");
        }
    }
}

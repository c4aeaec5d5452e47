package com.lanretro.feature.psl;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lanretro.symlog.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the branding configuration package for {@link BrandingUpdater} (written from its
 * caller). A package that arrives is stored with the address it came from as the updater's
 * configuration content (the updater reloads its packages when it changes); the configuration no
 * longer needs an update, the resource package does, and its download starts. A failed download
 * leaves the update pending for the next try.
 */
final class ConfigUpdateTask extends AsyncTask<Void, Void, String> {
    private static final int TIMEOUT = 30 * 1000;

    private final BrandingUpdater updater;
    private final String url;

    ConfigUpdateTask(BrandingUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... params) {
        return download(url, updater.logTag);
    }

    @Override
    protected void onPostExecute(String content) {
        updater.configTask = null;
        BrandingUpdater.BrandingConfigurationPackage configPackage =
                parse(content, BrandingUpdater.BrandingConfigurationPackage.class, updater.logTag);
        if (configPackage == null) {
            return;
        }
        configPackage.url = url;
        updater.setConfigContent(new Gson().toJson(configPackage));
        updater.setConfigUpdateNeeded(false);
        updater.setResourceUpdateNeeded(true);
        updater.startResourceUpdate();
    }

    /**
     * The body of a GET of the address, null when it is empty, the server answers other than 200
     * or the connection fails.
     */
    static String download(String address, String logTag) {
        if (TextUtils.isEmpty(address)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.error(logTag, "Branding package download failed: " + connection.getResponseCode());
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            Logger.error(logTag, "Branding package download failed: " + e.getMessage());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    static <T> T parse(String content, Class<T> type, String logTag) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new Gson().fromJson(content, type);
        } catch (JsonSyntaxException e) {
            Logger.error(logTag, "Branding package can't be parsed: " + e.getMessage());
            return null;
        }
    }
}

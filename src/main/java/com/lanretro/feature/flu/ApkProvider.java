package com.lanretro.feature.flu;

import android.support.v4.content.FileProvider;

/**
 * Gives the package installer read access to the downloaded APK in the app's files folder.
 */
public class ApkProvider extends FileProvider
{
}

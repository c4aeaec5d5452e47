package com.app.feature.appsecurity;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * The prior-installation scan's state: the app's context and the permissions reading the APK
 * needs.
 */
public class ApkScanViewModel extends AndroidViewModel {

    public static final String[] REQUIRED_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    public final Context context;

    public ApkScanViewModel(@NonNull Application application) {
        super(application);
        context = application.getApplicationContext();
    }
}

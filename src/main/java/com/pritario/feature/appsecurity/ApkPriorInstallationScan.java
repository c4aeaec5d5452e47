/*
 * Handles an install request for an APK file: it accepts only VIEW or INSTALL_PACKAGE intents
 * whose data has a path, parses the archive, and either acts on a stored scan result or starts a
 * new scan. A stored result that is malicious opens MalwareFoundActivity; a clean one goes to
 * installPackage, first asking for install permission if needed. A file with no stored result gets
 * a progress dialog, a local broadcast receiver for scanner state changes, and a ThreatScanner
 * request. Permission screens return through onActivityResult: request code 1 (file access)
 * resumes startScan, and request code 2 (install permission) resumes installPackage.
 * apkPackageInfo and threatScanReceiver are the state shared between these steps.
 */
package com.pritario.feature.appsecurity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.app.feature.appsecurity.ApkScanViewModel;
import com.app.feature.appsecurity.ApkScanner;
import app.feature.security.core.AppProvider;
import com.app.feature.appsecurity.InstallerPriorityComparator;
import lib.shared.feature.common.LocalBroadcastHelper;
import app.feature.security.core.MalwareTypeResolver;
import com.app.feature.appsecurity.PackageInstallerHelper;
import com.app.feature.appsecurity.ScanStateReceiver;
import com.lanretro.feature.threatscanner.ScanConfig;
import com.lanretro.feature.threatscanner.ScanConfigBuilder;
import app.core.permission.AllFilesAccessChecker;
import com.pritario.analytics.Analytics;
import com.lanretro.symlog.Logger;
import com.pritario.appsdk.Feature;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.mobilesecuritysdk.permission.PermissionRationaleActivity;
import com.pritario.widgets.ProgressView;
import com.reliancejio.mobilesecurity.R;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class ApkPriorInstallationScan extends FragmentActivity {
    /**
     * Registered lazily by startScan and set back to null by hideProgressAndUnregister, so a null
     * value means no receiver is registered and it is never unregistered twice.
     */
    public BroadcastReceiver threatScanReceiver;
    public ApkScanViewModel viewModel;
    /**
     * Set by startScan, and null when the archive could not be parsed. After request code 2 its
     * publicSourceDir, which is the intent's path, is the file passed to installPackage.
     */
    public PackageInfo apkPackageInfo;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The portrait lock is skipped only on API 26 (O); every other level is forced to
        // portrait.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.viewModel = new ViewModelProvider(this).get(ApkScanViewModel.class);
        Feature feature = AppProvider.instance.getFeature(this.viewModel.context);
        // A missing or not-yet-created feature ends the activity here with a toast naming the app,
        // before the intent is even read.
        if (feature == null || !feature.isCreated()) {
            Toast.makeText(getApplicationContext(), getString(R.string.apk_prior_install_not_initialized_toast, getString(com.lanretro.ncpv2.R.string.app_name)), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Only VIEW / INSTALL_PACKAGE intents carrying a file path are scanned
        boolean validIntent = false;
        Intent intent = getIntent();
        String action = intent.getAction();
        // Example: an ACTION_SEND intent is logged as invalid, validIntent stays false, and the
        // activity finishes at the end of onCreate.
        if (!"android.intent.action.VIEW".equals(action) && !"android.intent.action.INSTALL_PACKAGE".equals(action)) {
            Logger.e("ApkScanViewModel", "Invalid Intent: " + action);
        } else if (intent.getData() != null && !TextUtils.isEmpty(intent.getData().getPath())) {
            validIntent = true;
        } else {
            Logger.e("ApkScanViewModel", "Invalid Intent Data: " + intent.getAction());
        }
        // Both a usable intent and an available feature are required; otherwise control falls
        // through to finish().
        if (validIntent && AppProvider.instance.isFeatureAvailable(getApplicationContext())) {
            String[] permissions = ApkScanViewModel.REQUIRED_PERMISSIONS;
            if (new AllFilesAccessChecker().hasPermissions(this.viewModel.context, permissions)) {
                startScan();
                return;
            }
            ApkScanViewModel apkScanViewModel = this.viewModel;
            Intent rationaleIntent = new Intent(apkScanViewModel.context, PermissionRationaleActivity.class);
            rationaleIntent.putExtra("pa_title_id", apkScanViewModel.context.getText(R.string.malware_permission_access_required));
            rationaleIntent.putExtra("pa_permissions", permissions);
            rationaleIntent.putExtra("pa_description", apkScanViewModel.context.getText(R.string.malware_permission_dialog_text));
            // Request code 1 is matched in onActivityResult, where RESULT_OK calls startScan and
            // the activity stays open for the scan.
            startActivityForResult(rationaleIntent, 1);
            return;
        }
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every outcome finishes the activity except request 1 with RESULT_OK. Any cancelled
        // result finishes without acting, and request 2 with RESULT_OK installs and then finishes.
        boolean shouldFinish = true;
        if (resultCode == RESULT_OK) {
            if (requestCode != 1) {
                if (requestCode != 2) {
                    Logger.d("ApkPreInstallationScan", "invalid request code");
                } else {
                    // This retry uses the intent's path stored by startScan, not the scan result's
                    // path that installOrRequestPermission received.
                    installPackage(this.apkPackageInfo.applicationInfo.publicSourceDir);
                }
            } else {
                startScan();
                shouldFinish = false;
            }
        }
        if (shouldFinish) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @WorkerThread
    public void installPackage(String apkPath) {
        // The helper is given this app's own package name, and the fallback loop below skips any
        // package listed in installer.excludedPackages.
        PackageInstallerHelper installer = new PackageInstallerHelper(this.viewModel.context, new String[]{getPackageName()});
        Logger.d("PackageInstaller", "attempting to install package using default package installer");
        Intent installIntent = installer.createInstallIntent(apkPath);
        boolean installed;
        if (installIntent == null) {
            installed = false;
        } else {
            // The first attempt pins the intent to com.android.packageinstaller; the fallback
            // below runs only if launchInstaller reports failure.
            installIntent.setPackage("com.android.packageinstaller");
            installed = installer.launchInstaller(installIntent);
        }
        if (installed) {
            Logger.d("PackageInstaller", "installed package successfully using default package installer");
        } else {
            // Fall back to an installer resolved from the install intent
            Logger.d("PackageInstaller", "attempting to install package by resolving installer implicitly");
            // A fresh intent is built so the activity query is not limited to the package pinned
            // on the first intent.
            Intent implicitIntent = installer.createInstallIntent(apkPath);
            if (implicitIntent != null) {
                List<ResolveInfo> resolved = installer.context.getPackageManager().queryIntentActivities(implicitIntent, 0);
                List<ResolveInfo> candidates = resolved == null ? new ArrayList<>() : resolved;
                ArrayList<ResolveInfo> systemInstallers = new ArrayList<>();
                for (ResolveInfo info : candidates) {
                    ActivityInfo activityInfo = info.activityInfo;
                    // Entries without activityInfo are dropped along with those lacking the system
                    // flag.
                    if (activityInfo != null) {
                        ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                        // keep only apps flagged as system apps
                        if (applicationInfo == null || (applicationInfo.flags & 1) != 1) {
                            continue;
                        }
                        systemInstallers.add(info);
                    }
                }
                String installerPackage = null;
                if (!systemInstallers.isEmpty()) {
                    // After sorting, the first entry with a non-null package name that is not
                    // excluded is chosen, and the loop breaks there.
                    Collections.sort(systemInstallers, new InstallerPriorityComparator());
                    for (ResolveInfo info : systemInstallers) {
                        ActivityInfo activityInfo = info.activityInfo;
                        if (activityInfo != null) {
                            String candidatePackage = activityInfo.packageName;
                            if (candidatePackage == null || installer.excludedPackages.contains(candidatePackage)) {
                                continue;
                            }
                            Logger.d("PackageInstaller",
                                    String.format(Locale.US, "using as package installer by resolving implicitly [%s]",
                                    candidatePackage));
                            installerPackage = candidatePackage;
                            break;
                        }
                    }
                } else {
                    Logger.w("PackageInstaller", "unable to find a non-system app package installer");
                }
                // If no candidate survives, installed stays false. It also stays false when the
                // implicit intent could not be built.
                if (installerPackage != null) {
                    implicitIntent.setPackage(installerPackage);
                    installed = installer.launchInstaller(implicitIntent);
                } else {
                    Logger.w("PackageInstaller", "unable to find a valid alternative package installer");
                    installed = false;
                }
            }
            if (!installed) {
                Logger.w("PackageInstaller", "unable to install package");
            } else {
                Logger.d("PackageInstaller", "installed package successfully by resolving installer implicitly");
            }
        }
        // One toast covers every failure across both attempts.
        if (!installed) {
            Toast.makeText(getApplicationContext(), getString(R.string.unable_to_install_package), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reads the APK path from the intent, so it must only run after onCreate has checked that the
     * intent data has a path.
     */
    public final void startScan() {
        String path = getIntent().getData().getPath();
        // getPackageArchiveInfo parses the file on disk and returns null when it is not a readable
        // package; that case finishes the activity below.
        PackageInfo packageInfo = this.viewModel.context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (packageInfo == null) {
            Logger.e("ApkScanViewModel", "Error in parsing APK: " + path);
            packageInfo = null;
        } else {
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            // Package info from an archive carries no source location; setting both directories
            // lets loadLabel and the later install step read the file.
            applicationInfo.sourceDir = path;
            applicationInfo.publicSourceDir = path;
        }
        this.apkPackageInfo = packageInfo;
        if (packageInfo != null) {
            String sourcePath = packageInfo.applicationInfo.publicSourceDir;
            ApkScanner.Result result = new ApkScanner().scanFile(this.viewModel.context, sourcePath, false);
            // Stays true, so the activity finishes, for the malware screen and for a direct
            // install. It is false only when the install-permission screen was launched and
            // onActivityResult must finish instead.
            boolean done = true;
            if (result != null) {
                // The file was already scanned: show the result or continue with the install
                Logger.d("ApkPreInstallationScan", "Processing file with id " + result.id);
                if (result.malicious) {
                    ApkScanViewModel apkScanViewModel = this.viewModel;
                    String scanPath = result.path;
                    Intent intent = new Intent(apkScanViewModel.context, MalwareFoundActivity.class);
                    intent.putExtra("scan_path", scanPath);
                    intent.putExtra("file_category", result.category.name());
                    intent.putExtra("malware_type", new MalwareTypeResolver(apkScanViewModel.context).getMalwareType(scanPath, true));
                    // NEW_TASK with CLEAR_TOP opens the malware screen in its own task and removes
                    // activities above any existing instance of it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    done = installOrRequestPermission(result.path);
                }
                if (done) {
                    finish();
                }
            } else {
                // Only a fresh scan logs the analytics event, tagged with the APK's package name.
                Analytics.AnalyticsBuilder analyticsBuilder = AppProvider.instance.analytics();
                String packageName = this.apkPackageInfo.packageName;
                analyticsBuilder.getAttributes().put("aagp_package", packageName);
                analyticsBuilder.getAttributes().put("hashtags", "#AppSecurity\u00a0#AntiMalware #ApkScan #SDCardAppsScan");
                analyticsBuilder.logEvent("anti malware:apk scan:start from sd card");
                // The progress layout is shown only for a fresh scan, over a transparent window
                // background; a file with a stored result never shows it.
                setContentView(R.layout.apk_priorinstallation_scan_dialog);
                getWindow().setBackgroundDrawableResource(R.color.naw_transparent);
                if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                // With touches outside ignored and onBackPressed empty, the user cannot dismiss
                // the dialog while the scan runs.
                setFinishOnTouchOutside(false);
                ((ProgressView) findViewById(R.id.progress_dialog_scanning)).setSubtext(this.apkPackageInfo.applicationInfo.loadLabel(getPackageManager()));
                // Registers the receiver only once; ScanStateReceiver is given this activity so it
                // can react to scanner state broadcasts.
                if (this.threatScanReceiver == null) {
                    this.threatScanReceiver = new ScanStateReceiver(this);
                    IntentFilter intentFilter = new IntentFilter();
                    intentFilter.addAction("threatScanner.intent.action.threat_scanner_state_changed");
                    Context applicationContext = getApplicationContext();
                    new LocalBroadcastHelper(applicationContext).broadcastManager.registerReceiver(this.threatScanReceiver, intentFilter);
                }
                Logger.d("ApkScanViewModel", "Scanning APK : " + sourcePath);
                ScanConfigBuilder builder = new ScanConfigBuilder();
                builder.withPackage(sourcePath);
                ScanConfig request = builder.build();
                // The scan covers only this one APK path, and its progress comes back through the
                // registered receiver.
                ThreatScanner.getInstance().startScan(request);
            }
        } else {
            finish();
        }
    }

    /**
     * Hides the progress view if the layout was set and unregisters the scanner receiver once,
     * clearing the field.
     */
    public final void hideProgressAndUnregister() {
        View findViewById = findViewById(R.id.progress_dialog_scanning);
        if (findViewById != null) {
            // Invisible, so the layout keeps its space.
            findViewById.setVisibility(View.INVISIBLE);
        }
        if (this.threatScanReceiver != null) {
            Context applicationContext = getApplicationContext();
            LocalBroadcastHelper localBroadcastHelper = new LocalBroadcastHelper(applicationContext);
            BroadcastReceiver broadcastReceiver = this.threatScanReceiver;
            localBroadcastHelper.broadcastManager.unregisterReceiver(broadcastReceiver);
            this.threatScanReceiver = null;
        }
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, so the local receiver never outlives the activity, even if the
        // scan never reported back.
        hideProgressAndUnregister();
        super.onDestroy();
    }

    /**
     * Empty on purpose: the back button does nothing here.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Returns true when it called installPackage directly. It returns false when it opened the
     * install-permission screen under request code 2, whose result installs the file and finishes
     * the activity.
     */
    public boolean installOrRequestPermission(String apkPath) {
        ApkScanViewModel apkScanViewModel = this.viewModel;
        boolean canInstall = new AllFilesAccessChecker().canInstallPackages(apkScanViewModel.context);
        boolean installing = false;
        if (!canInstall) {
            Intent intent = new Intent(apkScanViewModel.context, PermissionRationaleActivity.class);
            intent.putExtra("pa_title_id", apkScanViewModel.context.getString(R.string.permission_required));
            intent.putExtra("pa_negative_action", apkScanViewModel.context.getString(com.lanretro.ncpv2.R.string.permission_dialog_cancel));
            intent.putExtra("pa_description", apkScanViewModel.context.getString(R.string.unknown_sources_permission_rationale));
            intent.putExtra("pa_permissions", new String[]{"android.permission.REQUEST_INSTALL_PACKAGES"});
            intent.putExtra("pa_permission_before_rationale", false);
            startActivityForResult(intent, 2);
        } else {
            installPackage(apkPath);
            installing = true;
        }
        return installing;
    }
}

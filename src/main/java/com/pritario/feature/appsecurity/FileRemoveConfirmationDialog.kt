/*
 * Shows a confirmation pop-up for deleting a file whose path and display name arrive as intent
 * extras, and adds an icon when the file parses as a package archive. The second button logs an
 * analytics event and tries File.delete on the stored path. Success, or a file that is already
 * gone, goes to onDeleteResult(true), which passes the path to FileRemover before closing. If
 * direct deletion fails, the system document picker opens instead, and only a missing picker
 * reports failure. pendingFilePath, set in onCreate, is the state the remove handler and
 * onDeleteResult share.
 */
package com.pritario.feature.appsecurity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.pritario.widgets.ButtonType
import com.pritario.widgets.PopUpViewSpec1
import com.reliancejio.mobilesecurity.R
import com.lanretro.symlog.Logger
import app.security.engine.core.AppIconLoader
import app.feature.security.core.AppProvider
import shared.mobile.feature.security.FileRemover
import java.io.File
import java.util.Locale

/**
 * This class will present the user a confirmation dialog for deleting a file.
 *
 */
class FileRemoveConfirmationDialog : AbstractMaliciousDialog() {
    /**
     * Called with the outcome of a delete attempt; closes the dialog afterwards.
     *
     */
    override fun onDeleteResult(success: Boolean) {
        // FileRemover gets the path only on success; a false result just closes the dialog.
        if (success) {
            val fileRemover = FileRemover(this)
            fileRemover.remove(pendingFilePath)
        }
        // finish runs in both branches, so every reported result, success or failure, closes the
        // dialog.
        finish()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires requestWindowFeature to be called before setContentView, otherwise it
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.file_remove_confirmation_dialog)
        val startIntent = getIntent()
        val extras = startIntent.extras
        // Without extras the layout stays unfilled and neither button gets a listener.
        if (extras != null) {
            val path = extras.getString("path")
            val name = extras.getString("name")
            (findViewById<View>(R.id.confirmation_dialog) as PopUpViewSpec1).setTitle(name)
            var appInfo: ApplicationInfo? = null
            val pm: PackageManager = getPackageManager()
            // path!! throws NullPointerException when the "path" extra is missing.
            // getPackageArchiveInfo returns null for a file that does not parse as an archive, so
            // appInfo stays null and the icon block is skipped.
            val pkgInfo: PackageInfo? = pm.getPackageArchiveInfo(path!!, 0)
            // Stored before the listeners are attached, because the remove handler and
            // onDeleteResult read it later.
            pendingFilePath = path
            // Keep the title on a single line, ellipsized at the end
            (findViewById<View>(R.id.confirmation_dialog) as PopUpViewSpec1)
                .findViewById<TextView>(R.id.card_app_title).setSingleLine(true)
            (findViewById<View>(R.id.confirmation_dialog) as PopUpViewSpec1)
                .findViewById<TextView>(R.id.card_app_title)
                .setEllipsize(TextUtils.TruncateAt.END)
            if (pkgInfo != null) {
                appInfo = pkgInfo.applicationInfo
            }
            // An icon is picked only for a parseable archive, then by name: "x.jar" gets the
            // bundled jar icon, "x.apk" gets the archive's own icon, and any other name gets none.
            // name!! throws if the "name" extra is missing.
            if (appInfo != null) {

                // set the app icon for the dialog...
                var drawable: Drawable?
                if (name!!.lowercase(Locale.getDefault()).contains(".jar")) {
                    drawable = AppCompatResources.getDrawable(applicationContext, R.drawable.jar_icon)
                    (findViewById<View>(R.id.confirmation_dialog) as PopUpViewSpec1).setAppIcon(drawable!!)
                } else if (name.lowercase(Locale.getDefault()).contains(".apk")) {
                    drawable = null
                    val context: Context = getApplicationContext()
                    val pmgr: PackageManager = context.getPackageManager()
                    val info: PackageInfo? = pmgr.getPackageArchiveInfo(path, 0)
                    if (info != null && info.applicationInfo != null) {
                        // Points the package's resource paths at the archive file itself, which
                        // icon loading from a package that is not installed needs.
                        info.applicationInfo.sourceDir = path
                        info.applicationInfo.publicSourceDir = path
                        try {
                            drawable = AppIconLoader.loadIcon(
                                context,
                                pmgr,
                                info,
                                R.dimen.malware_list_app_icon_size
                            )
                        } catch (e: PackageManager.NameNotFoundException) {
                            // the icon stays null
                        }
                    }
                    // If loading failed or returned nothing, the layout's default icon stays.
                    if (drawable != null) {
                        (findViewById<View>(R.id.confirmation_dialog) as PopUpViewSpec1)
                            .setAppIcon(drawable)
                    }
                }
            }
            (findViewById<View>(R.id.confirmation_dialog) as PopUpViewSpec1).setButtonOnClickListener(ButtonType.H_BUTTON1,
                    object: View.OnClickListener {
                        override fun onClick(v: View?) {
                            // The cancel event carries the file name under the package key, the
                            // same as the remove event.
                            val event = AppProvider.get().analyticsBuilder()
                            event.params.put("aagp_package", name)
                            event.params.put(
                                "hashtags",
                                "#AppSecurity\u00a0" + "#AntiMalware #Dialog\u00a0" + "#OOA #FileRemoval"
                            )
                            event.send(
                                "anti malware:file removal dialog:cancel"
                            )
                            finish()
                        }
                    })
            (findViewById<View>(R.id.confirmation_dialog) as PopUpViewSpec1).setButtonOnClickListener(
                    ButtonType.H_BUTTON2,
                    object: View.OnClickListener {
                        override fun onClick(v: View?) {
                            val event = AppProvider.get().analyticsBuilder()
                            event.params.put("aagp_package", name)
                            event.params.put(
                                "hashtags", "#AppSecurity\u00a0" + "#AntiMalware #Dialog\u00a0"
                                        + "#OOA #FileRemoval"
                            )
                            event.send(
                                "anti malware:file removal dialog:remove"
                            )
                            // A null or empty path counts as failure and closes the dialog without
                            // deleting anything.
                            if (TextUtils.isEmpty(pendingFilePath)) {
                                onDeleteResult(false)
                            } else {
                                val f = File(pendingFilePath)
                                // A file that no longer exists counts as success, so FileRemover
                                // still receives the path.
                                if (!f.exists()) {
                                    onDeleteResult(true)
                                } else if (f.delete()) {
                                    onDeleteResult(true)
                                } else {
                                    // Direct deletion failed; open the system document picker
                                    try {
                                        val open = Intent(Intent.ACTION_OPEN_DOCUMENT)
                                        open.type = "*/*"
                                        open.putExtra("android.content.extra.SHOW_ADVANCED", true)
                                        open.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                                        open.addCategory(Intent.CATEGORY_OPENABLE)
                                        // The dialog stays open here; onDeleteResult is not called
                                        // on this path.
                                        startActivityForResult(open, 1337)
                                    } catch (anfe: ActivityNotFoundException) {
                                        Logger.log(
                                            TAG,
                                            "failed to find document provider."
                                        )
                                        // With no document provider to handle the intent, the
                                        // attempt is reported as failed and the dialog closes.
                                        onDeleteResult(false)
                                    }

                                }
                            }
                        }
                    })
        }
    }

    /**
     * TAG is used only by the log call in the document-picker fallback.
     */
    companion object {
        /**
         * TAG for the Logger
         */
        private const val TAG = "AbstractMaliciousDlg"
    }
}

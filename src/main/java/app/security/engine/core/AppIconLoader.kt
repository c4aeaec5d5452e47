package app.security.engine.core

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.annotation.DimenRes

/**
 * An app's icon, sized to a dimension for the lists that show it.
 */
object AppIconLoader {

    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun loadIcon(context: Context, packageManager: PackageManager, packageInfo: PackageInfo, @DimenRes sizeRes: Int): Drawable? {
        val appInfo = packageInfo.applicationInfo ?: throw PackageManager.NameNotFoundException(packageInfo.packageName)
        val icon = appInfo.loadIcon(packageManager) ?: return null
        val size = context.resources.getDimensionPixelSize(sizeRes)
        icon.setBounds(0, 0, size, size)
        return icon
    }
}

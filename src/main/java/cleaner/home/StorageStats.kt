package cleaner.home

import android.os.Environment
import android.os.StatFs

/** The device's storage: bytes used and free. */
class StorageStats {
    private fun stat() = StatFs(Environment.getDataDirectory().path)

    fun usedSpace(): Long = stat().let { it.totalBytes - it.availableBytes }

    fun freeSpace(): Long = stat().availableBytes
}

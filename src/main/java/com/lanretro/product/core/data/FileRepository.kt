package com.lanretro.product.core.data

import android.content.Context
import java.io.File
import java.io.IOException
import java.security.MessageDigest

/**
 * Where the product's data files live on the device: one directory per URL under
 * "nlt_product_data".
 */
class FileRepository(context: Context) {

    val rootDir: File = context.applicationContext.filesDir

    @Throws(IOException::class)
    fun dataFileFor(url: String): DataFile {
        val digest = MessageDigest.getInstance("SHA-1").digest(url.toByteArray())
        val name = digest.joinToString("") { "%02x".format(it) }
        val directory = File(File(rootDir, "nlt_product_data"), name)
        if (!directory.isDirectory && !directory.mkdirs()) {
            throw IOException("Cannot create ${directory.path}")
        }
        return DataFile(url, directory)
    }
}

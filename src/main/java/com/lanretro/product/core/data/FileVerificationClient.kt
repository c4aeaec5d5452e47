package com.lanretro.product.core.data

import com.lanretro.symlog.SymLogger
import java.io.File

/**
 * Verifies a downloaded data file before it is unpacked. The certificate that signs the product's
 * data files is not part of this tree, so no file can be verified: every file is refused, and no
 * unverified content is ever applied.
 */
class FileVerificationClient {
    fun verify(file: File): Boolean {
        SymLogger.error("nlt", "No certificate to verify ${file.name}; refused")
        return false
    }
}

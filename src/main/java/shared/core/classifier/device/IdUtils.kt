package shared.core.classifier.device

import java.security.MessageDigest

/** Written from BaseClassifier's rollout check, which reads the hash as a big-endian number. */
object IdUtils {
    /** The SHA-256 of the UTF-8 bytes of [input]. */
    @JvmStatic
    fun hash(input: String): ByteArray =
        MessageDigest.getInstance("SHA-256").digest(input.toByteArray(Charsets.UTF_8))
}

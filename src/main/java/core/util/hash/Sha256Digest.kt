package core.util.hash

/**
 * A SHA-256 digest: its 32 bytes, set once they are computed or read.
 */
class Sha256Digest {
    val bytes = ByteArray(32)
    var isSet = false

    /** Both digests must be set and hold the same bytes. */
    fun matches(other: Sha256Digest): Boolean = isSet && other.isSet && bytes.contentEquals(other.bytes)

    override fun toString(): String = bytes.joinToString("") { "%02x".format(it) }
}

package core.util.hash

/**
 * A SHA-1 digest: its 20 bytes, set once they are computed or read.
 */
class Sha1Digest {
    val bytes = ByteArray(20)
    var isSet = false

    /** Both digests must be set and hold the same bytes. */
    fun matches(other: Sha1Digest): Boolean = isSet && other.isSet && bytes.contentEquals(other.bytes)

    override fun toString(): String = bytes.joinToString("") { "%02x".format(it) }
}

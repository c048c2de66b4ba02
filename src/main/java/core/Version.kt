/*
 * A three-part version packed into one Int code, with one byte per component, so equality,
 * ordering and hashing all go through that code. Any component outside 0..255 makes construction
 * throw IllegalArgumentException.
 */
package core

class Version(private val major: Int, private val minor: Int, private val patch: Int) : Comparable<Version> {

    private val code: Int = encode(major, minor, patch)

    private fun encode(major: Int, minor: Int, patch: Int): Int {
        require(major in 0..255 && minor in 0..255 && patch in 0..255) {
            "Version components are out of range: $major.$minor.$patch"
        }

        // For 1.2.3 the code is 65536 + 512 + 3 = 66051.
        return major.shl(16) +
                minor.shl(8) +
                patch
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is Version) {
            return false
        }

        return code == other.code
    }

    /**
     * Codes stay within 0..16777215, so the difference cannot overflow, and its sign gives the
     * order.
     */
    override fun compareTo(other: Version) = code.minus(other.code)

    override fun hashCode() = code

    override fun toString() = "$major.$minor.$patch"

    companion object {
        @JvmField
        val DEFAULT = VersionDefaults.create()
    }
}

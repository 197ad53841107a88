/*
 * A version made of ints, read from a binary stream or built directly, checked for compatibility
 * against a fixed current version.
 */
package binary.version

import versioning.BaseVersion
import java.io.DataInputStream
import java.io.InputStream

class BinaryVersion(vararg versionArray: Int) : BaseVersion(*versionArray) {
    val isCompatibleWithCurrent: Boolean
        get() = isCompatibleWith(CURRENT_VERSION)

    companion object {
        fun readVersion(stream: InputStream): BinaryVersion {
            val dataStream = DataInputStream(stream)
            // The stream holds a count and then that many ints; a count of zero or less gives an
            // empty range and so an empty version.
            val numbers = dataStream.readInt()
            val version = (1..numbers).map { dataStream.readInt() }.toIntArray()
            return BinaryVersion(*version)
        }

        @JvmField
        val CURRENT_VERSION = BinaryVersion(*intArrayOf(1, 0, 7))

        @JvmField
        val EMPTY_VERSION = BinaryVersion()
    }
}

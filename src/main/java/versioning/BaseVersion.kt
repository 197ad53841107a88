package versioning

/**
 * A version number such as 1.0.7: major, minor and patch, then any further parts. A version
 * with fewer parts has -1 for the missing ones.
 */
abstract class BaseVersion(vararg val numbers: Int) {
    val major: Int = numbers.getOrElse(0) { -1 }
    val minor: Int = numbers.getOrElse(1) { -1 }
    val patch: Int = numbers.getOrElse(2) { -1 }

    /**
     * Whether data of this version can be read by [ourVersion]: same major version and a minor
     * version not newer than ours (for major 0, the same minor version).
     */
    fun isCompatibleWith(ourVersion: BaseVersion): Boolean =
        if (major == 0) ourVersion.major == 0 && minor == ourVersion.minor
        else major == ourVersion.major && minor <= ourVersion.minor

    override fun toString(): String = numbers.joinToString(".")

    override fun equals(other: Any?): Boolean =
        other != null && other.javaClass == javaClass && (other as BaseVersion).numbers.contentEquals(numbers)

    override fun hashCode(): Int = numbers.contentHashCode()
}

/*
 * Passes the current Kotlin standard library's major, minor and patch to Version.
 */
package core

internal object VersionDefaults {
    fun create() = KotlinVersion.CURRENT.run { Version(major, minor, patch) }
}

/*
 * Overrides Kotlin's internal platform hook for adding suppressed exceptions, which the file-level
 * Suppress makes reachable. On API 19 or higher, or when the level is unknown, it calls
 * Throwable.addSuppressed directly; otherwise it uses the base implementation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

internal open class ThrowableCompat : kotlin.internal.PlatformImplementations() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    // An API level that can't be read counts as new enough.
    private fun isAtLeastSdk(level: Int): Boolean {
        return SdkHolder.SDK_INT?.let { it >= level } ?: true
    }

    private object SdkHolder {
        /**
         * Read by reflection once, when the object is first used. Any failure, a non-Int value, or
         * a value of zero or below becomes null.
         */
        val SDK_INT: Int? = runCatching {
            @Suppress("PrivateApi")
            val build = Class.forName("android.os.Build\$VERSION")
            val sdk = build.getField("SDK_INT").get(null)
            sdk as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}

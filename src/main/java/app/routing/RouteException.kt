package app.routing

import java.io.IOException

class RouteException(firstConnectException: IOException) : RuntimeException(firstConnectException) {
    val firstConnectException: IOException

    var lastConnectException: IOException
        private set

    /** Attaches [e] as suppressed to the first exception and keeps it as the latest one.  */
    fun addConnectException(e: IOException) {
        // Later failures ride along as suppressed exceptions of the first one, so the cause
        // carries every attempt.
        firstConnectException.addSuppressed(e)
        lastConnectException = e
    }

    init {
        this.firstConnectException = firstConnectException
        lastConnectException = firstConnectException
    }
}

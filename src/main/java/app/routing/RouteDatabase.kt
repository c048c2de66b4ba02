package app.routing

import okhttp3.Route

import java.util.LinkedHashSet

/**
 * Remembers routes that failed; every method holds this instance's lock, so threads may share one
 * instance.
 */
class RouteDatabase {
    /**
     * Adding an already failed route keeps one entry.
     */
    private val failedRoutes: MutableSet<Route> = LinkedHashSet()

    /** Removes [route] from the failed routes.  */
    @Synchronized
    fun removeRoute(route: Route) {
        failedRoutes.remove(route)
    }

    /** Records [failedRoute] as failed.  */
    @Synchronized
    fun addFailedRoute(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    /** Returns true if [route] is recorded as failed.  */
    @Synchronized
    operator fun contains(route: Route): Boolean {
        return failedRoutes.contains(route)
    }
}

/*
 * Sentinel object marking a lazy value that has not been computed.
 */
package core

internal object Uninitialized

/*
 * A processor contract with a suspending process call and a non-suspending consume call, each
 * taking any object.
 */
package processing

interface Processor {

    suspend fun process(`object`: Any?)
    fun consume(`object`: Any?)
}

/*
 * A process-wide singleton with plain unsynchronized fields, so whichever ruler sets a value last
 * overwrites the others. Both start at 0, which matches neither direction value.
 */
package com.renlaria.thumbnail.maker.CustomLayouts.TextControl

/**
 * State shared by the rulers: the direction of the +/- buttons (1 forward, 2 back) and the first
 * tick wholly in view, from which the value is read.
 */
object RulerUtils {
    private var direction = 0
    private var currentPosition = 0

    fun setDirection(direction: Int) {
        this.direction = direction
    }

    fun getDirection(): Int = direction

    fun setCurrentPosition(position: Int) {
        currentPosition = position
    }

    fun getCurrentPosition(): Int = currentPosition
}

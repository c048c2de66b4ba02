/*
 * Implements CircleViewMode by offsetting each child across the scroll axis, based on how far its
 * centre is from the parent's centre.
 */
package com.example.cricutstudio.editor.circularview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.sqrt

/**
 * Bends a list into an arc: a child at the centre stays in line, and one [radius] px or more away
 * from it is pushed [depth] px aside, following a circle in between.
 */
class CircleRulerViewMode(private val depth: Float, private val vertical: Boolean, private val radius: Int) : CircleViewMode {
    override fun applyToView(v: View, parent: RecyclerView) {
        val distance = if (vertical) v.top + v.height / 2f - parent.height / 2f else v.left + v.width / 2f - parent.width / 2f
        val f = (distance / radius).coerceIn(-1f, 1f)
        // f is clamped to [-1, 1], and shift = depth * (1 - sqrt(1 - f²)). For example, depth 100
        // and f 0.6 give 100 * (1 - 0.8) = 20 px.
        val shift = depth * (1 - sqrt(1 - f * f))
        if (vertical) v.translationX = shift else v.translationY = shift
    }
}

/*
 * CircleRecyclerView calls applyToView for each visible child, passing itself as parent.
 */
package com.example.cricutstudio.editor.circularview

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Places a child of a CircleRecyclerView from where it stands in the list.
 */
interface CircleViewMode {
    fun applyToView(v: View, parent: RecyclerView)
}

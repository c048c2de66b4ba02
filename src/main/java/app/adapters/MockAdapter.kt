/*
 * Shows mockup preview thumbnails in a RecyclerView, highlights one and tells the listener which
 * index was tapped. Selection starts at row 0 and moves with each tap. Every row is then redrawn
 * so only the new row keeps the selected background.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.categories.MockupModel
import app.listeners.MockItemSelectionListener
import com.graphic.design.space.print.sticker.R
import java.util.ArrayList

class MockAdapter(
    private val mockList: ArrayList<MockupModel>,
    private val listener: MockItemSelectionListener
) :
    RecyclerView.Adapter<MockAdapter.MockViewHolder>() {

    private var selectedPosition = 0

    class MockViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val imageView: ImageView = item.findViewById(R.id.mockItemImg)
    }


    private fun onMockClicked(position: Int, view: View) {
        selectedPosition = position
        // The listener gets only the index, not the model or the view, unlike the colour adapter's
        // callback.
        listener.onPreviewModeChanged(position)
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: MockViewHolder, position: Int) {


        if (position == selectedPosition) {
            holder.imageView.setBackgroundResource(R.drawable.mock_selected_bg)
        } else {
            holder.imageView.setBackgroundResource(R.drawable.shape_mock_unselected_bg)
        }



        // The position is captured at bind time, and the rebind after each data change keeps it
        // current for reused holders.
        holder.imageView.setOnClickListener {
            onMockClicked(position, it)
        }


        holder.imageView.setImageResource(mockList[position].mockImg)


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MockViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_mock_item, parent, false)
        return MockViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mockList.size
    }
}

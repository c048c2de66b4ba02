/*
 * Fills a RecyclerView with a long run of tick views, each row choosing a blue or gray layout and
 * binding no data. The row count steps with screen width.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppUtils
import com.graphic.design.space.print.sticker.R

class RotationPointAdapter(private val context: Context) : RecyclerView.Adapter<RotationPointAdapter.RotationPointViewHolder>() {
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
    }

    override fun getItemCount(): Int {
       when {
           // A width of 720 or less gives 749 rows, 721 to 1399 gives 750, and 1400 or more gives
           // 751; for example, 1080 gives 750.
           AppUtils.getScreenWidth(context) <= 720 -> {
               return 749
           }
           AppUtils.getScreenWidth(context) < 1400 -> {
               return 750
           }
           else -> {
               return 751
           }
       }
    }

    @SuppressLint("ResourceAsColor")
    override fun onBindViewHolder(holder: RotationPointViewHolder, position: Int) {
    }

    class RotationPointViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemViewType(position: Int): Int {
        /**
         * Every fifth position, starting at 0, is type 0 (blue), so positions 0, 5 and 10 are blue
         * and the rest are gray.
         */
        return if (position % 5 == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RotationPointViewHolder {
        var v: View? = null
        when (viewType) {
            0 -> v = inflater.inflate(R.layout.rotation_point_view_blue, parent, false)
            1 -> v = inflater.inflate(R.layout.rotation_point_view_gray, parent, false)
        }
        return RotationPointViewHolder(v!!)
    }
}

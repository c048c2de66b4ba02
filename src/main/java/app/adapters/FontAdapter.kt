/*
 * Lists font files from a folder in a RecyclerView, drawing each name in its own typeface and
 * highlighting the selected one. A tap, selectFont or selectPosition updates selectedPosition and
 * redraws all rows. A tap also reports the font's full path and file name to the listener. The row
 * count comes from the itemCount passed in, not from the list size, so it must not exceed the list
 * length or binding indexes outside it.
 */
package app.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.prefs.AppUtils
import com.graphic.design.space.print.sticker.R
import java.io.File
import java.util.ArrayList

class FontAdapter(
    private val context: Context,
    private val activity: Activity,
    private var fontFileNames: ArrayList<String>,
    private var itemCount: Int,
    private var enabled: Boolean,
    private var fontsFolder: String,
    private var callback: FontSelectListener
) :
    RecyclerView.Adapter<FontAdapter.FontViewHolder>() {

    init {
        Log.d("adapterColorRun", "adapterColorRun")
    }

    interface FontSelectListener {
        fun onFontSelected(view: View, fontsPath: String, fontName: String?)
    }

    private var selectedPosition = 0
    private var boundPosition = 0


    private fun onItemClicked(position: Int, view: View) {
        selectedPosition = position
        // The path is the folder, a slash and the file name, e.g. folder /x/fonts and a.ttf give
        // /x/fonts/a.ttf.
        callback.onFontSelected(view, fontsFolder + "/" + fontFileNames[position],fontFileNames[position])
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: FontViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {

        boundPosition = position

        if (position == selectedPosition) {
            holder.fontNameView.setBackgroundResource(R.drawable.round_corner_border)
        } else {
            holder.fontNameView.setBackgroundResource(R.color.transparent)
        }


        // The label drops the extension in either case, so 'Title.TTF' shows as ' Title' once the
        // leading space below is added.
        var fontTitle = fontFileNames[position].replace(".ttf", "").replace(".TTF", "")
        Log.d("fontFileNames123", "onBindViewHolder: $fontTitle")

        holder.fontNameView.text = " $fontTitle"


        // The entry named add_more, in any letter case, is hidden rather than drawn as a font.
        if (fontFileNames[position].equals("add_more", ignoreCase = true)) {
            holder.fontNameView.visibility = View.GONE
        } else {

            val fontFile=File(    "$fontsFolder/${fontFileNames[position]}" )
            holder.fontNameView.visibility = View.VISIBLE
            // Loading from the folder is tried first. If it throws, the same file name is looked
            // up under assets/fonts, and a toast is shown only if that also fails.
            try {

                val typeface = Typeface.createFromFile(fontFile)
                holder.fontNameView.setTypeface(typeface)

            } catch (e: RuntimeException) {
                e.printStackTrace()
                // Fall back to the font bundled in the assets
                try {
                    val typeface = Typeface.createFromAsset(context.assets, "fonts/" + fontFileNames[position])
                    holder.fontNameView.setTypeface(typeface)
                } catch (e1: Exception) {
                    showFontError()
                }
            }
        }

        holder.itemView.setOnClickListener {
            onItemClicked(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FontViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_view_fonts, parent, false)
        return FontViewHolder(itemView)
    }

    /**
     * Every entry matching the name case-insensitively is selected and scrolled to, so with
     * duplicates the last match wins and is returned. With no match nothing changes and 0 is
     * returned.
     */
    fun selectFont(fontName: String?, fontsRecycler: RecyclerView): Int {
        var pos = 0
        for (i in fontFileNames.indices) {
            if (fontFileNames[i].equals(fontName, ignoreCase = true)) {
                selectPosition(i)
                pos = i
                Log.d("error", "acvb$i")
                // Posted to the RecyclerView's message queue, so the scroll runs after this method
                // returns rather than during the selection update.
                fontsRecycler.post { scrollToPosition(fontsRecycler, i) }
            }
        }
        return pos
    }

    private fun scrollToPosition(fontsRecycler: RecyclerView, i: Int) {
        fontsRecycler.scrollToPosition(i)
    }

    fun selectPosition(position: Int) {
        selectedPosition = position
        notifyItemChanged(position)
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int {
        return itemCount
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    private fun showFontError() {
        AppUtils.showToastSafely(
            context, context.resources.getString(R.string.error_geting_font)
        )
    }

    inner class FontViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fontNameView: TextView

        init {
            fontNameView = view.findViewById(R.id.font_text)
        }
    }

    /**
     * Converts the _100sdp dimension to whole pixels, dropping any fraction.
     */
    fun getItemWidth(): Int {
        return context.resources.getDimension(R.dimen._100sdp).toInt()
    }
}

/*
 * The contract between the item picker and its pages, plus a static slot that holds the picker now
 * open.
 */
package app.preview

/**
 * The open item picker, which a page of it reports to: the item is picked and being fetched
 * (onPreviewComplete), then the fetched item's local path (onResult).
 */
interface PreviewController {
    fun onPreviewComplete()
    fun onResult(path: String)

    companion object {
        /** Set by a picker when it opens; kept after it closes, for a fetch that ends later. */
        var open: PreviewController? = null

        // Exposed as a static method so Java pages can read the slot.
        @JvmStatic
        fun current(): PreviewController? = open
    }
}

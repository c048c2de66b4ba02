/*
 * Each showing builds a tab-and-pager view from the cached config for the sheet's tag, then
 * registers itself as the open PreviewController so that the pages' pick events reach it. Those
 * events go to a static Listener shared by all sheets, which must be set before a pick. When the
 * view is destroyed, the page fragments are removed from the editor's FragmentManager.
 */
package bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.adapters.CategoryPagerAdapter
import app.binding.StickerBottomSheetBinding
import app.categories.MenuOption
import app.editor.categories.EditorScreenCategoriesFragment
import app.preview.PreviewController
import app.prefs.AppUtils
import com.example.cricutstudio.activities.EditorActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The clip art of one bottom-menu category, whose key is the tag it is shown with: a tab for each
 * of its categories, each a page of thumbnails. A picked item reaches the editor through the
 * Listener: the sheet is asked to close, then the item's image path follows.
 */
class StickersBottomSheet(private val editor: EditorActivity) : BottomSheetDialogFragment(), PreviewController {

    interface Listener {
        fun onStickerSelected(path: String)
        fun onDismissRequested()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = StickerBottomSheetBinding.inflate(inflater, container, false)
        // Without a tag the key is empty. With no cached config there are no categories, and so no
        // tabs.
        val key = tag ?: ""
        val head = MenuOption(key)
        val categories = AppUtils.cachedConfig?.getCategoriesForTag(key) ?: ArrayList()
        binding.titleText.text = head.displayName
        binding.viewPager.adapter = CategoryPagerAdapter(editor, categories, head)
        // The pages live in the editor's FragmentManager and are dropped with the sheet (below):
        // no saved pager state may bring them back into the next showing, which may be another tag.
        binding.viewPager.isSaveEnabled = false
        // Each tab is named after the category at the same pager position.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.text = categories[position].displayName
        }.attach()
        PreviewController.open = this
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every EditorScreenCategoriesFragment in the editor's manager is removed, not only this
        // sheet's pages.
        val pages = editor.supportFragmentManager.fragments.filterIsInstance<EditorScreenCategoriesFragment>()
        // Allows state loss, so closing the sheet after the activity has saved its state does not
        // throw.
        editor.supportFragmentManager.beginTransaction().apply { pages.forEach { remove(it) } }.commitAllowingStateLoss()
    }

    override fun onPreviewComplete() {
        listener?.onDismissRequested()
    }

    override fun onResult(path: String) {
        listener?.onStickerSelected(path)
    }

    companion object {
        /**
         * Static, so the last listener set serves every sheet.
         */
        private var listener: Listener? = null

        @JvmStatic
        fun setListener(listener: Listener) {
            this.listener = listener
        }
    }
}

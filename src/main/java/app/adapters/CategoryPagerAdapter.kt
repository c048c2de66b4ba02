/*
 * Supplies ViewPager2 with one editor category page per list entry, all sharing the head option's
 * key.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.categories.Category
import app.categories.MenuOption
import app.editor.categories.EditorScreenCategoriesFragment
import java.util.ArrayList

class CategoryPagerAdapter(
    fragmentActivity: FragmentActivity,
    private val categories: ArrayList<Category>,
    private val headCategory: MenuOption
) : FragmentStateAdapter(fragmentActivity) {

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * FragmentStateAdapter calls this when a page is needed; a new fragment is built each time
     * rather than reused.
     */
    override fun createFragment(position: Int): Fragment {
        return  EditorScreenCategoriesFragment.newInstance(
            headCategory.keyValue,
            categories[position]

        )
    }
}

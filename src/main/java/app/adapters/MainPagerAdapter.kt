/*
 * Supplies the three top-level pages for a ViewPager2, tied to the given fragment manager and
 * lifecycle.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.editor.categories.HomeFragment
import app.editor.categories.SecondFragment
import app.editor.categories.ThirdFragment

class MainPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return 3
    }

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 2 map to the three page fragments. Any other position throws, which
        // cannot happen while getItemCount returns 3.
        return when (position) {
            0 -> HomeFragment()
            1 -> SecondFragment()
            2 -> ThirdFragment()
            else -> throw IllegalArgumentException("Invalid position")
        }
    }
}

/*
 * Creates instances only through newInstance, which stores the tag in the arguments. onCreateView
 * reads the tag back, asks the cached config for that tag's categories and hands them to a list
 * whose adapter reports clicks back to this fragment. With no cached config an empty list is used,
 * so the tab shows nothing rather than failing.
 */
package fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.CategoryHeadAdapter
import app.binding.FragmentCategoriesBinding
import app.listeners.ItemClickListener
import app.prefs.AppConfig
import app.prefs.AppUtils

/**
 * One design tab: the categories of its tag from the cached catalogue, one row of templates each.
 */
class DesignFragment : Fragment(), ItemClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCategoriesBinding.inflate(inflater, container, false)
        // requireArguments throws if the fragment was built without arguments, and a missing key
        // yields an empty tag.
        val tag = requireArguments().getString(TAG_KEY, "")
        val categories = AppUtils.cachedConfig?.getCategoriesForTag(tag) ?: ArrayList()
        // LinearLayoutManager defaults to a vertical list, one category row under another.
        binding.categoriesRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.categoriesRecyclerView.adapter =
            CategoryHeadAdapter(tag, categories, requireContext(), this, requireActivity(), this)
        return binding.root
    }

    /**
     * A template tapped without the permissions: they are asked for with request code 123, whose
     * result MainActivity handles.
     */
    override fun onItemClick(position: Int) {
        ActivityCompat.requestPermissions(requireActivity(), AppConfig.requiredPermissions, 123)
    }

    companion object {
        /**
         * The same key is written by newInstance and read back in onCreateView.
         */
        private const val TAG_KEY = "tag"

        /**
         * JvmStatic lets Java callers use DesignFragment.newInstance without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(tag: String): Fragment {
            val fragment = DesignFragment()
            fragment.arguments = Bundle().apply { putString(TAG_KEY, tag) }
            return fragment
        }
    }
}

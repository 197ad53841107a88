/*
 * Feeds ViewPager2 a list of PageFragment instances that the caller builds and adds, instead of
 * creating fragments on demand in createFragment. Each page's item ID is its fragment's identity
 * hash. containsItem uses the same rule, so FragmentStateAdapter can tell whether a page still
 * exists after the list changes.
 */
package nvr.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import nvr.ui.fragment.PageFragment

class PageFragmentAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {
    private val fragments: MutableList<Fragment> = ArrayList()
    fun addPage(pageFragment: PageFragment) {
        fragments.add(pageFragment)
        notifyDataSetChanged()
    }

    fun setPages(pageList: List<PageFragment>?) {
        // Null or empty input is ignored, so setPages never empties the pager. destroy clears the
        // list without any notify call.
        if (pageList != null && pageList.isNotEmpty()) {
            fragments.clear()
            fragments.addAll(pageList)
            notifyDataSetChanged()
        }
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    override fun getItemId(position: Int): Long {
        // Must use the same rule as containsItem so that kept and dropped pages are matched
        // correctly.
        return System.identityHashCode(fragments[position]).toLong()
    }

    override fun containsItem(itemId: Long): Boolean {
        return fragments.any { System.identityHashCode(it).toLong() == itemId }
    }

    fun destroy(){
        fragments.clear();
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}

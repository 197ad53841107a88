/*
 * Feeds ViewPager2 pages from a fixed list. The page count equals the list size, and each page is
 * taken from the list by position.
 */
package app.event2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

open class EventPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val fragments: List<*>
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Every element must be a Fragment, or this cast throws ClassCastException when the page
        // is created.
        return fragments[position] as Fragment
    }
}

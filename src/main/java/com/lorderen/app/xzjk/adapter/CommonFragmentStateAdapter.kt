/*
 * A ViewPager2 adapter that serves fragments built ahead of time, each with an optional title,
 * from two parallel lists. Fragments are added through addFragment, and createFragment hands back
 * the stored instance at that position.
 */
package com.lorderen.app.xzjk.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The secondary constructors choose the activity's supportFragmentManager or the fragment's
 * childFragmentManager.
 */
open class CommonFragmentStateAdapter<F : Fragment>(
    val manager: FragmentManager,
    val lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    constructor(activity: FragmentActivity, lifecycle: Lifecycle) : this(
        activity.supportFragmentManager,
        lifecycle
    )

    constructor(fragment: Fragment, lifecycle: Lifecycle) : this(
        fragment.childFragmentManager,
        lifecycle
    )

    /**
     * fragmentSet and fragmentTitle share their indexes. addFragment is the only writer, and it
     * appends to both lists together.
     */
    private val fragmentSet: MutableList<F> = mutableListOf()
    private val fragmentTitle: MutableList<CharSequence> = mutableListOf()

    @JvmOverloads
    open fun addFragment(fragment: F, title: CharSequence? = null) {
        fragmentSet.add(fragment)
        // A null title is stored as "", so getPageTitle never returns null for a valid position.
        fragmentTitle.add(title ?: "")
    }

    /**
     * Fragments are matched on their exact class name, so a subclass does not match. The first
     * match wins, and -1 is returned for null or when nothing matches.
     */
    open fun getFragmentIndex(clazz: Class<out Fragment>?): Int {
        if (clazz == null) {
            return -1
        }

        for (index in fragmentSet.indices) {
            val fragment = fragmentSet[index]
            if (clazz.name == fragment.javaClass.name) {
                return index
            }
        }

        return -1
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentSet[position]
    }

    override fun getItemCount(): Int {
        return fragmentSet.size
    }

    fun getItem(position: Int): F {
        return fragmentSet[position]
    }

    fun getPageTitle(position: Int): CharSequence? {
        return fragmentTitle[position]
    }
}

/*
 * Provides one ViewPager2 page per entry in `types`, each a MissionListNew fragment built for the
 * mode at the same index in Work.modes.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.valvafen.lamp.mobile.constant.Work
import com.valvafen.lamp.mobile.ui.addwork.childfragment.MissionListNew
import java.lang.ref.WeakReference

class WorkShowViewPager2Adapter(
    fragment: Fragment,
    private val types: Array<Byte>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return types.size
    }

    /**
     * Page count comes from `types`, so Work.modes must have at least as many entries as `types`.
     */
    override fun createFragment(position: Int): Fragment {
        return WeakReference(MissionListNew(Work.modes[position])).get() as Fragment
    }

}

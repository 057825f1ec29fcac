package app.common.fragment

import android.app.Activity
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ui.city.CityListFragment

object FragmentHelper {
    /**
     * Adds the fragment of [type] (1: the city list) to [activity] and puts its view into
     * [container]. The container lives in a dialog's window, out of the fragment manager's reach,
     * so the view is added to it directly.
     */
    fun addFragment(activity: Activity, container: FrameLayout, type: Int) {
        val fragment = when (type) {
            1 -> CityListFragment()
            else -> return
        }
        (activity as FragmentActivity).supportFragmentManager.beginTransaction().add(fragment, "fragment_$type").commitNow()
        container.addView(fragment.requireView())
    }
}

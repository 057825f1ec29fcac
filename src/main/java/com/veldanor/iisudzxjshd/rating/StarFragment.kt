package com.veldanor.iisudzxjshd.rating

import android.content.Intent
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.zj.bus.shizhi.R
import lib.ad.core.AdHelper

class StarFragment : Fragment() {

    /**
     * Each ad action runs its own prepare step first, then shows a banner in the shared
     * fl_a_container. requireView throws if the fragment has no view.
     */
    private val adOneAction = object : () -> Unit {
        override fun invoke() {
            prepareAdOne()
            AdHelper.showBanner(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_a_container))
        }
    }

    private val adOneAltAction = object : () -> Unit {
        override fun invoke() {
            prepareAdOneAlt()
            AdHelper.showBanner(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_a_container))
        }
    }

    private val adTwoAction = object : () -> Unit {
        override fun invoke() {
            prepareAdTwo()
            AdHelper.showBanner(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_a_container))
        }
    }

    private val adThreeAction = object : () -> Unit {
        override fun invoke() {
            prepareAdThree()
            AdHelper.showBanner(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_a_container))
        }
    }

    private val adFourAction = object : () -> Unit {
        override fun invoke() {
            prepareAdFour()
            AdHelper.showBanner(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_a_container))
        }
    }

    /**
     * The picker's result returns to this fragment under request code 999.
     */
    private val startSelectAction = object : () -> Unit {
        override fun invoke() {
            startActivityForResult(Intent(requireContext(), StarSelectActivity::class.java), 999)
        }
    }

}

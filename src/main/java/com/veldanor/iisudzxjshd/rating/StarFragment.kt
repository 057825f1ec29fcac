/*
 * Shows the star saved in preferences in a header, with a banner ad below it. Once the view
 * exists, the header is filled from star_position. Tapping the header opens StarSelectActivity for
 * a result under code 999. When that returns, the same lookup runs again, since the picker writes
 * its choice to preferences rather than into the result Intent. Banners share one container, which
 * is emptied before each is shown.
 */
package com.veldanor.iisudzxjshd.rating

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.zj.bus.shizhi.R
import common.base.util.SpUtils
import lib.ad.core.AdHelper
import lib.data.core.star.StarData

class StarFragment : Fragment() {

    /**
     * Clears the ad container, then asks AdHelper for a banner in it; requireView means this can
     * only run while the fragment's view exists.
     */
    private val adOneAction = object : () -> Unit {
        override fun invoke() {
            prepareAdOne()
            AdHelper.showBanner(requireActivity(), requireView().findViewById<FrameLayout>(R.id.fl_a_container))
        }
    }

    /**
     * Same clear-then-show sequence as adOneAction, through its own prepare step.
     */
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

    private val startSelectAction = object : () -> Unit {
        override fun invoke() {
            // Code 999 is the value onActivityResult checks to know the picker has closed.
            startActivityForResult(Intent(requireContext(), StarSelectActivity::class.java), 999)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_star, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showStoredStar()
        view.findViewById<View>(R.id.ll_star).setOnClickListener { startSelectAction() }
        // Called from onViewCreated because the banner action reaches the container through
        // requireView.
        adOneAction()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are ignored: the picker saves its choice to preferences, so any
        // return under 999, even a back press, just re-reads it.
        if (requestCode == 999) {
            showStoredStar()
        }
    }

    /**
     * Shows the star stored 1-based under star_position; with none stored the header stays as
     * laid out.
     */
    private fun showStoredStar() {
        // Subtracting one turns the stored 1-based value into a list index; a value outside the
        // list, such as 0 or one past the end, gives null, and the method returns early.
        val star = StarData.stars().getOrNull(SpUtils.getInt("star_position") - 1) ?: return
        requireView().findViewById<ImageView>(R.id.iv_star).setImageResource(star.imageRes!!)
        requireView().findViewById<TextView>(R.id.tv_star_name).text = star.title
        requireView().findViewById<TextView>(R.id.tv_star_date).text = star.subtitle
    }

    // Each prepare step empties the shared container, so one banner shows at a time.
    private fun prepareAdOne() = adContainer().removeAllViews()

    private fun prepareAdOneAlt() = adContainer().removeAllViews()

    private fun prepareAdTwo() = adContainer().removeAllViews()

    private fun prepareAdThree() = adContainer().removeAllViews()

    private fun prepareAdFour() = adContainer().removeAllViews()

    private fun adContainer() = requireView().findViewById<FrameLayout>(R.id.fl_a_container)

}

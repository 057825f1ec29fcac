/*
 * Keeps the home tab's city label in step with two sources. The first is the city held by
 * CityStore, read when the view is made and again after the picker's confirm. The second is
 * location results pushed through java.util.Observer. The observer is registered in onViewCreated
 * and removed in onDestroyView, and update looks the label up null-safely, so a result that
 * arrives without a view changes nothing.
 */
package com.app.main.first

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.location.CityStore
import app.location.LocationUtils
import app.ui.city.dialog.CityPickerDialog
import com.zj.bus.shizhi.R
import java.util.Observable
import java.util.Observer

/**
 * Home tab: shows the stored city, then the located one; tapping it opens the city picker.
 */
class FirstTabFragment : Fragment(), Observer {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_first, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvCity = view.findViewById<TextView>(R.id.tv_city)
        tvCity.text = CityStore.getCity()
        tvCity.setOnClickListener {
            val dialog = CityPickerDialog(requireActivity())
            dialog.setOnConfirmListener(object : CityPickerDialog.OnConfirmListener {
                override fun onConfirm() {
                    // The label is read again only on confirm, because the list stores a tap at
                    // once and reading earlier would show a pick that was never confirmed.
                    tvCity.text = CityStore.getCity()
                }
            })
            dialog.show()
        }
        // The observer is registered before restartLocation so that a result of this run can reach
        // update.
        LocationUtils.instance.registerObserver(this)
        LocationUtils.instance.restartLocation()
    }

    override fun update(observable: Observable?, arg: Any?) {
        val info = LocationUtils.instance.getLocationInfo()
        // Only a successful fix (state 1) replaces the label; a failed one leaves the stored city
        // on screen.
        if (info.state == 1) {
            view?.findViewById<TextView>(R.id.tv_city)?.text = info.city
        }
    }

    override fun onDestroyView() {
        LocationUtils.instance.deleteObserver(this)
        super.onDestroyView()
    }
}

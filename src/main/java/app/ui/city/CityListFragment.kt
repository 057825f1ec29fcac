/*
 * Builds a plain list of the city_names array in code, with no layout file. Tapping a row stores
 * that row's name in CityStore at once, with no confirm step.
 */
package app.ui.city

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import app.location.CityStore
import com.zj.bus.shizhi.R

/**
 * The city table as a list; a tap stores that city.
 */
class CityListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val cities = resources.getStringArray(R.array.city_names)
        return ListView(requireContext()).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, cities)
            // position indexes the same array the adapter shows, so tapping row 2 stores the third
            // name.
            setOnItemClickListener { _, _, position, _ -> CityStore.setCity(cities[position]) }
        }
    }
}

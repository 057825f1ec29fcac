package app.util.data

import com.uughdja.sspaozxk.AppHost
import com.zj.bus.shizhi.R

object CityNames {
    /**
     * The name at [cid] in the city table, or null outside it.
     */
    fun nameOf(cid: Int): String? =
        AppHost.getInstance().resources.getStringArray(R.array.city_names).getOrNull(cid)
}

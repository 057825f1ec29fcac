/*
 * Supplies a fixed list of twelve star items, built anew on each call. Each item pairs a drawable
 * with a name and a date range written as month.day-month.day. The list runs in year order
 * starting at 3.21, so the 12.22-1.19 entry is the only one that crosses the year end.
 */
package lib.data.core.star

import com.zj.bus.shizhi.R

object StarData {
    /**
     * The twelve stars in the order of the year, each with its date range.
     */
    fun stars(): List<StarItem> = listOf(
        StarItem(R.drawable.star_1, "白羊座", "3.21-4.19"),
        StarItem(R.drawable.star_2, "金牛座", "4.20-5.20"),
        StarItem(R.drawable.star_3, "双子座", "5.21-6.21"),
        StarItem(R.drawable.star_4, "巨蟹座", "6.22-7.22"),
        StarItem(R.drawable.star_5, "狮子座", "7.23-8.22"),
        StarItem(R.drawable.star_6, "处女座", "8.23-9.22"),
        StarItem(R.drawable.star_7, "天秤座", "9.23-10.23"),
        StarItem(R.drawable.star_8, "天蝎座", "10.24-11.22"),
        StarItem(R.drawable.star_9, "射手座", "11.23-12.21"),
        StarItem(R.drawable.star_10, "摩羯座", "12.22-1.19"),
        StarItem(R.drawable.star_11, "水瓶座", "1.20-2.18"),
        StarItem(R.drawable.star_12, "双鱼座", "2.19-3.20"),
    )
}

/*
 * Robolectric tests that build MainActivity and StarSelectActivity, drive them with clicks, back
 * presses and activity results, and check the outcome on fragments, selection state, text colours,
 * icons, toasts and stored preferences. The star-tab and picker tests share the "star_position"
 * preference: the picker writes it and the star tab reads it back. The last test measures
 * SquareConstraintLayout directly to check its sizing and rounded outline.
 */
package com.zj.bus.shizhi

import android.app.Activity
import android.graphics.Outline
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.main.MainActivity
import com.custom.widget.layout.SquareConstraintLayout
import com.veldanor.iisudzxjshd.rating.StarSelectActivity
import common.base.util.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainTabsTest : AppTest() {

    /**
     * setup() takes the activity through create, start and resume, so its views and first fragment
     * exist on return; each call builds a new instance.
     */
    private fun main() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun tabsSwitchByHidingAndShowingOneFragmentEach() {
        val main = main()
        val home = main.fragmentOne!!
        main.findViewById<View>(R.id.ll_two).performClick()
        idle()
        // Read only after the tab-two click, so the test does not assume the fragment exists
        // earlier.
        val mine = main.fragmentTwo!!
        // Switching keeps the first fragment attached but hidden; the new one is shown and only
        // its row is selected.
        assertTrue(home.isHidden && mine.isVisible && main.findViewById<View>(R.id.ll_two).isSelected)
        assertFalse(main.findViewById<View>(R.id.ll_one).isSelected)
        // The selected tab's label uses R.color.bg and the unselected one uses gray_666; the icons
        // are checked by the resource they were created from.
        assertEquals(app.getColor(R.color.bg), main.findViewById<TextView>(R.id.tv_two).currentTextColor)
        assertEquals(app.getColor(R.color.gray_666), main.findViewById<TextView>(R.id.tv_one).currentTextColor)
        assertEquals(R.drawable.icon_tab_two_two, shadowOf(main.findViewById<ImageView>(R.id.iv_two).drawable).createdFromResId)
        assertEquals(R.drawable.icon_tab_one_one, shadowOf(main.findViewById<ImageView>(R.id.iv_one).drawable).createdFromResId)

        main.findViewById<View>(R.id.ll_one).performClick()
        idle()
        // The identity check (===) fails if the tab click rebuilds fragmentOne.
        assertTrue(main.fragmentOne === home && !home.isHidden && mine.isHidden)
    }

    @Test
    fun recreatedMainShowsOnlyTheFirstTab() {
        // The controller is kept so the same activity can be recreated after tab three is
        // selected.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.ll_three).performClick()
        idle()
        val main = controller.recreate().get()
        idle()
        // Only visible fragments in fl_container are counted. After recreation exactly fragmentOne
        // is expected, not the tab three that was selected before.
        val shown = main.supportFragmentManager.fragments.filter { it.id == R.id.fl_container && it.isVisible }
        assertEquals(listOf(main.fragmentOne), shown)
    }

    @Test
    fun backExitsOnlyWhenPressedTwiceWithinTwoSeconds() {
        val main = main()
        main.onBackPressed()
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        // Moving the last press 2500 ms back puts it outside the two-second window, so the next
        // press counts as a first press again and does not finish.
        main.lastBackPressTime -= 2500
        main.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun starTabShowsBannerAndThePickedStar() {
        val main = main()
        main.findViewById<View>(R.id.ll_three).performClick()
        idle()
        val star = main.fragmentThree!!.requireView()
        // "广告" is the placeholder text the banner stub adds to fl_a_container.
        assertEquals(listOf("广告"), texts(star.findViewById(R.id.fl_a_container)))
        star.findViewById<View>(R.id.ll_star).performClick()
        val started = shadowOf(main).nextStartedActivityForResult
        assertEquals(StarSelectActivity::class.java.name, started.intent.component!!.className)
        // The value is stored before the result is delivered so the tab reads it on return. Stored
        // values are 1-based: 3 is index 2 in the list that starts 白羊座, which gives 双子座.
        SpUtils.put("star_position", 3)
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_OK, null)
        idle()
        assertEquals(listOf("双子座", "5.21-6.21"), texts(star.findViewById(R.id.ll_star)))
    }

    @Test
    fun pickerTicksTheStoredStarAndStoresTheTappedOne() {
        SpUtils.put("star_position", 2)
        val picker = Robolectric.buildActivity(StarSelectActivity::class.java).setup().get()
        val grid = picker.findViewById<RecyclerView>(R.id.recyclerView)
        advance(100)
        assertEquals(12, grid.adapter!!.itemCount)
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
        val ticked = (0 until 6).filter {
            grid.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.ivSelectStar).visibility == View.VISIBLE
        }
        // A stored 2 ticks adapter position 1, which confirms the value is one more than the
        // position.
        assertEquals(listOf(1), ticked)
        assertEquals(listOf("白羊座", "3.21-4.19"), texts(grid.findViewHolderForAdapterPosition(0)!!.itemView))

        grid.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        // Tapping position 4 stores 5 (position + 1) and closes the picker.
        assertEquals(5, SpUtils.getInt("star_position"))
        assertTrue(picker.isFinishing)

        // A fresh picker checks that back also finishes it without a pick.
        val other = Robolectric.buildActivity(StarSelectActivity::class.java).setup().get()
        other.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(other.isFinishing)
    }

    @Test
    fun squareLayoutMeasuresSquareOnceSizedAndRoundsToHalfItsHeight() {
        // The inflated item_star root is compared with one built in code without XML. Each is
        // measured and laid out twice, with forceLayout so the second pass is not skipped.
        val square = LayoutInflater.from(app).inflate(R.layout.item_star, null) as SquareConstraintLayout
        val plain = SquareConstraintLayout(app)
        for (view in listOf(square, plain)) {
            repeat(2) {
                view.forceLayout()
                view.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(201, MeasureSpec.EXACTLY))
                view.layout(0, 0, view.measuredWidth, view.measuredHeight)
            }
        }
        // With exact specs of 300 x 201, the inflated view comes out as 201 x 201, the height. The
        // corner radius is half of that, truncated: 201 / 2 = 100.
        assertEquals(listOf(201, 201), listOf(square.width, square.height))
        assertTrue(square.clipToOutline)
        val outline = Outline()
        square.outlineProvider.getOutline(square, outline)
        assertEquals(100f, outline.radius)
        // The view built in code keeps the requested 300 x 201 and no clipping, so the squaring
        // depends on how item_star sets the view up.
        assertEquals(listOf(300, 201), listOf(plain.width, plain.height))
        assertFalse(plain.clipToOutline)
    }
}

/*
 * Hosts three tab fragments in one container and switches between them with a single transaction:
 * hide every fragment created so far, then add the chosen one on its first visit or show it
 * afterwards. Each fragment is created lazily and kept in a field, so a later switch shows the
 * same instance. Which tab is current is held only in the isSelected flag of the three tab
 * layouts. resetTabs clears that flag and each click handler or setupDefaultTab sets it again.
 * initView must create fragmentOne before setupDefaultTab, because that method adds it with a
 * non-null assertion.
 */
package com.app.main

import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import com.gyf.immersionbar.ImmersionBar
import com.app.ui.base.BaseActivity
import com.app.main.second.SecondTabFragment
import com.app.main.first.FirstTabFragment
import com.veldanor.iisudzxjshd.rating.StarFragment
import com.zj.bus.shizhi.R
import common.base.util.ToastUtils

class MainActivity : BaseActivity() {

    /**
     * Each tab fragment stays null until its tab is first selected, and hideFragments skips the
     * null ones.
     */
    var fragmentOne: FirstTabFragment? = null
    var fragmentTwo: SecondTabFragment? = null
    var fragmentThree: StarFragment? = null
    /**
     * Starting at 0 means the first back press always shows the toast, because any current time
     * minus 0 is over 2000.
     */
    var lastBackPressTime: Long = 0
    val handler = Handler()

    override fun getLayoutId(): Int = R.layout.activity_main
    override fun onPostCreate() {

    }
    override fun initView(savedInstanceState: Bundle?) {
        // 初始化第一个Fragment
        if (fragmentOne == null) {
            // Needed before setupDefaultTab, which would throw on a null fragmentOne.
            fragmentOne = FirstTabFragment()
        }
        // 设置默认选中项和状态栏
        setupDefaultTab()

        // 设置标签点击事件
        findViewById<LinearLayout>(R.id.ll_one).setOnClickListener { onTabOneClick(it) }
        findViewById<LinearLayout>(R.id.ll_two).setOnClickListener { onTabTwoClick(it) }
        findViewById<LinearLayout>(R.id.ll_three).setOnClickListener { onTabThreeClick(it) }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    fun onTabOneClick(view: View) {
        // Tapping the current tab returns here, so no transaction is built and the status bar is
        // not set up again.
        if (findViewById<LinearLayout>(R.id.ll_one).isSelected) {
            return
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        // Hiding every created fragment first leaves only the chosen one visible once the
        // transaction commits.
        hideFragments(transaction)
        // Clearing all three tabs before highlighting this one keeps exactly one tab marked
        // selected.
        resetTabs()

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        // On the first visit, add both attaches the fragment and shows it. After that, show undoes
        // the hide done above in the same transaction.
        if (fragmentOne == null) {
            fragmentOne = FirstTabFragment()
            transaction.add(R.id.fl_container, fragmentOne!!)
        } else {
            transaction.show(fragmentOne!!)
        }

        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.bg))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.icon_tab_one_two)
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true

        // commit schedules the transaction and does not run it at once, so the fragment switch
        // happens just after this method returns.
        transaction.commit()
    }

    fun onTabTwoClick(view: View) {
        if (findViewById<LinearLayout>(R.id.ll_two).isSelected) {
            return
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        hideFragments(transaction)
        resetTabs()

        // Only tab two uses a light status bar font, while tabs one and three use a dark one.
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .init()

        if (fragmentTwo == null) {
            fragmentTwo = SecondTabFragment()
            transaction.add(R.id.fl_container, fragmentTwo!!)
        } else {
            transaction.show(fragmentTwo!!)
        }

        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.bg))
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.icon_tab_two_two)
        findViewById<LinearLayout>(R.id.ll_two).isSelected = true

        transaction.commit()
    }

    fun onTabThreeClick(view: View) {
        if (findViewById<LinearLayout>(R.id.ll_three).isSelected) {
            return
        }

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()

        hideFragments(transaction)
        resetTabs()

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        if (fragmentThree == null) {
            fragmentThree = StarFragment()
            transaction.add(R.id.fl_container, fragmentThree!!)
        } else {
            transaction.show(fragmentThree!!)
        }

        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.bg))
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.drawable.icon_tab_three_two)
        findViewById<LinearLayout>(R.id.ll_three).isSelected = true

        transaction.commit()
    }

    /**
     * Fragments that were never created were never added, so only existing ones need hiding.
     */
    fun hideFragments(transaction: FragmentTransaction) {
        fragmentOne?.let { transaction.hide(it) }
        fragmentTwo?.let { transaction.hide(it) }
        fragmentThree?.let { transaction.hide(it) }
    }

    fun setupDefaultTab() {
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .init()

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Tab fragments restored from saved state are not tracked here, so they go as the new first tab comes.
        fragmentManager.fragments.filter { it.id == R.id.fl_container }.forEach { transaction.remove(it) }
        // fragmentOne is non-null here only because initView created it just before this call.
        transaction.add(R.id.fl_container, fragmentOne!!).commit()

        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.bg))
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.icon_tab_one_two)
        // Marking tab one selected makes a later tap on it return early in onTabOneClick.
        findViewById<LinearLayout>(R.id.ll_one).isSelected = true
    }

    /**
     * Returns all three tabs to their unselected look. The caller then re-highlights one tab.
     */
    fun resetTabs() {
        findViewById<LinearLayout>(R.id.ll_one).isSelected = false
        findViewById<LinearLayout>(R.id.ll_two).isSelected = false
        findViewById<LinearLayout>(R.id.ll_three).isSelected = false

        // 设置字体颜色为原来的颜色
        findViewById<TextView>(R.id.tv_one).setTextColor(resources.getColor(R.color.gray_666))
        findViewById<TextView>(R.id.tv_two).setTextColor(resources.getColor(R.color.gray_666))
        findViewById<TextView>(R.id.tv_three).setTextColor(resources.getColor(R.color.gray_666))

        // 设置图标为未选中状态
        findViewById<ImageView>(R.id.iv_one).setImageResource(R.drawable.icon_tab_one_one)
        findViewById<ImageView>(R.id.iv_two).setImageResource(R.drawable.icon_tab_two_one)
        findViewById<ImageView>(R.id.iv_three).setImageResource(R.drawable.icon_tab_three_one)
    }

    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        // The window is 2000 ms and a gap of exactly 2000 still finishes. Example: a press at
        // 10000 shows the toast, and a press at 11500 (gap 1500) finishes. A press at 12500
        // instead (gap 2500) shows the toast again and restarts the window.
        if (currentTime - lastBackPressTime > 2000) {
            ToastUtils.show("再按一次退出程序")
            lastBackPressTime = currentTime
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
    }
}

/*
 * Lets the user pick a star from a three-column grid. A tap shows an interstitial, and when it
 * finishes the pick is saved 1-based as star_position and the screen closes; the calling fragment
 * then reads the value back. The screen also sets preference flags during setup and on pause.
 */
package com.veldanor.iisudzxjshd.rating

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.ui.base.BaseActivity
import com.zj.bus.shizhi.R
import common.base.util.SpUtils
import common.base.util.StatusBarHelper
import lib.ad.core.AdHelper
import lib.data.core.star.StarData

class StarSelectActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_star_select

    override fun onPause() {
        super.onPause()
        // Set on every pause, including the one that follows finish after a pick.
        SpUtils.put("isFirst", true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.put("isFirst4", true)
        StatusBarHelper.setTopPadding(this, findViewById<RelativeLayout>(R.id.rl_top))
        StatusBarHelper.setDarkMode(this, true)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        val adapter = StarAdapter()
        // A picked star is stored 1-based once the interstitial has finished
        adapter.setOnItemClickListener { adapter, _, position ->
            AdHelper.showInterstitial(this) {
                // Position 0 is saved as 1, which StarAdapter and StarFragment both turn back into
                // index 0.
                SpUtils.put("star_position", position + 1)
                adapter.notifyDataSetChanged()
                finish()
            }
        }
        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = GridLayoutManager(this@StarSelectActivity, 3, GridLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }
        adapter.setList(StarData.stars())
    }

    override fun initData() {}
}

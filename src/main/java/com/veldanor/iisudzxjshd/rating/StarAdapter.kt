/*
 * Binds star entries to grid cells with icon, name and subtitle, and shows the selection mark on
 * one cell only.
 */
package com.veldanor.iisudzxjshd.rating

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zj.bus.shizhi.R
import common.base.util.SpUtils
import lib.data.core.star.StarItem

class StarAdapter : BaseQuickAdapter<StarItem, BaseViewHolder>(R.layout.item_star) {
    override fun convert(holder: BaseViewHolder, item: StarItem) {
        holder.setImageResource(R.id.ivIcon, item.imageRes!!)
        holder.setText(R.id.tvName, item.title!!)
        holder.setText(R.id.tvTitle, item.subtitle!!)
        // star_position is stored 1-based, so subtracting one gives the adapter index; a stored 3
        // shows the mark on the cell at position 2.
        holder.setVisible(
            R.id.ivSelectStar,
            holder.adapterPosition == SpUtils.getInt("star_position") - 1,
        )
    }
}

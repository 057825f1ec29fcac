/*
 * Maps the list item's delete, swipe, header and more roles to fixed view ids looked up in a bound
 * holder; only the footer comes from a layout resource, passed with the parent to inflateView.
 */
package app.ui.list.holder.item

import android.view.View
import android.view.ViewGroup
import com.zj.bus.shizhi.R
import app.ui.list.holder.ItemViewProvider
import app.ui.list.holder.inflateView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ListItemViews : ItemViewProvider() {
    override fun getDeleteView(holder: BaseViewHolder): View? {
        return holder.getView(R.id.item_delete)
    }

    override fun getSwipeView(holder: BaseViewHolder): View? {
        return holder.getView(R.id.item_swipe)
    }

    override fun getHeaderView(holder: BaseViewHolder): View? {
        return holder.getView(R.id.item_header)
    }


    /**
     * Takes the parent rather than a holder, so the footer does not depend on any bound row.
     */
    override fun getFooterView(parent: ViewGroup): View? {
        return inflateView(parent, R.layout.listitem_main_footer)
    }

    override fun getMoreView(holder: BaseViewHolder): View? {
        return holder.getView(R.id.item_more)
    }

}

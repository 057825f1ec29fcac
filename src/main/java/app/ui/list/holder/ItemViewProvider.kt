package app.ui.list.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The parts of a list item that the list's swipe, header, footer and more actions work on.
 */
abstract class ItemViewProvider {
    abstract fun getDeleteView(holder: BaseViewHolder): View?

    abstract fun getSwipeView(holder: BaseViewHolder): View?

    abstract fun getHeaderView(holder: BaseViewHolder): View?

    abstract fun getFooterView(parent: ViewGroup): View?

    abstract fun getMoreView(holder: BaseViewHolder): View?
}

/**
 * Inflates [layoutId] with [parent]'s layout parameters, without attaching it.
 */
fun inflateView(parent: ViewGroup, layoutId: Int): View =
    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

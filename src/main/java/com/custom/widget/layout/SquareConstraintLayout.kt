/*
 * ConstraintLayout whose delegate, built from the XML attributes, can force a square size and
 * rounds the corners after each layout. Rounding uses a radius of half the height, and clearing
 * the radius otherwise.
 */
package com.custom.widget.layout

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import common.ui.shape.delegate.SquareDelegate

class SquareConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val delegate = SquareDelegate(this, context, attrs)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Example: with a height of 120 the radius becomes 60, so the short sides form full
        // semicircles.
        if (delegate.shouldRound()) {
            delegate.setRadius(height / 2)
        } else {
            delegate.clearRadius()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Once a size is known, measure as a square of the smaller side
        if (delegate.isSquareEnabled && width > 0 && height > 0) {
            // width and height come from the previous layout, so the first measure, when both are
            // 0, uses the incoming specs. Example: an earlier layout of 300 by 200 gives a size of
            // 200, and both dimensions are then measured EXACTLY 200.
            val size = width.coerceAtMost(height)
            val spec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
            super.onMeasure(spec, spec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}

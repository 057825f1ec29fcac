/*
 * Reads two boolean attributes once, at construction, and each is false when absent. The owning
 * view reads them through isSquareEnabled and shouldRound and decides when to call setRadius or
 * clearRadius, which swap the view's outline and clipping.
 */
package common.ui.shape.delegate

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import com.zj.bus.shizhi.R

/**
 * Reads a view's square and rounded attributes and rounds its corners by clipping to an outline.
 */
class SquareDelegate(private val view: View, context: Context, attrs: AttributeSet?) {

    val isSquareEnabled: Boolean
    private val rounded: Boolean

    init {
        val array = context.obtainStyledAttributes(attrs, R.styleable.SquareDelegate)
        isSquareEnabled = array.getBoolean(R.styleable.SquareDelegate_square, false)
        rounded = array.getBoolean(R.styleable.SquareDelegate_rounded, false)
        // A TypedArray must be recycled after use, and only after the last read from it.
        array.recycle()
    }

    fun shouldRound(): Boolean = rounded

    fun setRadius(radius: Int) {
        // The outline is computed from the view's size each time it is asked for, so it follows
        // later resizes.
        view.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        view.clipToOutline = true
    }

    fun clearRadius() {
        // Puts back the default outline, based on the background, and turns clipping off, which
        // undoes setRadius.
        view.outlineProvider = ViewOutlineProvider.BACKGROUND
        view.clipToOutline = false
    }
}

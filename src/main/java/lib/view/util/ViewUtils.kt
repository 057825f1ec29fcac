package lib.view.util

import android.widget.TextView

object ViewUtils {
    fun setTextColor(view: TextView, color: Int) {
        view.setTextColor(color)
    }
}

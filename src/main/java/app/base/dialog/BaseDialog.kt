package app.base.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle

/**
 * Sets the content view, the dim amount and, when given, the window animation and the title,
 * then calls initViews().
 */
abstract class BaseDialog(context: Context) : Dialog(context) {

    abstract fun getLayoutId(): Int

    abstract fun getDimAmount(): Float

    abstract fun getCustomAnimation(): Int?

    abstract fun getCustomTitle(): CharSequence?

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        window?.setDimAmount(getDimAmount())
        getCustomAnimation()?.let { window?.setWindowAnimations(it) }
        getCustomTitle()?.let { setTitle(it) }
        initViews()
    }
}

/*
 * Shows a city-choosing dialog whose body is a fragment that FragmentHelper places into
 * fl_container. The commit and cancel buttons both dismiss the dialog, and commit first calls the
 * registered OnConfirmListener.
 */
package app.ui.city.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.zj.bus.shizhi.R

import app.base.dialog.BaseDialog
import app.common.fragment.FragmentHelper

class CityPickerDialog(context: Context) : BaseDialog(context) {

    private var context: Context? = null
    private val layoutId = R.layout.view_choose_city1

    private var listener: OnConfirmListener? = null

    interface OnConfirmListener {
        fun onConfirm()
    }

    fun setOnConfirmListener(listener: OnConfirmListener?) {
        this.listener = listener
    }


    //提交
    fun onCommitClick(view: View) {
        // 确定
        listener?.onConfirm()
        // The listener runs before dismiss, and a null listener only dismisses the dialog.
        dismiss()
    }

    //返回
    fun onCancelClick(view: View) {
        dismiss()
    }

    init {
        this.context = context
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // The constructor's Context is cast to Activity, so the dialog must be created with an
        // Activity, or the cast throws.
        FragmentHelper.addFragment(context as Activity, findViewById<FrameLayout>(R.id.fl_container), 1)


        findViewById<TextView>(R.id.bt_commit).setOnClickListener { onCommitClick(it) }
        findViewById<TextView>(R.id.bt_cancle).setOnClickListener { onCancelClick(it) }
    }

    override fun getCustomAnimation(): Int? {
        return null
    }

    override fun getCustomTitle(): CharSequence? {
        return null
    }

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }
}

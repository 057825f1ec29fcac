/*
 * Runs a feedback form: free text, a phone field that must be exactly 11 characters, and a type
 * chosen from four radio buttons. On submit it checks the input, builds a FeedbackRequest and
 * passes it to FeedbackViewModel. The result string comes back through the LiveData subscribed in
 * observeViewModel; it is shown as a toast and the screen closes. Views are fetched through
 * findCachedView, which keeps findViewById results in viewCache, and feedbackType is the state the
 * radio listener writes and the submit path reads.
 */
package com.app.ui.feedback

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer

import com.api.model.FeedbackRequest
import com.app.ui.base.BaseVmActivity
import com.viewmodel.feedback.FeedbackViewModel
import com.zj.bus.shizhi.R

import common.base.util.AppUtils
import common.base.util.DeviceUtils
import common.base.util.SpUtils
import common.base.util.StatusBarHelper
import common.base.util.StringUtils
import common.base.util.ToastUtils
import common.ui.util.AnimUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FeedbackActivity : BaseVmActivity<FeedbackViewModel>() {
    /**
     * Starts at 1, the value the rb_jy branch sets, so a form submitted without touching the radio
     * group is sent as type 1.
     */
    private var feedbackType: Int = 1
    /**
     * Keyed by view id and holds only views that were found; nothing removes entries, so they live
     * as long as the activity.
     */
    private val viewCache: MutableMap<Int, View> = LinkedHashMap()
    /**
     * Null until showContactDialog first runs, then reused for every later showing.
     */
    var feedbackDialog: Dialog? = null

    fun onBackClick(view: View) {
        finish()
    }

    fun onCloseClick(view: View) {
        finish()
    }

    /**
     * Checks run in order. First, the raw untrimmed phone text must be exactly 11 characters, so
     * "1381234567" (10) gets the phone toast. Second, trimmed content and trimmed phone must be
     * non-empty. Eleven spaces pass the first check but trim to "", so they reach the second
     * toast. The trim predicate `it <= ' '` strips spaces and control characters.
     */
    fun onSubmitClick(view: View) {
        if ((findCachedView(R.id.et_phone) as EditText).getText().toString().length != 11) {
            ToastUtils.show("请输入正确的手机号码")
        } else if (StringUtils.isEmpty(
                (findCachedView(R.id.et_idea) as EditText).getText().toString().trim { it <= ' ' }
            ) || StringUtils.isEmpty(
                (findCachedView(R.id.et_phone) as EditText).getText().toString().trim { it <= ' ' }) || (findCachedView(
                R.id.et_phone
            ) as EditText).getText().toString().length != 11) {
            ToastUtils.show("反馈内容或者联系人不能为空")
        } else {
            // `this@FeedbackActivity` is needed because the request also has a feedbackType
            // property, and inside apply the bare name would refer to the request's own field.
            val request = FeedbackRequest().apply {
                /**
                 * 应用来源
                 */
                appSource = "szgj"

                /**
                 * 应用版本
                 */
                appVersion = AppUtils.getVersionName()

                /**
                 * 设备ID
                 */
                deviceId = DeviceUtils.getDeviceId()

                /**
                 * 反馈内容
                 */
                content =
                    (findCachedView(R.id.et_idea) as EditText).getText().toString().trim { it <= ' ' }

                /**
                 * 联系方式信息
                 */
                contactInformation =
                    (findCachedView(R.id.et_phone) as EditText).getText().toString().trim { it <= ' ' }

                /**
                 * 反馈类型，取值 1、2、3、99
                 */
                feedbackType = this@FeedbackActivity.feedbackType
            }
            // Nothing comes back from this call; the outcome arrives later through resultLiveData,
            // which observeViewModel subscribes to.
            getViewModel().submitFeedback(request)
        }
    }

    fun onContactDialogClick(view: View) {
        showContactDialog()
    }

    fun dismissDialog(view: View) {
        // The `!!` throws if no dialog has been created. This handler is attached only to a view
        // inside that dialog, so the dialog exists when it runs.
        feedbackDialog!!.dismiss()
    }

    fun copyQqNumber(view: View) {
        val clipboardManager =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Stores the fixed text as a plain-text clip labelled "Label", replacing whatever the
        // clipboard held.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", "123456789"))
        Toast.makeText(getApplication(), "复制成功", Toast.LENGTH_SHORT).show()
    }

    /**
     * Serves as the LiveData callback, so any string the view model posts closes the screen after
     * the toast.
     */
    fun finishWithMessage(message: String) {
        ToastUtils.show(message)
        finish()
    }

    /**
     * Each branch stores a type code and gives the checked button the selected colour, with the
     * other three reset to very_879. For example, checking rb_gz sets 3, and checking rb_qt sets
     * 99. Any other id changes neither the code nor the colours.
     */
    fun onFeedbackTypeChanged(radioGroup: RadioGroup?, checkedId: Int) {
        when (checkedId) {
            R.id.rb_jy -> {
                feedbackType = 1
                (findCachedView(R.id.rb_jy) as RadioButton).setTextColor(
                    getResources().getColor(R.color.app_title_text_text_selected_color)
                )
                (findCachedView(R.id.rb_ts) as RadioButton).setTextColor(
                    getResources().getColor(R.color.very_879)
                )
                (findCachedView(R.id.rb_gz) as RadioButton).setTextColor(
                    getResources().getColor(R.color.very_879)
                )
                (findCachedView(R.id.rb_qt) as RadioButton).setTextColor(
                    getResources().getColor(R.color.very_879)
                )
            }
            R.id.rb_ts -> {
                feedbackType = 2
                (findCachedView(R.id.rb_jy) as RadioButton).setTextColor(
                    getResources().getColor(R.color.very_879)
                )
                (findCachedView(R.id.rb_ts) as RadioButton).setTextColor(
                    getResources().getColor(R.color.app_title_text_text_selected_color)
                )
                (findCachedView(R.id.rb_gz) as RadioButton).setTextColor(
                    getResources().getColor(R.color.very_879)
                )
                (findCachedView(R.id.rb_qt) as RadioButton).setTextColor(
                    getResources().getColor(R.color.very_879)
                )
            }
            R.id.rb_gz -> {
                feedbackType = 3
                (findCachedView(R.id.rb_jy) as RadioButton).setTextColor(
                    getResources().getColor(R.color.very_879)
                )
                (findCachedView(R.id.rb_ts) as RadioButton).setTextColor(
                    getResources().getColor(R.color.very_879)
                )
                (findCachedView(R.id.rb_gz) as RadioButton).setTextColor(
                    getResources().getColor(R.color.app_title_text_text_selected_color)
                )
                (findCachedView(R.id.rb_qt) as RadioButton).setTextColor(
                    getResources().getColor(R.color.very_879)
                )
            }
            R.id.rb_qt -> {
                feedbackType = 99
                (findCachedView(R.id.rb_jy) as RadioButton).setTextColor(
                    getResources().getColor(R.color.very_879)
                )
                (findCachedView(R.id.rb_ts) as RadioButton).setTextColor(
                    getResources().getColor(R.color.very_879)
                )
                (findCachedView(R.id.rb_gz) as RadioButton).setTextColor(
                    getResources().getColor(R.color.very_879)
                )
                (findCachedView(R.id.rb_qt) as RadioButton).setTextColor(
                    getResources().getColor(R.color.app_title_text_text_selected_color)
                )
            }
            else -> {}
        }
    }

    override fun onPause() {
        // Writes both flags as true into shared preferences on every pause, before the superclass
        // handles the pause.
        SpUtils.put("isFirst", true)
        SpUtils.put("isFirstMine", true)
        super.onPause()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_feed_back_layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The `!!` requires rl_top to exist in the layout, or this throws.
        StatusBarHelper.setTopPadding(this, findCachedView(R.id.rl_top)!!)
        StatusBarHelper.setDarkMode(this, true)
        if (getIntent() != null) {
            // An extra "jubao_type" of 11 selects the complaint title and animates fl_n_a into
            // view. A missing extra reads as 0, and any value other than 11 gives the feedback
            // title.
            if (getIntent().getIntExtra("jubao_type", 0) == 11) {
                (findCachedView(R.id.tv_title) as TextView).setText("投诉举报")
                AnimUtils.show(this, findCachedView(R.id.fl_n_a) as FrameLayout)
            } else {
                (findCachedView(R.id.tv_title) as TextView).setText("意见反馈")
            }
        }
        (findCachedView(R.id.iv_back) as ImageView).setOnClickListener { onBackClick(it) }
        (findCachedView(R.id.et_idea) as EditText).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                // Only warns; it does not limit input. The check runs on every change, so each
                // edit made while the text is 200 or more characters long shows the toast again.
                if ((findCachedView(R.id.et_idea) as EditText).getText().length >= 200) {
                    ToastUtils.show("已达到最大输入限制")
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
        (findCachedView(R.id.et_phone) as EditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            // The phone watcher does nothing; the phone length is enforced only in onSubmitClick.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        (findCachedView(R.id.rg_feedback) as RadioGroup).setOnCheckedChangeListener { group, checkedId ->
            onFeedbackTypeChanged(group, checkedId)
        }
        (findCachedView(R.id.iv_back) as ImageView).setOnClickListener { onCloseClick(it) }
        (findCachedView(R.id.tv_commit) as TextView).setOnClickListener { onSubmitClick(it) }
        (findCachedView(R.id.tv_lxkf) as TextView).setOnClickListener { onContactDialogClick(it) }
    }

    override fun createViewModel(): FeedbackViewModel {
        return getViewModel(FeedbackViewModel::class)
    }

    override fun observeViewModel() {
        // The observer is bound to this activity's lifecycle, so results are delivered only while
        // the activity is active.
        getViewModel().resultLiveData().observe(this, Observer<String> {
            finishWithMessage(
                it
            )
        })
    }

    fun showContactDialog() {
        if (feedbackDialog == null) {
            feedbackDialog = Dialog(this, R.style.zzzToneDialog)
        }
        // The layout and both click listeners are applied again on each call, even when the dialog
        // object is reused, so every showing starts from a freshly inflated view.
        feedbackDialog!!.setContentView(R.layout.dialog_xy_contact_us_layout)

        feedbackDialog!!.findViewById<View>(R.id.tv_cancel).setOnClickListener { dismissDialog(it) }
        feedbackDialog!!.findViewById<View>(R.id.tv_copy).setOnClickListener { copyQqNumber(it) }

        feedbackDialog!!.setCanceledOnTouchOutside(true)
        feedbackDialog!!.show()
    }

    override fun initData() {}

    // Looks up a view by id, caching it once found
    fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = findViewById(id)
            // A miss is not cached, so a missing id repeats the findViewById lookup on every call.
            // Callers cast the result with `as EditText` and similar casts, which throw when null
            // is returned.
            if (cachedView == null) {
                return null
            } else {
                viewCache[id] = cachedView
            }
        }
        return cachedView
    }
}

package com.app.ui.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

/**
 * Sets the content view from getLayoutId(), then runs initView, initData and onPostCreate in that
 * order.
 */
abstract class BaseActivity : FragmentActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initData() {}

    open fun onPostCreate() {}

    /**
     * Hook for a screen that reacts to the user rejecting the privacy policy.
     */
    open fun onPrivacyRejected() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView(savedInstanceState)
        initData()
        onPostCreate()
    }
}

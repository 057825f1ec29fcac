package com.app.ui.base

import android.os.Bundle
import androidx.lifecycle.ViewModel

/**
 * The view model is built before initView, and observeViewModel runs once the views are set up.
 */
abstract class BaseVmActivity<VM : ViewModel> : BaseActivity() {

    private lateinit var viewModel: VM

    abstract fun createViewModel(): VM

    abstract fun observeViewModel()

    fun getViewModel(): VM = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        viewModel = createViewModel()
        super.onCreate(savedInstanceState)
        observeViewModel()
    }
}

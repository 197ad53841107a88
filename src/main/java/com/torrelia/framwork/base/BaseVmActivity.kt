package com.torrelia.framwork.base

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.ui.getVmClazz
import com.torrelia.care.viewer.main.base.BaseActivity

/**
 * A screen with one view model, created from the subclass's type argument before the subclass's
 * onCreate body runs; [createObserver] then wires the view model's data to the screen.
 */
abstract class BaseVmActivity<VM : ViewModel> : BaseActivity() {
    lateinit var mViewModel: VM

    abstract fun createObserver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(getVmClazz<VM>(this))
        createObserver()
    }
}

/*
 * Binds a LoadingViewModel to this activity as its LoadingView, so the view model can show toasts
 * and a loading dialog. The view is attached in onCreate and again in each onResume. A non-shared
 * view model is detached only in onDestroy. A shared one is detached in onPause, so only the
 * foreground activity receives its calls.
 */
package com.torrelia.care.viewer.main.base

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.hm.base.utils.ex.getVmClazz
import com.torrelia.framwork.baseflow.LoadingView
import com.torrelia.framwork.baseflow.LoadingViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.ToastUtil

open class BaseFlowActivity<VM: LoadingViewModel> : BaseActivity(), LoadingView {
    lateinit var mViewModel: VM

    open fun createViewModelAuto() = true
    open fun createViewModel(): VM  = ViewModelProvider(this).get(getVmClazz(this))

    open fun isViewModelShared() = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When createViewModelAuto returns false, mViewModel must already be set before this
        // point, or the attach below throws.
        if(createViewModelAuto()) {
            mViewModel = createViewModel()
        }
        mViewModel.attachLoadingView(this)
    }

    override fun onDestroy() {
        if(!isViewModelShared()) {
            mViewModel.attachLoadingView(null)
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        if(isViewModelShared())
           mViewModel.attachLoadingView(null)
    }

    override fun onResume() {
        super.onResume()
        mViewModel.attachLoadingView(this)
    }

    override fun showToast(toastContent: String) {
        // These calls are posted to the main dispatcher, so callers on other threads can use them.
        CoroutineScope(Dispatchers.Main).launch {
            ToastUtil.showShort(toastContent)
        }
    }

    override fun showLoadingDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            progressDialogs()
        }
    }

    override fun dismissLoadingDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            dismissDialog()
        }
    }

}

/*
 * Binds a fragment to a loading-capable view model and shows loading dialogs and toasts for it.
 * onCreate gets the view model and attaches the fragment as its view. onResume attaches it again,
 * and either onPause or onDestroyView detaches it, as isPauseDetachEnabled chooses. The dialog
 * methods run on the main dispatcher and share one lazily created DialogHelper, which hiding
 * clears.
 */
package com.torrelia.framwork.baseflow

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.util2.DialogHelper
import app.util2.ToastUtil
import app.base.ui.getVmClazz
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class BaseFlowFragment<VM : LoadingViewModel> : BaseFragment(), LoadingDialogCallback {

    /**
     * Assigned in onCreate; when hasViewModel returns false a subclass must set it earlier, or
     * reading it throws.
     */
    lateinit var mViewModel: VM

    lateinit var mActivity: AppCompatActivity

    /**
     * loadingDialog
     */
    private var loadingDialogUtil: DialogHelper? = null

    /**
     * 判断是否需要创建ViewModel
     *
     * @return Boolean
     */
    open fun hasViewModel(): Boolean = true

    /**
     * 创建ViewModel
     *
     * @return VM
     */
    open fun createViewModel(): VM {
        // Resolves the class through getVmClazz and scopes the instance to this fragment.
        return ViewModelProvider(this).get(getVmClazz(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host is not an AppCompatActivity.
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = if (hasViewModel()) {
            createViewModel()
        } else {
            mViewModel
        }
        mViewModel.setView(this)
    }

    /**
     * 判断是否在Fragment#onPause中断开ViewModel与View的联系，
     * 为false时则在Fragment#onDestroyView中断开
     *
     * @return Boolean
     */
    open fun isPauseDetachEnabled(): Boolean = false

    override fun onDestroyView() {
        if (!isPauseDetachEnabled()) {
            mViewModel.setView(null)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (isPauseDetachEnabled()) {
            mViewModel.setView(null)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, undoing a detach done in onPause.
        mViewModel.setView(this)
    }

    override fun showLoadingDialog(){
        CoroutineScope(Dispatchers.Main).launch {
            showProgressDialog()
        }
    }

    override fun hideProgressDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            if (loadingDialogUtil != null && !mActivity.isFinishing) {
                loadingDialogUtil?.dismissAll()
            }
            // Cleared even when the activity is finishing, so the next show builds a new helper.
            loadingDialogUtil = null
        }
    }

    override fun showProgressDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            if (!mActivity.isFinishing) {
                // Shows only when there is no helper or it is not showing, so repeated calls do
                // not stack dialogs.
                if (null == loadingDialogUtil || loadingDialogUtil?.isShowing() == false) {
                    if (null == loadingDialogUtil) {
                        loadingDialogUtil = DialogHelper.factory.create()
                    }
                    loadingDialogUtil?.showLoading(mActivity)
                }
            }
        }
    }

    override fun dismissLoadingDialog() {
        CoroutineScope(Dispatchers.Main).launch {
            hideProgressDialog()
        }
    }

    override fun showToast(toastContent: String){
        CoroutineScope(Dispatchers.Main).launch {
            ToastUtil.showShort(toastContent)
        }
    }
}

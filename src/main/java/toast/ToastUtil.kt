package toast

import com.hm.base.HmBaseApplication

/** Short toasts of string resources. */
object ToastUtil {
    @JvmStatic
    fun showToast(resId: Int) = app.util2.ToastUtil.showShort(HmBaseApplication.getInstance().getString(resId))
}

package nvr.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import callback.VideoGestureCallback
import com.evlevio.smarthome.viewer.bean.config.NvrSubDevInfoBean
import com.torrelia.hubiotmodule.nvrDevice.video.LiveVideoView
import com.torrelia.hubiotmodule.nvrDevice.video.MultiplexedView
import com.torrelia.hubiotmodule.view.CareScrollView

/**
 * One page of the NVR multi-screen pagers: its channels in a MultiplexedView. The channels play
 * while the page is the shown one; the hosting screen says whether live or from which time.
 */
class PageFragment : Fragment() {

    /** What the hosting screen provides to its pages. */
    interface Host {
        /** Start of the recording to play ("yyyy-MM-dd HH:mm:ss"), or null for live video. */
        val playBackTime: String?
        val playSpeed: Int
        val pageGestures: VideoGestureCallback<LiveVideoView>?
    }

    var multiplexedView: MultiplexedView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val list = args.getSerializable(KEY_SUB_DEVICES) as? ArrayList<NvrSubDevInfoBean> ?: ArrayList()
        val scroll = CareScrollView(requireContext())
        val view = MultiplexedView(requireContext(), args.getString(KEY_DEVICE_ID))
        view.gestureCallback1 = (activity as? Host)?.pageGestures
        view.setData(list, null)
        scroll.addView(view)
        multiplexedView = view
        return scroll
    }

    override fun onResume() {
        super.onResume()
        play()
    }

    override fun onPause() {
        multiplexedView?.stopPlay()
        super.onPause()
    }

    /** (Re)starts the page's channels as the host says. */
    fun play() {
        val view = multiplexedView ?: return
        val host = activity as? Host
        view.stopPlay()
        val time = host?.playBackTime
        if (time == null) view.startPlay() else view.startPlayBack(time, host.playSpeed)
    }

    companion object {
        private const val KEY_DEVICE_ID = "deviceId"
        private const val KEY_SUB_DEVICES = "sub_devices"

        fun newInstance(nvrId: String?, subDevices: ArrayList<NvrSubDevInfoBean>): PageFragment =
            PageFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_DEVICE_ID, nvrId)
                    putSerializable(KEY_SUB_DEVICES, subDevices)
                }
            }
    }
}

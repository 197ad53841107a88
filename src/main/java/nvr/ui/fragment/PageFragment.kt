package nvr.ui.fragment

import androidx.fragment.app.Fragment

/** One page of the NVR multi-screen preview pager. */
class PageFragment : Fragment()

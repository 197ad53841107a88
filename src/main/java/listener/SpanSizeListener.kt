package listener

import com.chad.library.adapter.base.listener.GridSpanSizeLookup

/** Span size of a grid row by its item type. */
interface SpanSizeListener : GridSpanSizeLookup

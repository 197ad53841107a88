/*
 * Renders the message list screen from a MessageQueryPage value and reports every user action
 * upward as an MsgListAction through onIntent, so the composables here hold only UI-local state.
 * MessageListScreen picks a full-page view per state; only Success builds the real page: a header,
 * a pull-to-refresh area wrapping MessageListContent, a top loading spinner, a view-mode toggle
 * and a floating ball. MessageListContent either shows one of several empty variants or builds a
 * lazy column of hour groups with sticky headers, rendered as single cards or three-per-row grid
 * rows, plus a load-more footer. The only state kept locally is list and date-strip scroll
 * positions, the pull-to-refresh gesture state and the set of collapsed hours. Reaching the last
 * list item emits LoadMore, and the caller is expected to update loadMoreState and groups in
 * response.
 */
package com.torrelia.care.msgfeature.list

import android.widget.ImageView
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.torrelia.care.msgfeature.R
import kotlinx.coroutines.flow.distinctUntilChanged
import msgtheme.MsgColors

/**
 * 消息列表页面：根据页面状态显示加载、空态、引导或消息列表。
 */
@Composable
fun MessageListScreen(
    state: MessageQueryPage,
    viewMode: MessageViewMode,
    onIntent: (MsgListAction) -> Unit,
    bindImage: (ImageView, MsgEventCard) -> Unit,
    isLoading: State<Boolean> = mutableStateOf(false),
    isRefreshing: State<Boolean> = mutableStateOf(false),
    onRefresh: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The outer Box fills the screen and gives the Success branch a BoxScope, which is what lets
    // the floating ball align to BottomEnd on top of the column.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(MsgColors.pageBackground),
    ) {
        // Only Success reads any data; the other four states are fixed full-page views. The three
        // guide states differ only in their strings and in which action the button sends.
        when (state) {
            MessageQueryPage.Loading -> MsgListLoading()
            MessageQueryPage.Empty -> MsgListEmpty()
            // Page-level no-device guide; its button sends ClickAddDevice, the same action as the
            // inline no-device view inside the list.
            MessageQueryPage.NoDevice -> MsgListGuide(
                title = stringResource(R.string.msg_v3_list_no_device_title),
                desc = stringResource(R.string.msg_add_device_tips),
                action = stringResource(R.string.bind_device),
                onClick = { onIntent(MsgListAction.ClickAddDevice) },
            )
            // Cloud purchase guide; the button sends ClickBuyCloud, the same action the
            // history-empty view uses.
            MessageQueryPage.BuyCloud -> MsgListGuide(
                title = stringResource(R.string.msg_v3_list_buy_cloud_title),
                desc = stringResource(R.string.msg_v3_list_buy_cloud_desc),
                action = stringResource(R.string.msg_v3_list_buy_cloud_cta),
                onClick = { onIntent(MsgListAction.ClickBuyCloud) },
            )
            // AI alarm purchase guide; the button sends ClickBuyAiAlarm.
            MessageQueryPage.BuyAi -> MsgListGuide(
                title = stringResource(R.string.msg_v3_list_buy_ai_title),
                desc = stringResource(R.string.msg_v3_list_buy_ai_desc),
                action = stringResource(R.string.msg_v3_list_buy_ai_cta),
                onClick = { onIntent(MsgListAction.ClickBuyAiAlarm) },
            )
            is MessageQueryPage.Success -> {
                // Status bar inset is applied to the whole column so the header starts below it;
                // the navigation bar inset is applied only to the floating ball.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .statusBarsPadding(),
                ) {
                    MsgListHeader(message = state.data, onIntent = onIntent)
                    // weight(1f) gives the list area exactly the height left after the header, so
                    // the LazyColumn inside gets bounded constraints and scrolls within it.
                    Box(modifier = Modifier.weight(1f)) {
                        MsgPullRefreshArea(
                            isRefreshing = isRefreshing,
                            onRefresh = onRefresh,
                            modifier = Modifier.fillMaxSize(),
                        ) {
                            // MessageListContent may itself render a skeleton, empty or no-device
                            // view when state.data.groups is empty, so the pull-to-refresh gesture
                            // still wraps those views.
                            MessageListContent(
                                message = state.data,
                                viewMode = viewMode,
                                onIntent = onIntent,
                                bindMessageEventImage = bindImage,
                                isLoading = isLoading,
                            )
                        }
                        // This spinner is separate from the pull-to-refresh indicator: isLoading
                        // drives it here and also selects the skeleton in MessageListContent when
                        // there are no groups.
                        if (!state.data.isNoDevice) {
                            MsgListRefreshIndicator(isLoading)
                        }
                        // The icon shows the mode a tap switches to: in GRID it shows the list
                        // icon, in any other mode the grid icon. The tap only sends
                        // ToggleViewMode; the new viewMode must come back from the caller.
                        if (!state.data.isNoDevice) {
                            Image(
                                painter = painterResource(
                                    if (viewMode == MessageViewMode.GRID) {
                                        R.drawable.ic_msg_v3_sort_list
                                    } else {
                                        R.drawable.ic_msg_v3_sort_grid
                                    }
                                ),
                                contentDescription = stringResource(R.string.msg_v3_list_view_toggle),
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .padding(top = 10.dp, end = 16.dp)
                                    .size(20.dp)
                                    .clickable { onIntent(MsgListAction.ToggleViewMode) },
                            )
                        }
                    }
                }
                // Drawn after the Column inside the outer Box so it floats above the list;
                // MessageListContent adds 96dp of bottom content padding so the last items can
                // scroll up past the lower edge.
                if (!state.data.isNoDevice) {
                    MsgTorveDexBall(
                        onClick = { onIntent(MsgListAction.ClickTorveDex) },
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .navigationBarsPadding()
                            .padding(end = 16.dp, bottom = 16.dp),
                    )
                }
            }
        }
    }
}

/**
 * Always shows the month/device row and the date strip; the search bar and filter row appear only
 * when a device exists, and the filter row additionally needs at least one filter.
 */
@Composable
private fun MsgListHeader(
    message: MessageListData,
    onIntent: (MsgListAction) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Tapping the month sends ClickMonth and tapping the device name sends ClickDevice, passed
        // in through the parameters named onRefresh and onLoadMore.
        MsgMonthDeviceRow(
            monthText = message.monthText,
            deviceName = message.deviceName,
            onRefresh = { onIntent(MsgListAction.ClickMonth) },
            onLoadMore = { onIntent(MsgListAction.ClickDevice) },
        )
        // A tapped chip is reported by its preciseTime string inside ClickDate, not by its index.
        MsgDateStrip(
            dates = message.dates,
            onDateClick = { onIntent(MsgListAction.ClickDate(it)) },
        )
        if (!message.isNoDevice) {
            MsgSearchBar(onClick = { onIntent(MsgListAction.ClickSearch) })
            if (message.filters.isNotEmpty()) {
                MsgEventFilterRow(
                    filters = message.filters,
                    onFilterClick = { onIntent(MsgListAction.ClickFilter(it)) },
                    onFollowClick = { onIntent(MsgListAction.ClickFollow) },
                )
            }
        }
    }
}

/**
 * Wraps content in a Material 3 pull-to-refresh box whose indicator shares the same state object,
 * so the indicator tracks the pull distance. onRefresh fires when the pull is released past the
 * threshold, but the spinner keeps showing only while the caller keeps isRefreshing true.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MsgPullRefreshArea(
    isRefreshing: State<Boolean>,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // Reading .value during composition subscribes this composable to the State, so flipping
    // isRefreshing recomposes and starts or stops the indicator.
    val refreshing = isRefreshing.value
    val pullRefreshState = rememberPullToRefreshState()
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = pullRefreshState,
        indicator = {
            PullToRefreshDefaults.Indicator(
                state = pullRefreshState,
                isRefreshing = refreshing,
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = Color.White,
                color = MsgColors.primary,
            )
        }
    ) {
        content()
    }
}

/**
 * The BoxScope receiver is needed for align; nothing is drawn while isLoading is false.
 */
@Composable
private fun BoxScope.MsgListRefreshIndicator(isLoading: State<Boolean>) {
    if (isLoading.value) {
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = 12.dp)
                .size(20.dp),
            color = MsgColors.primary,
            strokeWidth = 2.dp,
        )
    }
}

/**
 * A 44dp row with the clickable month title at the start and, when present, a clickable device
 * selector pushed to the end.
 */
@Composable
private fun MsgMonthDeviceRow(
    monthText: String,
    deviceName: String,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(44.dp)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            modifier = Modifier.clickable(onClick = onRefresh),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = monthText,
                color = MsgColors.textPrimary,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 32.sp,
            )
            Spacer(modifier = Modifier.width(4.dp))
            Image(
                painter = painterResource(R.drawable.ic_msg_v3_chevron_down_12),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
            )
        }
        // The weighted spacer absorbs all free width, which keeps the device selector
        // right-aligned whatever the month text length.
        Spacer(modifier = Modifier.weight(1f))
        // A blank device name hides the selector completely, so ClickDevice cannot be sent from
        // this row.
        if (deviceName.isNotBlank()) {
            Row(
                modifier = Modifier.clickable(onClick = onLoadMore),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = deviceName,
                    color = MsgColors.textPrimary,
                    fontSize = 16.sp,
                    lineHeight = 22.4.sp,
                )
                Spacer(modifier = Modifier.width(4.dp))
                Image(
                    painter = painterResource(R.drawable.ic_msg_v3_chevron_down_12),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                )
            }
        }
    }
}

/**
 * Horizontal strip of date chips that keeps the selected chip, or the last chip when none is
 * selected, scrolled into view.
 */
@Composable
private fun MsgDateStrip(
    dates: List<MsgDateChip>,
    onDateClick: (String) -> Unit,
) {
    // An empty list renders nothing, and later code can rely on lastIndex being at least 0.
    if (dates.isEmpty()) return
    // The first chip flagged selected decides the target; if several are flagged, only the first
    // counts, and null means none.
    val selectedKey = dates.firstOrNull { it.selected }?.preciseTime
    // Starting at the last index makes the first frame show the end of the strip without an
    // animation; coerceAtLeast guards the lastIndex value of -1.
    val lazyListState =
        rememberLazyListState(initialFirstVisibleItemIndex = dates.lastIndex.coerceAtLeast(0))
    val lastDate = dates.lastOrNull()?.preciseTime
    // 滚动到选中日期，没有选中时滚动到最后一天
    LaunchedEffect(selectedKey, lastDate, dates.size) {
        val index = dates.indexOfFirst { it.preciseTime == selectedKey }
            .takeIf { it >= 0 } ?: dates.lastIndex
        // index can only be -1 when dates is empty, which the early return already rules out.
        if (index >= 0) {
            lazyListState.animateScrollToItem(index)
        }
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp),
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Keys are the preciseTime strings, so each chip needs a distinct one; LazyRow throws on
        // duplicate keys.
        items(dates, key = { it.preciseTime }) { item ->
            MsgDateItem(
                item = item,
                onDateClick = onDateClick,
            )
        }
    }
}

/**
 * The bar is a clickable row, not a text field: any tap sends ClickSearch and the hint text is
 * static.
 */
@Composable
private fun MsgSearchBar(onClick: () -> Unit) {
    // Modifier order matters: shadow comes before clip so it draws outside the circle, clickable
    // comes after clip so the ripple stays inside it, and the final padding is the inner spacing
    // for the icon and hint.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .height(44.dp)
            .shadow(
                elevation = 8.dp,
                shape = CircleShape,
                ambientColor = MsgColors.shadow,
                spotColor = MsgColors.shadow,
            )
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.65f))
            .border(1.dp, Color.White.copy(alpha = 0.8f), CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(R.drawable.ic_msg_search_ai_20),
            contentDescription = stringResource(R.string.msg_v3_list_search_hint),
            modifier = Modifier.size(20.dp),
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.msg_v3_list_search_hint),
            color = MsgColors.textSecondary,
            fontSize = 16.sp,
            lineHeight = 22.4.sp,
        )
    }
}

/**
 * Scrollable filter chips followed by a fixed follow icon; chip taps report an index and the icon
 * sends ClickFollow.
 */
@Composable
private fun MsgEventFilterRow(
    filters: List<MsgEventFilter>,
    onFilterClick: (Int) -> Unit,
    onFollowClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, fill = false) lets the chip row shrink to its content but never take more
        // than the width left beside the 40dp follow icon, so the icon stays visible.
        LazyRow(
            modifier = Modifier.weight(1f, fill = false),
            contentPadding = PaddingValues(start = 16.dp, end = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Items are keyed by position, so positions must be distinct, while the click reports
            // filters.indexOf(item), the list index found by equals; with two equal filters both
            // report the first one's index.
            items(filters, key = { it.position }) { item ->
                MsgFilterChip(item = item, onClick = { onFilterClick(filters.indexOf(item)) })
            }
        }
        Image(
            painter = painterResource(R.drawable.ic_msg_v3_follow),
            contentDescription = stringResource(R.string.msg_v3_list_follow),
            modifier = Modifier
                .size(40.dp)
                .clickable(onClick = onFollowClick),
        )
    }
}

/**
 * A pill-shaped chip: selected chips get a blue gradient with white text, unselected ones a
 * two-stop gradient of the same translucent white, which keeps both branches of type Brush.
 */
@Composable
private fun MsgFilterChip(
    item: MsgEventFilter,
    onClick: () -> Unit,
) {
    val shape = RoundedCornerShape(50)
    val background = if (item.selected) {
        Brush.horizontalGradient(listOf(Color(0xFF73A1FF), Color(0xFF2E6BFC)))
    } else {
        Brush.horizontalGradient(listOf(Color(0xBFFFFFFF), Color(0xBFFFFFFF)))
    }
    Text(
        text = item.name,
        modifier = Modifier
            .clip(shape)
            .background(background)
            .border(1.dp, Color(0xE6FFFFFF), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp, vertical = 4.dp),
        color = if (item.selected) Color.White else MsgColors.textPrimary,
        fontSize = 12.sp,
        fontWeight = FontWeight.Medium,
        maxLines = 1,
    )
}

/**
 * Renders the hour-grouped event list, or an empty variant when there are no groups, and asks for
 * more data when the end is reached.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun MessageListContent(
    message: MessageListData,
    viewMode: MessageViewMode,
    onIntent: (MsgListAction) -> Unit,
    bindMessageEventImage: (ImageView, MsgEventCard) -> Unit,
    isLoading: State<Boolean> = mutableStateOf(false),
    modifier: Modifier = Modifier,
) {
    val groups = message.groups
    // Priority when groups are empty: no device, then loading skeleton, then the history-date
    // style, then plain empty. Example: isNoDevice false and isLoading true shows the skeleton
    // even for a history date.
    if (groups.isEmpty()) {
        if (message.isNoDevice) {
            MsgListNoDevice(onClick = { onIntent(MsgListAction.ClickAddDevice) })
        } else if (isLoading.value) {
            MsgListSkeleton()
        } else if (message.isHistoryDate) {
            val style = message.historyEmptyStyle
            when (style) {
                MessageListHistoryStyle.FullTips -> {
                    MsgListHistoryEmpty(onClick = { onIntent(MsgListAction.ClickBuyCloud) })
                }
                MessageListHistoryStyle.NoMoreOnly -> MsgListHistoryNoMore()
            }
        } else {
            MsgListEmpty()
        }
        // Returning here means no scroll state, collapse state or load-more watcher exists while
        // the list is empty.
        return
    }
    val lazyListState = rememberLazyListState()
    val selectedKey = message.dates.firstOrNull { it.selected }?.preciseTime
    // 已折叠的小时分组，切换日期后重置
    var collapsedHours by remember(selectedKey ?: "") {
        mutableStateOf(emptySet<String>())
    }
    // 监听可见区域，滚动到底部时请求加载更多
    LaunchedEffect(lazyListState) {
        snapshotFlow {
            val layoutInfo = lazyListState.layoutInfo
            val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
            Triple(
                lastVisible?.index ?: -1,
                layoutInfo.totalItemsCount,
                (lastVisible?.key as? String)?.startsWith("hour_") == true,
            )
        }.distinctUntilChanged().collect { (lastVisibleIndex, totalCount, _) ->
            if (totalCount > 0 && lastVisibleIndex >= totalCount - 1) {
                onIntent(MsgListAction.LoadMore)
            }
        }
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize(),
        state = lazyListState,
        contentPadding = PaddingValues(bottom = 96.dp),
    ) {
        // Each group adds a sticky header keyed "hour_" plus the hour, so hours must be distinct
        // across groups; its events follow only while that hour is not in collapsedHours.
        groups.forEach { hourGroup ->
            val collapsed = hourGroup.hour in collapsedHours
            // 1.生成分组title
            stickyHeader(key = "hour_${hourGroup.hour}") {
                MsgHourHeader(
                    hourGroup.hour,
                    collapsed,
                    {
                        // Assigning a new set, rather than mutating one, is what triggers
                        // recomposition; collapsed is the value captured when this header was
                        // composed.
                        collapsedHours = if (collapsed) {
                            collapsedHours - hourGroup.hour
                        } else {
                            collapsedHours + hourGroup.hour
                        }
                    },
                )
            }
            if (!collapsed) {
                // 2.生成消息列表
                when (viewMode) {
                    MessageViewMode.LIST -> {
                        // Event keys share one key space with the headers, grid rows and footer of
                        // this LazyColumn, so they must be unique across all hour groups.
                        items(hourGroup.events, key = { it.key }) { event ->
                            MsgEventCardItem(event, bindMessageEventImage, onIntent)
                        }
                    }
                    MessageViewMode.GRID -> {
                        // chunked(3) splits, for example, 7 events into rows of 3, 3 and 1; each
                        // row is keyed "grid_" plus its first event's key.
                        hourGroup.events.chunked(3).forEach { row ->
                            item(key = "grid_${row.first().key}") {
                                // MsgGridRow hands back an event and an ImageView; the lambda
                                // finds the card in this row whose event is the same instance
                                // (===) and binds it, and first throws NoSuchElementException if
                                // none matches. A grid tap sends ClickEvent with the card's event.
                                MsgGridRow(row, { event, imageView -> bindMessageEventImage(imageView, row.first { it.event === event }) }, {
                                    onIntent(MsgListAction.ClickEvent(it.event))
                                })
                            }
                        }
                    }
                }
            }

        }
        // 3.加载更多状态
        when (message.loadMoreState) {
            // The footer comes after all groups; Idle adds no item, and the other two states reuse
            // the key "load_more".
            MsgLoadMoreState.Idle -> Unit
            MsgLoadMoreState.Loading -> item("load_more") { MsgLoadMoreFooter(true) }
            MsgLoadMoreState.NoMore -> item("load_more") { MsgLoadMoreFooter(false) }
        }
    }
}

/**
 * Full-page centered spinner used for the Loading page state.
 */
@Composable
private fun MsgListLoading() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            color = MsgColors.primary,
        )
    }
}

/**
 * Footer for the list end: true shows a small spinner, false shows the no-more text.
 */
@Composable
internal fun MsgLoadMoreFooter(loading: Boolean) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = MsgColors.primary,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = stringResource(R.string.not_more_prompt),
                color = MsgColors.textSecondary,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * Placeholder of three 120dp rounded blocks shown while loading with no groups.
 */
@Composable
private fun MsgListSkeleton() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        repeat(3) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(120.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(MsgColors.skeleton),
            )
        }
    }
}

/**
 * Inline no-device view inside a Success page with no groups: an image above a tip line whose
 * underlined link calls onClick.
 */
@Composable
private fun MsgListNoDevice(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.mipmap.message_notification),
            contentDescription = null,
            modifier = Modifier.size(100.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(24.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(4.dp))
                .background(Color.White),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.msg_add_device_tips),
                color = MsgColors.textSecondary,
                fontSize = 13.sp,
                lineHeight = 20.sp,
            )
            Text(
                text = stringResource(R.string.bind_device),
                modifier = Modifier
                    .clickable(onClick = onClick)
                    .padding(horizontal = 2.dp, vertical = 8.dp),
                color = MsgColors.primary,
                fontSize = 13.sp,
                textDecoration = TextDecoration.Underline,
                lineHeight = 20.sp,
            )
        }
    }
}

/**
 * Shared by the Empty page state and the no-groups case in MessageListContent; both show the
 * no-more string.
 */
@Composable
private fun MsgListEmpty() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = stringResource(R.string.not_more_prompt),
            color = MsgColors.textSecondary,
            fontSize = 14.sp,
        )
    }
}

/**
 * Shown for a history date with the FullTips style: an explanatory text and a buy-cloud button
 * whose tap the caller maps to ClickBuyCloud.
 */
@Composable
private fun MsgListHistoryEmpty(onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.msg_none_message),
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.message_cant_query_tips),
            color = MsgColors.textSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
        Spacer(modifier = Modifier.height(20.dp))
        Box(
            modifier = Modifier
                .width(180.dp)
                .height(40.dp)
                .clip(RoundedCornerShape(20.dp))
                .background(MsgColors.primary)
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.msg_v3_list_buy_cloud_cta),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * Same layout as the history-empty view but without a button, used for the NoMoreOnly style.
 */
@Composable
private fun MsgListHistoryNoMore() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            painter = painterResource(R.drawable.msg_none_message),
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            contentScale = ContentScale.Fit,
        )
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = stringResource(R.string.not_more_prompt),
            color = MsgColors.textSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
        )
    }
}

/**
 * Shared layout for the three page-level guide states: title, description and a gradient pill
 * button that calls onClick.
 */
@Composable
private fun MsgListGuide(
    title: String,
    desc: String,
    action: String,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = title,
            color = MsgColors.textPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.SemiBold,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = desc,
            color = MsgColors.textSecondary,
            fontSize = 13.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(20.dp))
        Box(
            modifier = Modifier
                .height(36.dp)
                .clip(CircleShape)
                .background(
                    Brush.verticalGradient(listOf(MsgColors.gradientStart, MsgColors.gradientEnd))
                )
                .clickable(onClick = onClick)
                .padding(horizontal = 24.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = action,
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.SemiBold,
            )
        }
    }
}

/**
 * A 100dp clickable square showing an image with a gradient label near the bottom; the image's
 * content description and the label both use the same string resource.
 */
@Composable
private fun MsgTorveDexBall(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val labelShape = RoundedCornerShape(50)
    Box(
        modifier = modifier
            .size(100.dp, 100.dp)
            .clickable(onClick = onClick),
    ) {
        Image(
            painter = painterResource(R.drawable.img_msg_v3_ai_daily_square),
            contentDescription = stringResource(R.string.msg_v3_list_ai_daily),
            modifier = Modifier.matchParentSize(),
            contentScale = ContentScale.Crop,
        )
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 7.dp)
                .size(50.dp, 22.dp)
                .clip(labelShape)
                .background(Brush.verticalGradient(listOf(Color(0xCCF8AC41), Color(0xCCFB613E))))
                .border(1.dp, Color(0xCCFFFFFF), labelShape),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.msg_v3_list_ai_daily),
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.Medium,
                style = TextStyle(
                    shadow = Shadow(color = Color(0xFFEA5B3C), blurRadius = 2f),
                ),
            )
        }
    }
}

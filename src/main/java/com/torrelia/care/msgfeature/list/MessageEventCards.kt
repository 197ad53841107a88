/*
 * Compose building blocks for a list of message events: a full-width vertical card, a compact grid
 * card, a thumbnail that hosts a classic ImageView, and a collapsible hour header. Both card kinds
 * draw their picture through MsgEventThumb, which passes its ImageView to the caller's bindImage
 * callback rather than loading images itself. MsgGridRow lays grid cards side by side with equal
 * weights and pads rows shorter than three with empty slots. MsgHourHeader only animates its
 * chevron; the expanded flag and the click action come from the caller.
 */
package com.torrelia.care.msgfeature.list

import android.widget.ImageView
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import com.evlevio.smarthome.viewer.bean.config.EventBean
import com.torrelia.care.msgfeature.R
import brivaro.BrivaRoColors

/**
 * Full-width card: a 20dp header row with the time and an optional tag icon, then a thumbnail of
 * fixed 201dp height with rounded corners and a shadow.
 */
@Composable
internal fun MsgEventCardVertical(
    card: MsgEventCard,
    bindImage: (EventBean, ImageView) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // clickable is applied before padding, so the padded margin around the card also responds to
    // taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
    ) {
        // Header: time + tag icon
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(20.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = card.timeText,
                color = BrivaRoColors.Primary,
                fontSize = 14.sp,
                lineHeight = 20.sp,
            )
            Spacer(modifier = Modifier.weight(1f))
            // A tagIconRes of zero or less means no tag, and the icon is skipped; the weighted
            // Spacer keeps the time on the left either way.
            if (card.tagIconRes > 0) {
                Image(
                    painter = painterResource(card.tagIconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape),
                )
            }
        }
        Spacer(modifier = Modifier.height(8.dp))
        // Large thumbnail
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(201.dp)
                .shadow(6.dp, RoundedCornerShape(16.dp))
                .clip(RoundedCornerShape(16.dp))
                .background(BrivaRoColors.BackgroundContent),
        ) {
            // The thumbnail is added first in the Box, so the play badge added after it is drawn
            // on top.
            MsgEventThumb(card.event, bindImage = bindImage, modifier = Modifier.fillMaxSize())
            // With video, a 40dp play icon is centred over the thumbnail.
            if (card.hasVideo) {
                Image(
                    painter = painterResource(R.drawable.ic_msg_v3_play_40),
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.Center),
                )
            }
        }
    }
}

/**
 * Grid card whose width comes from its parent. The thumbnail height is width / 1.75, so a
 * 105dp-wide card gets a thumbnail about 60dp tall.
 */
@Composable
internal fun MsgEventCardGrid(
    card: MsgEventCard,
    bindImage: (EventBean, ImageView) -> Unit,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.clickable(onClick = onClick),
    ) {
        // Thumbnail with aspect ratio 16:9-ish (width slightly larger than height)
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.75f)
                .clip(RoundedCornerShape(8.dp))
                .background(BrivaRoColors.BackgroundContent),
        ) {
            // The thumbnail is drawn first so the time text and the play badge stack above it.
            MsgEventThumb(card.event, bindImage = bindImage, modifier = Modifier.fillMaxSize())
            // Time overlay at bottom-left
            Text(
                text = card.timeText,
                color = Color.White,
                fontSize = 11.sp,
                lineHeight = 15.4.sp,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 6.dp, bottom = 4.dp),
            )
            // With video, a 16dp play badge sits in the bottom-right corner, inset 4dp from each
            // edge.
            if (card.hasVideo) {
                Image(
                    painter = painterResource(R.drawable.ic_msg_v3_play_40),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 4.dp, bottom = 4.dp)
                        .size(16.dp),
                )
            }
        }
        // Tag icon
        Spacer(modifier = Modifier.height(4.dp))
        if (card.tagIconRes > 0) {
            Image(
                painter = painterResource(card.tagIconRes),
                contentDescription = null,
                modifier = Modifier
                    .size(16.dp)
                    .clip(CircleShape),
            )
        } else {
            // Fills the same 16dp that the tag icon would take, so cards with and without a tag
            // end at the same height.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Creates the ImageView once in factory with CENTER_CROP scaling. The update block runs on each
 * recomposition but only calls bindImage when the view's tag differs from the key built from the
 * event.
 */
@Composable
internal fun MsgEventThumb(
    event: EventBean,
    bindImage: (EventBean, ImageView) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Identifies the image currently bound to the view, so it is only rebound when the event changes
    val key = remember(event.deviceId, event.cloudEid, event.picFileID, event.createTime) {
        "${event.deviceId}|${event.cloudEid}|${event.picFileID}|${event.createTime}"
    }
    AndroidView(
        modifier = modifier,
        factory = { context ->
            ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        },
        update = { iv ->
            if (iv.tag != key) {
                // The tag is stored before bindImage runs, so a later recomposition with the same
                // four event fields finds a matching string and skips rebinding.
                iv.tag = key
                bindImage(event, iv)
            }
        },
    )
}

@Composable
internal fun MsgGridRow(
    row: List<MsgEventCard>,
    bindImage: (EventBean, ImageView) -> Unit,
    onClick: (MsgEventCard) -> Unit,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // Each card takes an equal weighted share of the row, with a 10dp gap before every card
        // except the first.
        row.forEachIndexed { index, card ->
            if (index > 0) Spacer(modifier = Modifier.width(10.dp))
            // The lambda is remembered per card and onClick, so the grid card receives the same
            // click handler instance across recompositions unless either of them changes.
            val onCardClick: () -> Unit = remember(card, onClick) { { onClick(card) } }
            MsgEventCardGrid(
                card = card,
                bindImage = bindImage,
                onClick = onCardClick,
                modifier = Modifier.weight(1f),
            )
        }
        // Maintain 3 columns layout spacing by adding empty placeholders
        repeat(3 - row.size) {
            // Each missing slot adds a gap plus an empty weighted spacer. A row with one card adds
            // two such pairs, so that card keeps one third of the space left after the gaps
            // instead of stretching across the row.
            Spacer(modifier = Modifier.width(10.dp))
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}

@Composable
internal fun MsgHourHeader(
    hour: String,
    expanded: Boolean = false,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The rotation animates toward 0 degrees when collapsed and -90 when expanded, so the icon
    // turns a quarter turn counter-clockwise from how it is drawn.
    val chevron by animateFloatAsState(
        targetValue = if (expanded) -90f else 0f,
        label = "hourChevron",
    )
    // The background comes before clickable and padding, so the whole row, padding included, is
    // filled with the background colour and responds to taps.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(BrivaRoColors.Background)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = hour,
            color = BrivaRoColors.Primary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
        )
        Spacer(modifier = Modifier.width(6.dp))
        Image(
            painter = painterResource(R.drawable.ic_msg_v3_chevron_down_14),
            contentDescription = null,
            modifier = Modifier
                .size(14.dp)
                .rotate(chevron),
        )
    }
}

/*
 * Provides two Compose items of the message screen. MsgDateItem draws a date chip as a column of
 * label and dot and passes the chip's preciseTime to onDateClick on tap. MsgEventCardItem wraps
 * MsgEventCardVertical, reorders its image binder to the caller's (ImageView, card) form and turns
 * a tap into a MsgListAction.ClickEvent with the card's event.
 */
package com.torrelia.care.msgfeature.list

import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import msgtheme.MsgColors

/**
 * One day of the date strip: its label, a dot when the day has events, filled when selected.
 */
@Composable
internal fun MsgDateItem(
    item: MsgDateChip,
    onDateClick: (String) -> Unit,
) {
    // Clip comes before background and clickable, so the fill and the touch ripple keep the
    // rounded corners; padding comes last, so it lies inside the clickable area.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .background(if (item.selected) MsgColors.primary else Color.Transparent)
            .clickable { onDateClick(item.preciseTime) }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The label turns white on the selected chip's primary fill to stay readable.
        Text(
            text = item.label,
            color = if (item.selected) Color.White else MsgColors.textPrimary,
            fontSize = 14.sp,
        )
        // The dot is always laid out, just transparent without events, so every chip keeps the
        // same height.
        Box(
            modifier = Modifier
                .padding(top = 2.dp)
                .size(4.dp)
                .clip(CircleShape)
                .background(if (item.hasDot) MsgColors.primary else Color.Transparent),
        )
    }
}

/**
 * A list-mode event card; a tap is reported as ClickEvent.
 */
@Composable
internal fun MsgEventCardItem(
    card: MsgEventCard,
    bindImage: (ImageView, MsgEventCard) -> Unit,
    onIntent: (MsgListAction) -> Unit,
) {
    // The binder's first argument is ignored and the outer card is passed instead.
    MsgEventCardVertical(
        card = card,
        bindImage = { _, imageView -> bindImage(imageView, card) },
        onClick = { onIntent(MsgListAction.ClickEvent(card.event)) },
    )
}

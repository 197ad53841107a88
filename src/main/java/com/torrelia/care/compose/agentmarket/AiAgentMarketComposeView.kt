/*
 * Renders an agent market screen in Compose from one state object and reports user actions upward
 * through the onBack, onRetry and onCardClick lambdas, holding no state of its own.
 * AiAgentMarketScreen stacks a banner image, a header, a body and a footer inside one full-size
 * Box, positioning each by alignment and fixed dp paddings rather than by a Column. The body is
 * chosen by the state's content mode. A palette derived from the state's accent color is passed to
 * every child, and each card's style value is mapped to a gradient and a tag border color by
 * agentMarketCardComposeStyle.
 */
package com.torrelia.care.compose.agentmarket

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip

/**
 * Returns a two-color card gradient and a benefit-tag border color for each card style. The when
 * is used as an expression with no else branch, so every value of AiAgentMarketCardStyle must have
 * a branch here or the code will not compile.
 */
private fun agentMarketCardComposeStyle(style: AiAgentMarketCardStyle): AgentMarketCardComposeStyle {
    return when (style) {
        AiAgentMarketCardStyle.ALL_AI -> AgentMarketCardComposeStyle(
            cardGradient = listOf(Color(0xFFE2EFFF), Color(0xFFBCD7F7)),
            tagBorder = Color(0xFF3487ED)
        )

        AiAgentMarketCardStyle.PET -> AgentMarketCardComposeStyle(
            cardGradient = listOf(Color(0xFFFDF3F9), Color(0xFFF6CED2)),
            tagBorder = Color(0xFFFF6272)
        )

        AiAgentMarketCardStyle.HOME_CARE -> AgentMarketCardComposeStyle(
            cardGradient = listOf(Color(0xFFE4F7FF), Color(0xFFC1E9FA)),
            tagBorder = Color(0xFF2FA3DD)
        )
    }
}

/**
 * Box children draw in declaration order, so the header, body and footer are painted over the
 * banner image. Only the banner and the footer are placed directly here, and the other two
 * position themselves through BoxScope alignment.
 */
@Composable
internal fun AiAgentMarketScreen(
    state: AiAgentMarketScreenUiState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onCardClick: (AiAgentMarketCardUi) -> Unit
) {
    // Builds the palette from the state's color value alone, so every accent-colored element on
    // the screen follows state.accentColor.
    val palette = AgentMarketPalette(
        accent = Color(state.accentColor)
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(palette.background)
    ) {
        // Crops the banner to full width and a height of 190dp. The body starts at 172dp, so the
        // top 18dp of the first card overlaps the banner's lower edge. When the resource id is 0,
        // only palette.background shows.
        ResourceImage(
            imageRes = state.backgroundImageRes,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .height(190.dp)
                .align(Alignment.TopCenter),
            contentScale = ContentScale.Crop
        )
        Header(state = state, onBack = onBack, palette = palette)
        MarketBody(
            state = state,
            onRetry = onRetry,
            onCardClick = onCardClick,
            palette = palette
        )
        // The footer sits 110dp above the bottom, and the body stops 144dp above it. That leaves a
        // 34dp band, roughly two 16sp lines at default font scale, which is why maxLines is 2.
        Text(
            text = state.texts.footerText,
            color = palette.secondaryText,
            fontSize = 11.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 110.dp)
        )
    }
}

/**
 * Places the back button and the title row by absolute offsets from the top. The button spans 44
 * to 92dp and the title row 96 to 132dp, both clear of the body, which starts at 172dp.
 */
@Composable
private fun BoxScope.Header(
    state: AiAgentMarketScreenUiState,
    onBack: () -> Unit,
    palette: AgentMarketPalette
) {
    // A 24dp corner radius on a 48dp box gives a circle. Because clip comes before clickable, the
    // ripple is confined to that circle while the touch target stays 48dp.
    Box(
        modifier = Modifier
            .align(Alignment.TopStart)
            .padding(top = 44.dp, start = 12.dp)
            .size(48.dp)
            .clip(RoundedCornerShape(24.dp))
            .clickable(role = Role.Button, onClick = onBack),
        contentAlignment = Alignment.Center
    ) {
        ResourceImage(
            imageRes = state.backIconRes,
            contentDescription = state.texts.backContentDescription,
            modifier = Modifier.size(24.dp),
            contentScale = ContentScale.Fit
        )
    }
    // If iconRes is 0 the icon takes no space, but the 12dp Spacer still pushes the title 12dp off
    // center.
    Row(
        modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = 96.dp)
            .height(36.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ResourceImage(
            imageRes = state.iconRes,
            contentDescription = null,
            modifier = Modifier.size(36.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(Modifier.width(12.dp))
        Text(
            text = state.texts.headerTitle,
            color = palette.primaryText,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun BoxScope.MarketBody(
    state: AiAgentMarketScreenUiState,
    onRetry: () -> Unit,
    onCardClick: (AiAgentMarketCardUi) -> Unit,
    palette: AgentMarketPalette
) {
    // All four content modes share this modifier, so the spinner, error message, list and empty
    // message occupy the same region. Padding follows fillMaxHeight, so it insets the full-size
    // area: 172dp from the top, 144dp from the bottom and 16dp on each side.
    val bodyModifier = Modifier
        .align(Alignment.TopCenter)
        .fillMaxWidth()
        .fillMaxHeight()
        .padding(start = 16.dp, top = 172.dp, end = 16.dp, bottom = 144.dp)
    when (state.contentMode) {
        AiAgentMarketContentMode.LOADING -> Box(modifier = bodyModifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator(
                modifier = Modifier.size(40.dp),
                color = palette.accent,
                strokeWidth = 4.dp
            )
            // The text is transparent at 1sp, so nothing visible appears beside the spinner, but
            // Text still adds its string to the semantics tree, where accessibility services can
            // read the loading message.
            Text(text = state.texts.loadingText, color = Color.Transparent, fontSize = 1.sp)
        }

        AiAgentMarketContentMode.ERROR -> Column(
            modifier = bodyModifier,
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = state.texts.errorText,
                color = palette.bodyText,
                fontSize = 14.sp
            )
            // heightIn(min = 48dp) gives the retry action a minimum touch height. The order clip,
            // then clickable, then horizontal padding makes the ripple and the click area include
            // the 16dp side padding.
            Text(
                text = state.texts.retryText,
                color = palette.accent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .heightIn(min = 48.dp)
                    .clip(RoundedCornerShape(24.dp))
                    .clickable(role = Role.Button, onClick = onRetry)
                    .padding(horizontal = 16.dp)
            )
        }

        AiAgentMarketContentMode.CONTENT -> LazyColumn(
            modifier = bodyModifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(bottom = 8.dp)
        ) {
            // Items are keyed by card.key. Compose throws if two cards share a key, and stable
            // keys let item state follow a card when the list reorders.
            items(
                items = state.cards,
                key = { it.key }
            ) { card ->
                AiAgentMarketCard(
                    card = card,
                    priceSuffix = state.texts.priceSuffix,
                    palette = palette,
                    onClick = { onCardClick(card) }
                )
            }
        }

        // Reached for the EMPTY mode, and the only caller of CenteredMessage in this document.
        AiAgentMarketContentMode.EMPTY -> CenteredMessage(
            text = state.texts.emptyText,
            modifier = bodyModifier,
            palette = palette
        )
    }
}

/**
 * Every card has a fixed height of 157dp whatever its content. The text column's 115dp end padding
 * keeps text clear of the 90dp image in the bottom-end corner.
 */
@Composable
private fun AiAgentMarketCard(
    card: AiAgentMarketCardUi,
    priceSuffix: String,
    palette: AgentMarketPalette,
    onClick: () -> Unit
) {
    val style = agentMarketCardComposeStyle(card.style)
    // Brush.linearGradient with its default offsets runs diagonally from the top-left corner, so
    // the first gradient color sits at the top-left and the second at the bottom-right.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(157.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.linearGradient(style.cardGradient))
            .clickable(role = Role.Button, onClick = onClick)
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.TopStart)
                .fillMaxWidth()
                .padding(start = 20.dp, top = 20.dp, end = 115.dp)
        ) {
            Text(
                text = card.title,
                color = palette.primaryText,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = card.subtitle,
                color = palette.bodyText,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            // isNotBlank hides the line for both empty and whitespace-only package names, so the
            // 4dp spacer is also skipped.
            if (card.packageName.isNotBlank()) {
                Spacer(Modifier.height(4.dp))
                Text(
                    text = card.packageName,
                    color = palette.bodyText,
                    fontSize = 12.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            // A null price skips both the spacer and the price row, leaving no gap under the text
            // above it.
            card.price?.let { price ->
                Spacer(Modifier.height(2.dp))
                PriceRow(
                    price = price,
                    priceSuffix = priceSuffix,
                    palette = palette
                )
            }
        }
        // The image has no padding, so it sits flush in the bottom-end corner and is clipped by
        // the card's 16dp rounded shape.
        ResourceImage(
            imageRes = card.imageRes,
            contentDescription = card.imageContentDescription,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(90.dp),
            contentScale = ContentScale.Fit
        )
        if (card.benefits.isNotEmpty()) {
            // The row is fixed at 172dp by 22dp, 20dp in from the bottom-left corner. Tags that do
            // not fit scroll horizontally within that width rather than wrapping.
            LazyRow(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 20.dp, bottom = 20.dp)
                    .width(172.dp)
                    .height(22.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Each benefit string is its own key, so two identical benefit strings on one card
                // would make the LazyRow throw.
                items(
                    items = card.benefits,
                    key = { it }
                ) { benefit ->
                    BenefitTag(text = benefit, borderColor = style.tagBorder, palette = palette)
                }
            }
        }
    }
}

/**
 * Alignment.Bottom lines up the bottoms of the text boxes, not their baselines. The 12sp currency
 * text and the 18sp amount therefore share a bottom edge.
 */
@Composable
private fun PriceRow(
    price: AiAgentMarketPriceUi,
    priceSuffix: String,
    palette: AgentMarketPalette
) {
    // The currency is capped at 48dp and the amount at 92dp, plus the 2dp gap. Together they use
    // at most 142dp before the suffix, and only those two texts ellipsize.
    Row(verticalAlignment = Alignment.Bottom) {
        Text(
            text = price.currencySymbol,
            color = palette.primaryText,
            fontSize = 12.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier.widthIn(max = 48.dp)
        )
        Text(
            text = price.amount,
            color = palette.primaryText,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            modifier = Modifier
                .padding(start = 2.dp)
                .widthIn(max = 92.dp)
        )
        // The suffix is added only for monthly prices. It has no width cap or overflow setting.
        if (price.monthly) {
            Text(
                text = priceSuffix,
                color = palette.bodyText,
                fontSize = 12.sp,
                maxLines = 1,
                modifier = Modifier.padding(start = 2.dp)
            )
        }
    }
}

@Composable
private fun BenefitTag(
    text: String,
    borderColor: Color,
    palette: AgentMarketPalette
) {
    // Because the border comes before the padding, the outline encloses the 8dp side padding. The
    // 120dp maximum includes that padding, leaving at most 104dp for the text before it
    // ellipsizes.
    Box(
        modifier = Modifier
            .height(22.dp)
            .widthIn(max = 120.dp)
            .border(1.dp, borderColor, RoundedCornerShape(6.dp))
            .padding(horizontal = 8.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = palette.bodyText,
            fontSize = 11.sp,
            modifier = Modifier.wrapContentWidth(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun CenteredMessage(
    text: String,
    modifier: Modifier,
    palette: AgentMarketPalette
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Text(text = text, color = palette.bodyText, fontSize = 14.sp)
    }
}

/**
 * Every image on the screen goes through this helper. When the id is 0, its modifier is never
 * applied, so sizes such as the header icon's 36dp take up no space at all.
 */
@Composable
private fun ResourceImage(
    @DrawableRes imageRes: Int,
    contentDescription: String?,
    modifier: Modifier,
    contentScale: ContentScale
) {
    // A resource id of 0 means there is no image to show.
    if (imageRes == 0) return
    Image(
        painter = painterResource(id = imageRes),
        contentDescription = contentDescription,
        modifier = modifier,
        contentScale = contentScale
    )
}

/*
 * Shows a device's AI agent market as Compose cards and opens the chosen card. onCreate reads the
 * device id from the intent, builds the Compose host, draws the view model's current state, starts
 * observing it, and then asks the view model to load. Each state goes through render, which turns
 * it into the Compose screen model with string resources resolved, and passes back, retry and
 * card-click callbacks. A card click is matched back to its source card by category code before
 * navigation.
 */
package com.torrelia.care.viewer.agentmarket

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util2.StatusBarUtil
import com.torrelia.care.compose.agentmarket.AiAgentMarketCardStyle
import com.torrelia.care.compose.agentmarket.AiAgentMarketCardUi
import com.torrelia.care.compose.agentmarket.AiAgentMarketComposeHost
import com.torrelia.care.compose.agentmarket.AiAgentMarketContentMode as AiAgentMarketComposeContentMode
import com.torrelia.care.compose.agentmarket.AiAgentMarketCopy
import com.torrelia.care.compose.agentmarket.AiAgentMarketPriceUi
import com.torrelia.care.compose.agentmarket.AiAgentMarketScreenUiState
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.base.BaseFlowActivity
import com.torrelia.framwork.network.model.DescLabel
import kotlinx.coroutines.launch

class AiAgentMarketActivity : BaseFlowActivity<AiAgentMarketViewModel>() {

    private lateinit var composeHost: AiAgentMarketComposeHost
    /**
     * Set once in onCreate and reused by every retry and card navigation.
     */
    private var deviceId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.apply {
            setTranslucentFullscreen(this@AiAgentMarketActivity)
            setDarkStatusBarIcons(this@AiAgentMarketActivity, true)
        }
        // A missing extra leaves this empty rather than null, and it is still passed to load and
        // navigation as is.
        deviceId = intent.getStringExtra(EXTRA_DEVICE_ID).orEmpty()
        // The host must exist before render runs, because render uses this lateinit property.
        composeHost = AiAgentMarketComposeHost(this)
        setContentView(true, composeHost.composeView)
        // Draws the current value at once, so the screen has content before collection starts.
        render(mViewModel.uiState.value)
        observeState()
        // Runs after observation is set up, so results emitted by this load reach render.
        mViewModel.load(deviceId)
    }

    private fun observeState() {
        lifecycleScope.launch {
            // Collection stops while the activity is below STARTED and restarts when it returns to
            // STARTED.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.uiState.collect(::render)
            }
        }
    }

    /**
     * The callbacks are rebuilt on every render, so a card click searches the cards of the state
     * that was last rendered, and a code with no matching card does nothing.
     */
    private fun render(state: AiAgentMarketUiState) {
        composeHost.update(
            state = state.toComposeState(),
            onBack = ::finish,
            onRetry = { mViewModel.load(deviceId) },
            onCardClick = { categoryCode ->
                state.cards
                    .firstOrNull { it.category.code == categoryCode }
                    ?.let { AgentMarketNavigator.openCard(this, deviceId, it) }
            },
        )
    }

    /**
     * Maps each view-model mode to the Compose mode one to one; the exhaustive when stops
     * compilation if a new mode is added without a mapping.
     */
    private fun AiAgentMarketContentMode.toComposeMode(): AiAgentMarketComposeContentMode = when (this) {
        AiAgentMarketContentMode.LOADING -> AiAgentMarketComposeContentMode.LOADING
        AiAgentMarketContentMode.CONTENT -> AiAgentMarketComposeContentMode.CONTENT
        AiAgentMarketContentMode.EMPTY -> AiAgentMarketComposeContentMode.EMPTY
        AiAgentMarketContentMode.ERROR -> AiAgentMarketComposeContentMode.ERROR
    }

    private fun AiAgentMarketUiState.toComposeState(): AiAgentMarketScreenUiState = AiAgentMarketScreenUiState(
        mode = contentMode.toComposeMode(),
        cards = cards.map { card ->
            val visual = CategoryCardMapper.toCard(card.category)
            // Can be null, in which case the card is built with no price.
            val price = PackagePriceMapper.toPrice(card.packageInfo)
            AiAgentMarketCardUi(
                code = card.category.code,
                style = card.category.toComposeStyle(),
                imageRes = visual.imageRes,
                imageContentDescription = getString(visual.titleRes),
                title = getString(visual.titleRes),
                subtitle = getString(visual.subtitleRes),
                packageName = card.packageInfo.name,
                price = price?.let {
                    // Copies the mapper's price fields into the Compose price model unchanged.
                    AiAgentMarketPriceUi(
                        amount = it.amount,
                        currencySymbol = it.currencySymbol,
                        monthly = it.monthly,
                    )
                },
                benefits = card.packageInfo.descLabel.orEmpty().mapNotNull { benefit: DescLabel ->
                    benefit.descName.takeIf { name -> name.isNotBlank() }
                },
            )
        },
        copy = AiAgentMarketCopy(
            backDescription = getString(R.string.ai_agent_market_back),
            title = getString(R.string.ai_agent_market_title),
            loadingText = getString(R.string.ai_agent_market_loading),
            emptyText = getString(R.string.ai_agent_market_empty),
            errorText = getString(R.string.ai_agent_market_load_error),
            retryText = getString(R.string.ai_agent_market_retry),
            disclaimer = getString(R.string.ai_agent_market_disclaimer),
            pricePerMonthSuffix = getString(R.string.ai_agent_market_price_per_month),
        ),
        headerBackgroundRes = R.mipmap.ai_agent_market_header_bg,
        deviceImageRes = R.drawable.ai_agent_market_all_ai,
        backIconRes = R.drawable.back_arrow_img,
        titleColor = getColor(R.color.theme_color),
    )

    /**
     * Also exhaustive, so every contract category needs a matching card style.
     */
    private fun AiAgentMarketContract.Category.toComposeStyle(): AiAgentMarketCardStyle = when (this) {
        AiAgentMarketContract.Category.PET -> AiAgentMarketCardStyle.PET
        AiAgentMarketContract.Category.HOME_CARE -> AiAgentMarketCardStyle.HOME_CARE
        AiAgentMarketContract.Category.ALL_AI -> AiAgentMarketCardStyle.ALL_AI
    }

    companion object {
        /**
         * Intent extra key read in onCreate for the device id.
         */
        private const val EXTRA_DEVICE_ID = "deviceId"
    }
}

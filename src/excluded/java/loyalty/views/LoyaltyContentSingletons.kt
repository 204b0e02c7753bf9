/*
 * Provides fixed composable values that show the loyalty screen with a fully filled sample state
 * and no behaviour attached. contentLambda builds one LoyaltyDetailsUIData that fills every
 * section the screen takes: level banner, CTA disclaimer, monthly goal with milestones, benefits,
 * featured banner and extra challenges. It hands that data to LoyaltyContent together with
 * DismissAction.BACK and empty callbacks. itemSpacerLambda is a separate divider meant for lazy
 * list items. Because both are vals on an object, each lambda is created once, when the object is
 * first used, and that same instance is shared by every caller.
 */
package loyalty.views

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.dismiss.DismissAction
import app.loyalty.ui.BenefitType
import app.loyalty.ui.BenefitsState
import app.loyalty.ui.ExtraChallengesBannerUI
import app.loyalty.ui.LoyaltyBenefitsUI
import app.loyalty.ui.LoyaltyDetailEntryUIData
import app.loyalty.ui.LoyaltyDetailsUIData
import app.loyalty.ui.LoyaltyFeaturedBannerUI
import app.loyalty.ui.TalmeLix
import app.loyalty.ui.TalmeLixTextHeaderState
import app.loyalty.ui.LoyaltyRichTextUI
import app.loyalty.ui.PlaceholderStyle
import app.loyalty.ui.PlaceholderValueUI
import app.loyalty.ui.SubtitleClass
import designsystem.Divider
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableList
import loyalty.leveljump.LevelJumpUI
import loyalty.progress.FeaturedBanner

/**
 * Holds no mutable state: its two properties are read-only lambdas, so callers can pass them
 * straight into composable slots without wrapping them.
 */
object LoyaltyContentSingletons {
    /**
     * Draws a Divider with 32dp of top padding, so the gap sits above the line rather than below
     * it. The LazyItemScope receiver means it can only be invoked from inside lazy list item
     * content.
     */
    val itemSpacerLambda: @Composable LazyItemScope.() -> Unit =
        { Divider(modifier = Modifier.padding(top = 32.dp)) }

    /**
     * The sample data is rebuilt on every composition of this lambda because it is not wrapped in
     * remember. Each rich text value pairs a template with a map whose keys match the
     * angle-bracket tokens written without brackets, so "<GOAL>" is filled by the "GOAL" entry,
     * which supplies that token's text and style. LINK entries take a third argument that the BOLD
     * entries do not. The milestones rise in order, with thresholds 0, 5 and 15 for BRONZE, SILVER
     * and GOLD. showProgressBar is false, and all eight callbacks are empty, so taps and closing
     * do nothing here.
     */
    val contentLambda: @Composable () -> Unit = {
        val data = LoyaltyDetailsUIData(
            currentLevel = TalmeLix.SILVER,
            title = "Rideo Rewards",
            loyaltyBanner = TalmeLixTextHeaderState(
                title = "Silver",
                subtitle = persistentListOf(
                    LoyaltyRichTextUI(
                        "¡Enhorabuena, has completado <GOAL>! Disfruta de los beneficios <LEVEL> a partir del 00/00/00.",
                        persistentMapOf(
                            "GOAL" to PlaceholderValueUI("30 viajes", PlaceholderStyle.BOLD),
                            "LEVEL" to PlaceholderValueUI("Nivel ORO", PlaceholderStyle.BOLD),
                        )
                    )
                )
            ),
            ctaDisclaimer = LoyaltyRichTextUI(
                "<more_info>",
                persistentMapOf(
                    "more_info" to PlaceholderValueUI("More info", PlaceholderStyle.LINK, "more_info_uri"),
                )
            ),
            showProgressBar = false,
            goalChallenge = FeaturedBanner(
                levelTextHeaderState = TalmeLixTextHeaderState(
                    title = "Tu nivel para el próximo mes",
                    subtitle = persistentListOf(
                        LoyaltyRichTextUI(
                            "Completa <BOLD> para ser Plata en Agosto.",
                            persistentMapOf(
                                "BOLD" to PlaceholderValueUI("2 viajes o envios", PlaceholderStyle.BOLD),
                            )
                        )
                    )
                ),
                title = "Desafío del mes",
                milestones = persistentListOf(
                    LevelJumpUI(TalmeLix.BRONZE, 0, "0 viajes", 0F, 0F, 100F, 100F),
                    LevelJumpUI(TalmeLix.SILVER, 5, "5 viajes", 0F, 100F, 0F, 100F),
                    LevelJumpUI(TalmeLix.GOLD, 15, "15 viajes", 0F, 0F, 0F, 0F),
                )
            ),
            loyaltyBenefits = BenefitsState(
                benefitsButtonLabel = "Ver los beneficios por nivel",
                description = LoyaltyRichTextUI("¿Cómo funcionan los niveles? <more_info>", persistentMapOf("more_info" to PlaceholderValueUI("Descúbrelo", PlaceholderStyle.LINK, "https://help.rideo.example/loyalty/levels/blablabla"))),
                betaDisclaimer = "Esta es una versión de prueba de Rideo Rewards, disponible hasta el 20/09/2023.",
                benefits = LoyaltyBenefitsUI(
                    title = "Tus beneficios Silver",
                    subtitle = "Tus beneficios Silver",
                    levels = listOf(
                        LoyaltyDetailEntryUIData(
                            BenefitType.DISCOUNT,
                            true,
                            "https://placehold.co/64/purple/white.png",
                            "Ya lo has disfrutado",
                            SubtitleClass.POSITIVE,
                            "30% de descuento en 3 viajes", //for BenefitType.DISCOUNT
                            true,
                        ),
                        LoyaltyDetailEntryUIData(
                            BenefitType.PRIORITY_PASS,
                            false,
                            "https://placehold.co/64/purple/white.png",
                            "Espera menos por un conductor disponible en tus viajes y reservas",
                            null,
                            "Priority Pass",
                            true,
                        ),
                    ).toImmutableList()
                )
            ),
            featuredBanner = LoyaltyFeaturedBannerUI(
                leadingImageUrl = "https://placehold.co/150/purple/white.png",
                title = "Bombo de Rideo",
                description = "Description lorem ipsum",
                context = "rideo:///open_url?url=https://rideo.example"
            ),
            extraChallenges = ExtraChallengesBannerUI(
                leadingImageUrl = "https://placehold.co/150/purple/white.png",
                description = LoyaltyRichTextUI(
                    "Completa retos extra y <GOAL> para subir de nivel.",
                    persistentMapOf("GOAL" to PlaceholderValueUI("consigue puntos", PlaceholderStyle.BOLD))
                )
            )
        )

        LoyaltyContent(
            dismissAction = DismissAction.BACK,
            uiData = data,
            onClose = {},
            onToggleProgress = {},
            onCtaClick = {},
            onBenefitsItemClick = {},
            onFeaturedBannerClick = {},
            onExtraChallengesBannerClick = {},
            onHowToJumpLevelClick = {},
            onMoreInfoClicked = {},
        )
    }
}

package app.loyalty.challenges2

import app.loyalty.ui.SubtitleClass

/**
 * One challenge on the challenges grid, as ChallengesMapper makes it of the domain Challenge (whose
 * texts may be missing: they show empty) and ChallengesScreen draws it.
 */
class ChallengeItem(
    id: String?,
    conversionLabel: String?,
    image: String?,
    title: String?,
    subtitle: String?,
    subtitleStyle: SubtitleClass,
) {
    val id: String = id.orEmpty()
    val conversionLabel: String = conversionLabel.orEmpty()
    val imageUrl: String? = image
    val title: String = title.orEmpty()
    val subtitle: String = subtitle.orEmpty()
    val subtitleClass: SubtitleClass = subtitleStyle
}

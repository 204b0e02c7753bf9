package estimate.api

import com.cydaza.rider.domain.estimate.EstimatedProductSubtitle
import com.cydaza.rider.domain.estimate.EstimatedVehicleIcons
import com.cydaza.rider.domain.estimate.Tag
import com.cydaza.rider.domain.estimate.TextWithHighlight
import com.google.gson.annotations.SerializedName
import domain.PopupDisplay2

/** An estimated product's icons. */
data class EstimatedVehicleIconsApiModel(@SerializedName("default") val default: String?) {
    /**
     * The default icon may stay null.
     */
    fun toDomain() = EstimatedVehicleIcons(default)
}

/** An estimated product's subtitle, selected and not. */
data class EstimatedProductSubtitleApiModel(
    @SerializedName("selected") val selected: TextWithHighlightApiModel,
    @SerializedName("unselected") val unselected: TextWithHighlightApiModel,
) {
    /**
     * Converts both variants, selected and not, the same way.
     */
    fun toDomain() = EstimatedProductSubtitle(selected.toDomain(), unselected.toDomain())
}

/**
 * A text with the part of it that is highlighted, as the subtitles use it.
 */
data class TextWithHighlightApiModel(
    @SerializedName("highlight") val highlight: String?,
    @SerializedName("text") val text: String?,
) {
    /**
     * highlight may stay null, but a missing text becomes "".
     */
    fun toDomain() = TextWithHighlight(highlight, text.orEmpty())
}

/** An estimated product's tag. */
data class TagApiModel(@SerializedName("text") val text: String) {
    fun toDomain() = Tag(text)
}

/** The full-screen popup an estimated product shows. */
data class PopupDisplayApiModel(
    @SerializedName("title") val title: String,
    @SerializedName("link_text") val linkText: String,
    @SerializedName("items") val items: List<String>?,
    @SerializedName("icon") val icon: String,
    @SerializedName("dismiss_button_text") val dismissButtonText: String,
) {
    /**
     * A missing items list becomes an empty one. The other fields pass through as they are.
     */
    fun toDomain() = PopupDisplay2(title, linkText, items.orEmpty(), icon, dismissButtonText)
}

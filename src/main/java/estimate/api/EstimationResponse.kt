package estimate.api

import app.hint.HintKind
import clock.Clock
import com.cydaza.rider.domain.estimate.Estimation
import com.google.gson.annotations.SerializedName
import hints.HintAlert

/** The estimate endpoint's answer: the products offered for the journey, each with its price, and a hint on them. */
data class EstimationResponse(
    @SerializedName("products") val products: List<EstimatedProductApiModel>,
    @SerializedName("hint_alert") val hintAlert: HintAlertApiModel? = null,
) {
    fun toDomain(timeProvider: Clock) = Estimation(products.map { it.toDomain(timeProvider) }, hintAlert?.toDomain())
}

/** A hint of the estimate: its kind's wire value (HintKind), its text and the highlighted, tappable part. */
data class HintAlertApiModel(
    @SerializedName("kind") val kind: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("highlight_title") val highlightTitle: String?,
) {
    fun toDomain() = HintAlert(title.orEmpty(), highlightTitle.orEmpty(), HintKind.fromValue(kind.orEmpty()))
}

/*
 * Posts the journey set-up (type, time, stops, service and payment method) and reads back a list
 * of refinements, each a flat Gson model that toRefinement turns into a JourneyRefinement by its
 * type string. Each type reads only its own fields and fills gaps with defaults: missing flags
 * become false, missing lists empty, missing strings empty. A default is used only when it is a
 * JSON primitive; for legacy labels its string must also match an option's id, else there is no
 * default. An id_verification without url, and any unknown or missing type, give null.
 */
package com.cydaza.rider.data.refinements

import api.ApiResponse
import io.reactivex.Observable
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.cydaza.rider.domain.estimate.JourneyLabel
import com.cydaza.rider.domain.estimate.JourneyLabelOption
import com.cydaza.rider.domain.estimate.LegacyJourneyReason
import com.cydaza.rider.domain.refinements.JourneyRefinement
import java.util.Date
import retrofit2.http.Body
import retrofit2.http.POST

/** What the rider must still add or confirm before a journey set-up can be requested. */
interface JourneyRefinementsApiDefinition {

    /**
     * A POST, so the stops and payment details travel in the JSON body rather than in the URL.
     */
    @POST("/rider-cp/api/v1/journey/refinements")
    fun fetchRefinements(@Body request: RefinementsRequestApiModel): Observable<ApiResponse<List<RefinementApiModel>>>
}

/**
 * Each stop is one coordinate list, so two stops go as [[40.4, -3.7], [40.5, -3.6]]; the payment
 * method id and gateway may be null, while has_electronic_payment_method is always present.
 */
data class RefinementsRequestApiModel(
    @SerializedName("type") val type: String,
    @SerializedName("start_at") val startAt: Date?,
    @SerializedName("stops") val stops: List<List<Double>>,
    @SerializedName("service_type") val serviceType: String,
    @SerializedName("payment_method_id") val paymentMethodId: String?,
    @SerializedName("payment_method_gateway") val paymentMethodGateway: String?,
    @SerializedName("has_electronic_payment_method") val hasElectronicPaymentMethod: Boolean,
)

/** One refinement; "type" tells which, the other fields are those that type carries. */
data class RefinementApiModel(
    @SerializedName("type") val type: String?,
    @SerializedName("labels") val labels: List<JourneyLabel?>?,
    @SerializedName("search_enabled") val searchEnabled: Boolean?,
    @SerializedName("options") val options: List<JourneyLabelOption>?,
    @SerializedName("default") val default: JsonElement?,
    @SerializedName("format") val format: String?,
    @SerializedName("check_id") val checkId: String?,
    @SerializedName("country") val country: String?,
    @SerializedName("region_id") val regionId: String?,
    @SerializedName("electronic_payment_method_disabled") val electronicPaymentMethodDisabled: Boolean?,
    @SerializedName("url") val url: String?,
    @SerializedName("user_agent") val userAgent: String?,
    @SerializedName("mandatory") val mandatory: Boolean?,
) {
    /** Null for a type this app does not know. */
    fun toRefinement(): JourneyRefinement? = when (type) {
        "journey_labels" -> JourneyRefinement.JourneyLabelAction(labels.orEmpty().filterNotNull())
        "legacy_journey_labels" -> JourneyRefinement.LegacyJourneyLabelAction(
            searchEnabled = searchEnabled ?: false,
            labels = options.orEmpty(),
            default = default?.takeIf { it.isJsonPrimitive }?.asString?.let { id -> options?.firstOrNull { it.id == id } }
        )
        "charge_code" -> JourneyRefinement.ChargeCodeAction(format.orEmpty(), default?.takeIf { it.isJsonPrimitive }?.asString)
        "lannevik" -> JourneyRefinement.PromptForLanneVik(
            checkId.orEmpty(), country.orEmpty(), regionId.orEmpty(), electronicPaymentMethodDisabled ?: false
        )
        "identity_document" -> JourneyRefinement.PromptForIdentityDocument
        "id_verification" -> url?.let { JourneyRefinement.PromptForIdVerification(it, userAgent) }
        "legacy_journey_reason" -> JourneyRefinement.LegacyJourneyReasonAction(
            if (mandatory == true) LegacyJourneyReason.Mandatory else LegacyJourneyReason.Optional
        )
        else -> null
    }
}

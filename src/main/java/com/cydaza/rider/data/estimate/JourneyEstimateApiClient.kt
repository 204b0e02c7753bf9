/*
 * Turns an EstimationRequest into a JourneyEstimationRequest, posts it to the v3 estimate endpoint
 * and converts the response to a domain Estimation using the injected Clock. Failures are
 * rewritten: a server error body that parses into an API error becomes EstimationError.Rejected, a
 * blocked server exception becomes EstimationError.Blocked, and anything else passes on as
 * returned by CydazaServerException.from.
 */
package com.cydaza.rider.data.estimate

import clock.Clock
import com.cydaza.api.exception.CydazaServerException
import com.cydaza.rider.domain.estimate.Estimation
import com.cydaza.rider.domain.journey.Stop
import com.cydaza.rider.domain.payment.PaymentMethodInfo
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import dates.DateFormats
import estimate.api.ErrorResponseApiModel
import estimate.api.EstimationResponse
import estimate.api.JourneyEstimationRequest
import estimate.api.PaymentMethodMapper
import estimation.EstimationError
import estimation.EstimationRequest
import estimation.EstimationSource
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.Date
import network.ApiResponse
import servicetype.ServiceType
import stops.StopMapper

class JourneyEstimateApiClient(
    private val api: JourneyEstimateApiDefinition,
    private val timeProvider: Clock
) : EstimationSource {

    override fun estimate(request: EstimationRequest): Observable<Estimation> {
        // The locals bind by component order in EstimationRequest, not by name, so reordering its
        // properties shifts values silently when the types match; hasNequiCode feeds
        // hasElectronicPaymentMethod.
        val (
            productGroup,
            startJourneyAt,
            stops,
            serviceType,
            paymentMethodInformation,
            productId,
            hasNequiCode,
            forceNewEstimation,
            isWorkJourney
        ) = request
        // takeIf maps false to null, so price_watcher_push is sent only when the watcher is
        // enabled; both allow flags are always passed.
        return api.requestEstimationV3(
            buildEstimationRequest(
                productGroup.value,
                startJourneyAt,
                stops,
                serviceType,
                paymentMethodInformation,
                productId,
                hasNequiCode,
                forceNewEstimation,
                isWorkJourney
            ),
            request.priceWatcherEnabled.takeIf { it },
            request.allowPriceWatcher,
            request.allowPriceWatcherV2
        )
            .map(::toEstimation)
            .onErrorResumeNext(Function<Throwable, Observable<Estimation>> { error ->
                val throwable = CydazaServerException.from(error)
                // Only a CydazaServerException with an error body is inspected; a body that fails
                // to parse or carries no error leaves this null.
                val syreVan = when (throwable) {
                    is CydazaServerException -> throwable.errorBody?.let {
                        parseSyreVan(it)?.error?.toDomain()?.let { apiError ->
                            EstimationError.Rejected(apiError)
                        }
                    }
                    else -> null
                }
                when {
                    // Rejected takes precedence, so a blocked exception whose body also parses
                    // into an error ends as Rejected, not Blocked.
                    syreVan != null -> Observable.error(syreVan)
                    throwable is CydazaServerException && throwable.isBlocked -> {
                        Observable.error(EstimationError.Blocked())
                    }
                    else -> Observable.error(throwable)
                }
            })
    }

    private fun toEstimation(value: ApiResponse<EstimationResponse>): Estimation {
        return value.data.toDomain(timeProvider)
    }

    /**
     * Builds a new Gson on each call; only JsonSyntaxException becomes null, and other exceptions
     * propagate out of the error handler.
     */
    private fun parseSyreVan(message: String?) : ErrorResponseApiModel? {
        val gson = Gson()
        return try {
            gson.fromJson<ErrorResponseApiModel>(
                message,
                object : TypeToken<ErrorResponseApiModel>() {}.type
            )
        } catch (e: JsonSyntaxException) {
            null
        }
    }

    /**
     * Arguments map by position onto JourneyEstimationRequest; a null startAt or payment info
     * stays null, otherwise it goes through DateFormats.format or PaymentMethodMapper.
     */
    private fun buildEstimationRequest(
        productGroup: String,
        startAt: Date?,
        stops: List<Stop>,
        serviceType: ServiceType,
        paymentMethodInformation: PaymentMethodInfo?,
        productId: String,
        hasElectronicPaymentMethod: Boolean,
        forceNewEstimation: Boolean,
        isWorkJourney: Boolean?
    ): JourneyEstimationRequest {
        // takeIf keeps only true: forceNewEstimation false becomes null, and isWorkJourney false
        // or null becomes null.
        return JourneyEstimationRequest(
            productGroup,
            serviceType.value,
            startAt?.run(DateFormats::format),
            StopMapper.toApiModels(stops),
            paymentMethodInformation?.run(PaymentMethodMapper::toApiModel),
            productId,
            hasElectronicPaymentMethod,
            forceNewEstimation.takeIf { it == true },
            isWorkJourney.takeIf { it == true }
        )
    }

}

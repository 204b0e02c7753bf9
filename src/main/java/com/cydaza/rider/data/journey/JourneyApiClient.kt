package com.cydaza.rider.data.journey

import io.reactivex.Observable
import com.cydaza.rider.domain.journey.Journey
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import journey.JourneyCreator
import journey.NordaVan
import journey.NordaVanError
import java.net.SocketTimeoutException
import payment.Psd2State
import paymenterror.PaymentErrorMapper
import retrofit2.HttpException

/**
 * Creates the journey through the API. A refused creation becomes a NordaVanError carrying the
 * request: a payment the bank must authenticate first (read as a refused card payment is) the
 * Psd2AuthenticationError with its step, else the server's message when its body has one, else
 * the status code; a timeout becomes TimeoutError. Other failures pass through unchanged.
 */
class JourneyApiClient(private val journeyApiDefinition: JourneyApiDefinition) : JourneyCreator {

    override fun create(nordaVan: NordaVan): Observable<Journey> =
        journeyApiDefinition.createJourney(NordaVanApiModel.from(nordaVan))
            .map { it.data.toJourney(nordaVan.stops) }
            .onErrorResumeNext { error: Throwable -> Observable.error(error.toNordaVanError(nordaVan)) }

    private fun Throwable.toNordaVanError(nordaVan: NordaVan): Throwable = when (this) {
        is SocketTimeoutException -> NordaVanError.TimeoutError(nordaVan, message.orEmpty())
        is HttpException -> {
            val text = runCatching { response()?.errorBody()?.string() }.getOrNull()
            val body = runCatching { Gson().fromJson(text, ErrorBody::class.java) }.getOrNull()
            val step = PaymentErrorMapper.pendingStep(text)
            if (step != null) {
                NordaVanError.AuthenticationError.Psd2AuthenticationError(nordaVan, null, Psd2State.AuthenticationRequired(step))
            } else if (body?.message != null) {
                NordaVanError.MessageError(nordaVan, body.errorCodes, body.message)
            } else {
                NordaVanError.StatusCodeError(nordaVan, code(), message())
            }
        }
        else -> this
    }

    private class ErrorBody(
        @SerializedName("message") val message: String?,
        @SerializedName("error_codes") val errorCodes: List<String>?,
    )
}

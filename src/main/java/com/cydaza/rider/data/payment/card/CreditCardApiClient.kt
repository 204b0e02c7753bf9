/*
 * Adds credit cards through two APIs: tokenizeCreditCard posts the card to the Spreedly API and
 * maps the reply to a SpreedlyCreditCard, and registerCreditCard sends such a card to the rider
 * API and maps the reply to a PaymentMethod. Each call turns failures into domain errors: Spreedly
 * error bodies become SpreedlyErrorException, and register failures become PaymentFlowException
 * subtypes parsed from the server's error body.
 */
package com.cydaza.rider.data.payment.card

import app.payment.PaymentFlowException
import io.reactivex.Observable
import com.cydaza.api.exception.CydazaServerException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import paymentmethod.PaymentMethod
import apiresponse.ApiResponse
import paymentapi.PaymentErrorResponseApiModel
import paymentapi.toPaymentMethod
import cardapi.SpreedlyCreditCardApiModel
import cardapi.SpreedlyErrorResponseApiModel
import cardapi.toCreditCardCreationRequest
import cardapi.toCreditCardRegisterRequest
import cardapi.toDomain
import paymenterror.PaymentErrorMapper
import card.CreditCard
import card.CreditCardDataSource
import card.SpreedlyCreditCard
import card.SpreedlyErrorException

class CreditCardApiClient(private val creditCardApiDefinition:
                          CreditCardApiDefinition,
                          private val spreedlyApiDefinition:
                          SpreedlyApiDefinition) : CreditCardDataSource {

    /**
     * Errors are handled after the map, so a failure in mapping the reply is also turned into a
     * PaymentFlowException.
     */
    override fun registerCreditCard(spreedlyCreditCard:
                                    SpreedlyCreditCard): Observable<PaymentMethod> =
            creditCardApiDefinition.registerCreditCard(spreedlyCreditCard.toCreditCardRegisterRequest())
                    .map { it.data.paymentMethod.toPaymentMethod() }
                    .handleRegisterErrors()

    /**
     * The card is always sent with the fixed placeholder holder name shown below. The map runs
     * after the error handler, so only request errors are parsed, not mapping failures.
     */
    override fun tokenizeCreditCard(key: String,
                                    creditCard: CreditCard): Observable<SpreedlyCreditCard> =
            spreedlyApiDefinition.addCreditCard(key, creditCard.toCreditCardCreationRequest("no cardholder name"))
                    .onErrorResumeNext { throwable: Throwable ->
                        var error: Throwable = throwable
                        // A throwable that is not a CydazaServerException, an unparseable body or
                        // a missing error field all throw here and leave the original error.
                        try {
                            // Reads the error field of the Spreedly error body held by the
                            // CydazaServerException.
                            val spreedlyError = GsonBuilder()
                                    .create()
                                    .fromJson((throwable as CydazaServerException).
                                            errorBody, SpreedlyErrorResponseApiModel::class.java)
                                    .error
                            error = SpreedlyErrorException(spreedlyError)
                        } catch (exception: Exception) {
                            //Just keep the error throwable
                        }

                        // Emits either the wrapped Spreedly error or the original throwable, so
                        // the stream still fails.
                        Observable.error(error)
                    }
                    .map(SpreedlyCreditCardApiModel::toDomain)

    /**
     * Always ends in an error: a parsed error body goes through buildTokenizationResult, and
     * anything that cannot be parsed becomes PaymentCancelledException.
     */
    private fun Observable<PaymentMethod>.handleRegisterErrors(): Observable<PaymentMethod> =
            this.onErrorResumeNext { throwable: Throwable ->
                (parsePaymentError(CydazaServerException.from(throwable))
                        ?.run { buildTokenizationResult(this) }
                        ?: PaymentFlowException.PaymentCancelledException())
                        .let { Observable.error<PaymentMethod>(it) }
            }

    /**
     * Only the first listed error is mapped, together with the detail's attribute fields and
     * attributes.
     */
    private fun buildTokenizationResult(errorResponse: PaymentErrorResponseApiModel): PaymentFlowException =
            if (errorResponse.hasErrors) {
                PaymentErrorMapper(
                        errorResponse.errors!!.first(),
                        errorResponse.detail!!.attributes?.fields,
                        errorResponse.detail.attributes!!
                )
                        .toResult()
                        .let { PaymentFlowException.PaymentStateException(it) }
            } else {
                PaymentFlowException.PaymentCancelledException()
            }

    /**
     * Returns null when the throwable is not a CydazaServerException, its body is null, the JSON
     * is malformed or the parsed data is null.
     */
    private fun parsePaymentError(throwable:
                                  Throwable): PaymentErrorResponseApiModel? =
            if (throwable is CydazaServerException) {
                throwable.errorBody?.run {
                    try {
                        // A TypeToken keeps the generic ApiResponse type so Gson can build the
                        // nested data model.
                        Gson().fromJson<ApiResponse<PaymentErrorResponseApiModel>>(
                                this, object : TypeToken<ApiResponse<PaymentErrorResponseApiModel>>() {}.type)
                    } catch (jsonException: JsonSyntaxException) {
                        null
                    }?.data
                }
            } else {
                null
            }

    companion object

}

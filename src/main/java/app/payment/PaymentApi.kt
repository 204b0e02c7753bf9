/*
 * Payment method operations as RxJava streams: lookups and removal emit PaymentMethod values,
 * while the agreement and debt calls only complete or fail.
 */
package app.payment

import io.reactivex.Completable
import io.reactivex.Observable
import paymentmethod.PaymentMethod

interface PaymentApi {

    fun getPaymentMethods(usecase: String?): Observable<List<PaymentMethod>>

    fun getPaymentMethodById(identifier: String): Observable<PaymentMethod>

    fun getPaymentAgreement(paymentId: String): Completable

    fun removePaymentMethod(id: String): Observable<PaymentMethod>

    fun payCurrentDebt(paymentMethodId: String): Completable
}

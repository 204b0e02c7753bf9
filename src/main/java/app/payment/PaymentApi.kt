package app.payment

import be0.b_2
import be0.r_2
import paymentmethod.PaymentMethod

interface PaymentApi {

    /**
     * The use case may be null.
     */
    fun getPaymentMethods(usecase: String?): r_2<List<PaymentMethod>>

    fun getPaymentMethodById(identifier: String): r_2<PaymentMethod>

    fun getPaymentAgreement(paymentId: String): b_2

    fun removePaymentMethod(id: String): r_2<PaymentMethod>

    fun payCurrentDebt(paymentMethodId: String): b_2
}

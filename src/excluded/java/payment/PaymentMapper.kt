/*
 * Builds a payment request body from the source's asset id and its mapped payment info, when
 * present.
 */
package payment

import r7.PaymentSource
import ze.PaymentInfoMapper

fun PaymentSource.toPaymentRequest(): PaymentRequestBody =
    PaymentRequestBody(
        PaymentRequest.AssetId(assetId().value(), journeyPaymentInfo()?.let { PaymentInfoMapper.map(it) }))

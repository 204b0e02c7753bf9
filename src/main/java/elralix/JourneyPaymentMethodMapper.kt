/*
 * Copies subtitle and icon URL unchanged into PaymentDetailInfo.
 */
package elralix

import app.miverio.PaymentDetailInfo

fun JourneyPaymentMethodApiModel.toPaymentMethod() : PaymentDetailInfo = PaymentDetailInfo(subtitle, iconUrl)

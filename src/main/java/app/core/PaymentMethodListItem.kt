/*
 * Common type for every row the payment options list can render.
 */
package app.core

import app.payment.debt.PaymentMethodItem

interface PaymentMethodListItem : PaymentMethodItem

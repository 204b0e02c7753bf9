/*
 * Placeholder row; the presenter shows two of these while options load.
 */
package app.core

object PaymentMethodLoadingItem : PaymentMethodListItem

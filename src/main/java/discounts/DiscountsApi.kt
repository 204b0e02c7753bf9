/*
 * Gives app.discounts.DiscountsApi the name DiscountsApi inside the discounts package.
 */
package discounts

typealias DiscountsApi = app.discounts.DiscountsApi

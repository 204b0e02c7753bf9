/*
 * Enumerates two discount kinds, UNKNOWN and LOYALTY, with no other data.
 */
package app.discounts

enum class DiscountKind {
        UNKNOWN,
        LOYALTY
    }

/*
 * Whether a loyalty terms-of-service item is plain text or a link.
 */
package com.cydaza.rider.domain.loyalty.model

enum class LoyaltyToSType { TEXT, LINK }

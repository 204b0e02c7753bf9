/*
 * Holds banner data in which title, image URL and uri are required and description may be null.
 */
package com.cydaza.rider.domain.loyalty.model

import com.cydaza.rider.domain.utils.DontObfuscate

@DontObfuscate
data class LoyaltyFeaturedBanner(
    val title: String,
    val description: String?,
    val imageUrl: String,
    val uri: String
)

/*
 * One benefit row: its kind, optional icon and texts, and a nullable interactable flag.
 */
package com.cydaza.rider.domain.loyalty.model

data class LoyaltyDetailEntry(
    val benefit: LoyaltyBenefit,
    val icon: String?,
    val title: String?,
    val subtitle: String?,
    val subtitleClass: String?,
    val interactable: Boolean?,
)

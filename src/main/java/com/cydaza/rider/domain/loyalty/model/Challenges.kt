/*
 * Loyalty challenge models. The list is cached as one unique item, and each challenge's details
 * are cached under that challenge's id.
 */
package com.cydaza.rider.domain.loyalty.model

import cache.Keyed
import com.cydaza.rider.database.repository.UniqueIdentifiable

/** The loyalty challenges (GET rider/api/v1/program/challenges), cached under one key. */
data class ChallengesInfo(
    val title: String,
    val info: LoyaltyDetailsRichText?,
    val description: String?,
    val challenges: List<Challenge>,
    val emptyState: ChallengesEmptyState?
) : UniqueIdentifiable

/**
 * Every field is nullable, so a list entry may lack any of its id, title or image.
 */
data class Challenge(
    val id: String?,
    val challengeConversionLabel: String?,
    val image: String?,
    val title: String?,
    val subtitle: String?,
    val subtitleClass: String?
)

/**
 * Used when the challenges list comes with this state instead of entries.
 */
data class ChallengesEmptyState(val image: String, val description: String)

/** One challenge's steps and actions (GET rider/api/v1/program/challenges/{id}), cached by id. */
data class ChallengeDetails(
    val id: String,
    val image: String,
    val name: String,
    val challengeConversionLabel: String,
    val completed: Boolean,
    val steps: List<ChallengeStep>,
    val actions: List<ChallengeAction>
) : Keyed<String> {
    /**
     * Unlike the list, the details are keyed per challenge, so the details of several challenges
     * are kept side by side.
     */
    override val key: String
        get() = id
}

/**
 * A step's completed flag is separate from the challenge's own completed flag; nothing here
 * derives one from the other.
 */
data class ChallengeStep(val title: String, val description: String, val completed: Boolean)

/**
 * A button a challenge offers, opened through its deeplink.
 */
data class ChallengeAction(val id: String, val label: String, val subclass: String, val deeplink: String)

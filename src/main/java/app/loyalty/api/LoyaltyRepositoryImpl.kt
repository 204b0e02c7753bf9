/*
 * Implements the LoyaltyApi contract by delegating each call to LoyaltyApiDefinition, converting
 * responses to domain models and logging failures. Every public method pairs with a private error
 * handler and a message function; the handler logs a debug line through Logger, and doOnError
 * leaves the error flowing on to the subscriber. Fetch calls return Single and map the response,
 * while claim calls return Completable with no mapping. The class holds no state beyond the api
 * reference.
 */
package app.loyalty.api

import io.reactivex.Single
import io.reactivex.Completable
import com.cydaza.rider.data.loyalty.LoyaltyApiDefinition
import com.cydaza.rider.domain.loyalty.model.LoyaltyDetails
import com.cydaza.rider.domain.loyalty.model.LoyaltyPartnerDetail
import com.cydaza.rider.domain.loyalty.model.PelvoNor
import com.cydaza.rider.domain.loyalty.model.LoyaltyStatus
import destinations.LoyaltyDiscountInfo
import logging.Logger
import loyalty4.LoyaltyApi

internal class LoyaltyRepositoryImpl(
    private val api: LoyaltyApiDefinition
) : LoyaltyApi {
    override fun getLoyaltyStatus(): Single<LoyaltyStatus> {
            return api.getLoyaltyStatus().doOnError(this::onStatusError).map { it.toDomain() }
        }

    private fun onStatusError(throwable: Throwable) {
        Logger.of(this).d(this::statusErrorMessage)
    }

    private fun statusErrorMessage() = "Error getting loyalty status"

    override fun getLoyaltyDetails(): Single<LoyaltyDetails> {
            return api.getLoyaltyDetails().doOnError(this::onDetailsError).map { it.toLoyaltyDetails() }
        }

    private fun onDetailsError(throwable: Throwable) {
        Logger.of(this).d(this::detailsErrorMessage)
    }

    private fun detailsErrorMessage() = "Error getting loyalty details"

    override fun getPelvoNor(): Single<PelvoNor> {
            // getPelvoNor is served by the alliances endpoint.
            return api.getAlliances().doOnError(this::onAlliancesError).map { it.toDomain() }
        }

    private fun onAlliancesError(throwable: Throwable) {
        Logger.of(this).d(this::alliancesErrorMessage)
    }

    private fun alliancesErrorMessage() = "Error getting loyalty alliances"

    override fun getLoyaltyDiscount(): Single<LoyaltyDiscountInfo> {
            return api.getLoyaltyDiscount().doOnError(this::onDiscountError).map { it.toClaimableReward() }
        }

    private fun onDiscountError(throwable: Throwable) {
        Logger.of(this).d(this::discountErrorMessage)
    }

    private fun discountErrorMessage() = "Error getting loyalty disctount"

    /**
     * Both partner-detail methods return LoyaltyPartnerDetail but hit different endpoints:
     * getLoyaltyPartnerDetail here, getAllianceDetail in getPartnerDetail.
     */
    override fun getLoyaltyPartnerDetail(partnerSlug: String): Single<LoyaltyPartnerDetail> {
        return api.getLoyaltyPartnerDetail(partnerSlug).doOnError(this::onPartnerDetailError).map { it.toDomain() }
    }

    private fun onPartnerDetailError(throwable: Throwable) {
        Logger.of(this).d(this::partnerDetailErrorMessage)
    }

    private fun partnerDetailErrorMessage() = "Error getting loyalty partner details"

    /**
     * Uses the alliance-detail endpoint with the same slug and result type as
     * getLoyaltyPartnerDetail.
     */
    override fun getPartnerDetail(partnerSlug: String): Single<LoyaltyPartnerDetail> {
        return api.getAllianceDetail(partnerSlug).doOnError(this::onAllianceDetailError).map { it.toDomain() }
    }

    private fun onAllianceDetailError(throwable: Throwable) {
        Logger.of(this).d(this::allianceDetailErrorMessage)
    }

    private fun allianceDetailErrorMessage() = "Error getting loyalty alliance detail"

    override fun claimLoyaltyPartner(partnerSlug: String): Completable {
        // Completable carries no payload, so nothing is mapped; errors are logged and then
        // re-emitted to the subscriber.
        return api.claimUniquePartnerCode(partnerSlug).doOnError(this::onClaimPartnerCodeError)
    }

    private fun onClaimPartnerCodeError(throwable: Throwable) {
        Logger.of(this).d(this::claimPartnerCodeErrorMessage)
    }

    private fun claimPartnerCodeErrorMessage() = "Error claiming partner code"

    override fun claimLoyaltyDiscount(): Completable {
        // Claims the discount without a partner slug, with the same log-and-propagate handling as
        // claimLoyaltyPartner.
        return api.claimLoyaltyDiscount().doOnError(this::onClaimDiscountError)
    }

    private fun onClaimDiscountError(throwable: Throwable) {
        Logger.of(this).d(this::claimDiscountErrorMessage)
    }

    private fun claimDiscountErrorMessage() = "Error claiming loyalty discount"
}

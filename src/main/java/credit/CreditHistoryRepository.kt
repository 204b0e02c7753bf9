/*
 * Builds an authorized web request for the credit wallet history page. fetch zips two Singles: the
 * credit status, turned into a base URL with wallet query parameters, and the loyalty tier plus an
 * optional source, turned into extra parameters. RequestParts then renders the URL, and
 * GetWebAuthorizationCookies supplies an OAuth bearer token, user agent and cookies for it.
 */
package credit

import app.loyalty2.TalmeLixSource
import com.cydaza.rider.domain.loyalty.model.TalmeLix
import com.cydaza.rider.domain.payment.credit.CreditStatus
import io.reactivex.Single
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import request.AuthorizedRequest
import webauth.GetWebAuthorizationCookies
import webauth.WebAuthorization

internal class CreditHistoryRepository(
    private val getCreditStatus: CreditStatusSource,
    private val getTalmeLix: TalmeLixSource,
    private val hostUrl: String,
    private val getWebAuthorizationConfig: GetWebAuthorizationCookies,
) : CreditHistorySource {

    /**
     * With wallet "w1", currency "EUR", GOLD and source "app" the URL is
     * "$hostUrl/payment_methods/wallet/w1/?wallet_action=movements&id_type=wallet&currency=EUR&tier=3&source=app".
     */
    override fun fetch(source: String?): Single<AuthorizedRequest> {
        val creditStatusRequest = getCreditStatusRequest()
        val tierParams = getTierParams(source)
        // zip waits for both Singles. A credit status error fails the whole fetch, while tier
        // errors are already absorbed upstream, so the tier and source params always follow the
        // wallet params.
        return Single
            .zip(creditStatusRequest, tierParams) { baseRequest, tierParams ->
                baseRequest.appendParams(tierParams)
            }
            .map(RequestParts::toUrl)
            .flatMap(::buildRequest)
    }

    private fun getCreditStatusRequest(): Single<RequestParts> = getCreditStatus.fetchCreditStatus()
        .map(::getUrlFromCreditStatus)

    private fun getUrlFromCreditStatus(creditStatus: CreditStatus): RequestParts =
        buildWalletRequest(creditStatus)

    private fun getTierParams(source: String?) = fetchLoyaltyTier()
        .map { tier ->
            buildTierParams(source = source, tierParam = tier)
        }

    /**
     * The order is tier first, then source, and absent values are dropped by listOfNotNull; with
     * no tier and source "app" the list is just ["source=app"].
     */
    private fun buildTierParams(
        source: String?,
        tierParam: Optional<String>,
    ) = listOfNotNull(
        tierParam.getOrNull(),
        sourceParam(source).getOrNull(),
    )

    /**
     * A failing loyalty lookup becomes an empty Optional, so the URL is still built, just without
     * a tier.
     */
    private fun fetchLoyaltyTier() = getTalmeLix.execute()
        .map(::tierOptional)
        .onErrorReturn(::emptyOptional)

    private fun emptyOptional(throwable: Throwable) = Optional.empty<String>()

    /**
     * An empty TalmeLix Optional stays empty; a present one becomes, for example, "tier=2" for
     * SILVER.
     */
    private fun tierOptional(optional: Optional<TalmeLix>) = optional.map(::tierParamFor)

    private fun tierParamFor(level: TalmeLix) = "$KEY_TIER=${tierCode(level)}"

    /**
     * A null source gives an empty Optional; any non-null value, even a blank one, gives "source="
     * followed by that value.
     */
    private fun sourceParam(source: String?) =
        Optional.ofNullable(source)
            .map { "$KEY_SOURCE=$source" }

    /**
     * With no else branch, a new TalmeLix stops compiling here until it gets a code.
     */
    private fun tierCode(level: TalmeLix) =
        when (level) {
            TalmeLix.BRONZE -> BRONZE_CODE
            TalmeLix.SILVER -> SILVER_CODE
            TalmeLix.GOLD -> GOLD_CODE
        }

    /**
     * Keeps the base and its query params apart so the tier and source params can be appended
     * before the URL is rendered.
     */
    private data class RequestParts(
        val base: String,
        val params: List<String> = emptyList(),
    ) {

        fun toUrl(): String {
            // With no params, no "?" is added. The empty-state base with tier GOLD renders as
            // "$hostUrl/app/wallet/empty_state?tier=3", and without tier or source it renders as
            // the bare base.
            return if (params.isEmpty()) {
                base
            } else {
                "$base?${params.joinToString("&")}"
            }
        }
    }

    /**
     * New params go after the existing ones, so the wallet params keep their place ahead of tier
     * and source.
     */
    private fun RequestParts.appendParams(tierParams: List<String>) =
        copy(params = params + tierParams)

    /**
     * A null or blank walletId falls back to the empty-state page with no params; otherwise the
     * wallet id goes into the path and the currency is inserted as it is.
     */
    private fun buildWalletRequest(creditStatus: CreditStatus) =
        if (creditStatus.walletId.isNullOrBlank())
            RequestParts(base = "$hostUrl/app/wallet/empty_state")
        else
            RequestParts(
                base = "$hostUrl/payment_methods/wallet/${creditStatus.walletId}/",
                params = listOf(
                    "$KEY_WALLET_ACTION=$WALLET_MOVEMENTS_ACTION",
                    "$KEY_ID_TYPE=$WALLET_ID_TYPE",
                    "$KEY_CURRENCY=${creditStatus.currency}",
                ),
            )

    /**
     * Fetches OAuth bearer authorization for the fully rendered URL and wraps the result into an
     * AuthorizedRequest; its errors reach fetch's caller.
     */
    private fun authorizedRequest(url: String) =
        getWebAuthorizationConfig
            .execute(url, GetWebAuthorizationCookies.AuthType.OAUTH_BEARER)
            .map { webAuth ->
                buildAuthorizedRequest(
                    source = url,
                    authConfig = webAuth,
                )
            }

    /**
     * url carries the full rendered URL, while host stays the bare hostUrl.
     */
    private fun buildAuthorizedRequest(
        source: String,
        authConfig: WebAuthorization,
    ) = AuthorizedRequest(
        host = hostUrl,
        url = source,
        token = authConfig.token,
        userAgent = authConfig.userAgent,
        authCookies = authConfig.cookies,
    )

    private fun buildRequest(
        url: String,
    ) = authorizedRequest(url)

    /**
     * Query keys and fixed values used in the wallet, tier and source parameters.
     */
    private companion object {
        const val KEY_CURRENCY = "currency"
        const val KEY_WALLET_ACTION = "wallet_action"
        const val KEY_ID_TYPE = "id_type"
        const val KEY_TIER = "tier"
        const val KEY_SOURCE = "source"

        const val WALLET_ID_TYPE = "wallet"
        const val WALLET_MOVEMENTS_ACTION = "movements"

        // Codes sent as the tier query value for each TalmeLix level.
        const val BRONZE_CODE = "1"
        const val SILVER_CODE = "2"
        const val GOLD_CODE = "3"
    }
}

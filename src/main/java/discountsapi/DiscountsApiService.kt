/*
 * Implements the discounts API over its Retrofit definition. Listing unwraps each response's data
 * and converts every entry, and claiming a code turns a server refusal into a DiscountException.
 */
package discountsapi

import app.discounts.DiscountsApi
import com.cydaza.api.exception.CydazaServerException
import com.cydaza.rider.data.discounts.DiscountException
import com.cydaza.rider.data.discounts.DiscountsApiDefinition
import com.cydaza.rider.data.discounts.extractDiscountError
import com.cydaza.rider.domain.discounts.Discount
import discountmodel.VoucherRequest
import io.reactivex.Completable
import io.reactivex.Single

/** The discounts API over its Retrofit definition; a refused code fails with its constraint and reason. */
class DiscountsApiService(private val apiDefinition: DiscountsApiDefinition) : DiscountsApi {

    /**
     * A getter, so every read builds a new request Single.
     */
    override val discounts: Single<List<Discount>>
        get() = apiDefinition.getDiscounts().map { response -> response.data.discounts.map { it.toCredits() } }

    override fun findDiscount(code: String): Completable = apiDefinition.claimDiscount(VoucherRequest(code))
        .onErrorResumeNext { error: Throwable ->
            val throwable = CydazaServerException.from(error)
            // A DiscountException is made only when the error body has a constraint; a missing
            // message becomes an empty string.
            val refusal = throwable.extractDiscountError()?.let { body -> body.constraint?.let { DiscountException(body.message.orEmpty(), it) } }
            // Every other failure, including one with no readable body, surfaces as the
            // CydazaServerException built from the original error.
            Completable.error(refusal ?: throwable)
        }
}

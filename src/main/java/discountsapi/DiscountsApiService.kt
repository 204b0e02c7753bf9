package discountsapi

import app.discounts.DiscountsApi
import be0.Completable
import be0.Single
import com.cydaza.api.exception.CydazaServerException
import com.cydaza.rider.data.discounts.DiscountException
import com.cydaza.rider.data.discounts.DiscountsApiDefinition
import com.cydaza.rider.data.discounts.extractDiscountError
import com.cydaza.rider.domain.discounts.Discount
import discountmodel.VoucherRequest

/** The discounts API over its Retrofit definition; a refused code fails with its constraint and reason. */
class DiscountsApiService(private val apiDefinition: DiscountsApiDefinition) : DiscountsApi {

    override val discounts: Single<List<Discount>>
        get() = apiDefinition.getDiscounts().map { response -> response.data.discounts.map { it.toCredits() } }

    override fun findDiscount(code: String): Completable = apiDefinition.claimDiscount(VoucherRequest(code))
        .onErrorResumeNext { error: Throwable ->
            val throwable = CydazaServerException.from(error)
            val refusal = throwable.extractDiscountError()?.let { body -> body.constraint?.let { DiscountException(body.message.orEmpty(), it) } }
            Completable.error(refusal ?: throwable)
        }
}

package discountsapi

import app.discounts.DiscountsApi
import be0.Completable
import be0.Single
import com.cydaza.rider.data.discounts.DiscountsApiDefinition
import com.cydaza.rider.domain.discounts.Discount
import discountmodel.VoucherRequest

/** The discounts API over its Retrofit definition. */
class DiscountsApiService(private val apiDefinition: DiscountsApiDefinition) : DiscountsApi {

    override val discounts: Single<List<Discount>>
        get() = apiDefinition.getDiscounts().map { response -> response.data.discounts.map { it.toCredits() } }

    override fun findDiscount(code: String): Completable = apiDefinition.claimDiscount(VoucherRequest(code))
}

/*
 * Use case contract that yields the discount list as one Single emission.
 */
package app.discounts

import com.cydaza.rider.domain.discounts.Discount
import io.reactivex.Single

interface GetDiscountsUseCase {

    fun execute(): Single<List<Discount>>
}

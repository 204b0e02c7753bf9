package app.discounts

import be0.Single
import com.cydaza.rider.domain.discounts.Discount

interface GetDiscountsUseCase {

    fun execute(): Single<List<Discount>>
}

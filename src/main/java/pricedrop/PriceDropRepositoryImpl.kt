package pricedrop

import be0.b_2

class PriceDropRepositoryImpl(private val api: PriceDropApi) : PriceDropRepository {

    override fun fetchGroup(groupId: String): b_2 = api.setPriceDropAlert(groupId)
}

package pricedropapi

import be0.b_2
import com.cydaza.rider.data.pricedrop.PriceDropApiClientDefinition
import pricedrop.PriceDropApi

class PriceDropApiImpl(private val definition: PriceDropApiClientDefinition) : PriceDropApi {

    override fun setPriceDropAlert(groupId: String): b_2 = definition.setPriceDropAlert(groupId)
}

/*
 * Forwards each price-drop alert request to the client definition with the same group id and
 * returns its Completable untouched.
 */
package pricedropapi

import com.cydaza.rider.data.pricedrop.PriceDropApiClientDefinition
import io.reactivex.Completable
import pricedrop.PriceDropApi

class PriceDropApiImpl(private val definition: PriceDropApiClientDefinition) : PriceDropApi {

    override fun setPriceDropAlert(groupId: String): Completable = definition.setPriceDropAlert(groupId)
}

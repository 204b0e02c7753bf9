/*
 * fetchGroup sets the group's price-drop alert through the API, unchanged.
 */
package pricedrop

import io.reactivex.Completable

class PriceDropRepositoryImpl(private val api: PriceDropApi) : PriceDropRepository {

    override fun fetchGroup(groupId: String): Completable = api.setPriceDropAlert(groupId)
}

/*
 * Routes a DiscountType to its destination. Loyalty opens PelvoNorActivity without a back stack,
 * with extras marking it as coming from upsell. A web link opens its URL, and None does nothing.
 */
package navigation.di

import app.navigation2.Navigator2 as ActivityNavigator
import app.navigation2.WebNavigator
import com.cydaza.rider.presentation.loyalty.partners.PelvoNorActivity
import destinations.DiscountType

class AppNavigator(
    private val activityNavigator: ActivityNavigator,
    private val webNavigator: WebNavigator,
) : Navigator {
    override fun navigate(target: DiscountType) {
        when (target) {
            is DiscountType.Loyalty -> activityNavigator.navigateWithoutBackStack(
                clazz = PelvoNorActivity::class.java,
                extras = PelvoNorActivity.intentExtras(isFromUpSale = true),
            )
            is DiscountType.WebLink -> webNavigator.openLink(target.url)
            is DiscountType.None -> { }
        }
    }
}

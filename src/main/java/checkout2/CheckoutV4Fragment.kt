package checkout2

import journey.ui2.BaseMapFragment

/**
 * The sheet that the journey navigator opens for NavigationSource.Journey.Preparation.Checkout when the CHECKOUT_V4
 * flag is on. It shows nothing: the checkout screen of that flag (CheckoutV4Screen, CheckoutV4State, CheckoutEvent)
 * stays out of the build.
 */
class CheckoutV4Fragment : BaseMapFragment()

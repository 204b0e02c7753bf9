package checkout2

import journey.ui2.BaseMapFragment

/**
 * The checkout step of a journey being set up when the CHECKOUT_V4 flag is on (in place of
 * CheckoutFragment): the journey navigator shows it for NavigationSource.Journey.Preparation.Checkout.
 */
class CheckoutV4Fragment : BaseMapFragment()

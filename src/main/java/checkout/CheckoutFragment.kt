package checkout

import journey.ui2.BaseMapFragment

/**
 * The checkout step of a journey being set up, where the rider picks the vehicle
 * (AppDestination.VEHICLE_SELECTOR_ASAP): the journey screen shows it for
 * NavigationSource.Journey.Preparation.Checkout.
 */
class CheckoutFragment : BaseMapFragment()

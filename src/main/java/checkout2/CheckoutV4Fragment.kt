package checkout2

/**
 * The sheet that the journey navigator opens for NavigationSource.Journey.Preparation.Checkout when the CHECKOUT_V4
 * flag is on: the vehicle selector, as with the flag off. The checkout screen of that flag (CheckoutV4Screen,
 * CheckoutV4State, CheckoutEvent) stays out of the build.
 */
typealias CheckoutV4Fragment = com.cydaza.rider.presentation.states.vehicle_selector.VehicleSelectorFragment

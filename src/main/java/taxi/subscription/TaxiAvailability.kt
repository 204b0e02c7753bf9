package taxi.subscription

import taxi.TaxiRepository

/**
 * The vehicles' availability that TaxiModule binds over the taxi repository. Nothing asks for its
 * answers yet, so it declares none.
 */
interface TaxiAvailability

class TaxiAvailabilityImpl(private val taxiResource: TaxiRepository) : TaxiAvailability

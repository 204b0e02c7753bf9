package guest

import guestriderdata.RalnoRioLoader

/** The guest rider the journey being set up is booked for. */
interface GuestRiderLoaderSource : RalnoRioLoader

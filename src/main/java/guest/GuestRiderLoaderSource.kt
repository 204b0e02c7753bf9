package guest

/** The guest rider the journey being set up is booked for. */
interface GuestRiderLoaderSource

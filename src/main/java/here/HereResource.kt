package here

/** Resolves where the rider is through HERE, or the device's geocoder while it is switched on. */
interface HereResource

package geo

/** Turns coordinates into places (the device's geocoder); its screens call no member of it yet. */
interface GeoMapper

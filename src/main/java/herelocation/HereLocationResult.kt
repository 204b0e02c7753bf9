package herelocation

/** Where the rider is, as the HERE lookup resolved it: the place and its name (the city). */
data class HereLocationResult(val location: HereLocation)

data class HereLocation(val name: String)

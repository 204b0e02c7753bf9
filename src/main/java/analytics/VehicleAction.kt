package analytics

/** What the rider asked of a product in the vehicle selector. */
enum class VehicleAction { INFO, RESERVE }

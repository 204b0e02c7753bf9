package asset

/** The kinds of vehicle that the asset-sharing service rents. */
enum class AssetType { MOPED, SCOOTER, CAR }

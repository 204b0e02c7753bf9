package assets

/** The kinds of vehicle the asset-sharing service rents, by the name the API gives them. */
enum class AssetType(val value: String) {
    MOPED("moped"), SCOOTER("scooter"), CAR("car");
}

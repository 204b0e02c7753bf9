package asset

/** Whether the stop sheet shows the vehicle's out-of-zone picture: mopeds and scooters have one (by the type's API name). */
fun isIconVisible(type: String): Boolean = type.equals(AssetType.MOPED.name, ignoreCase = true) || type.equals(AssetType.SCOOTER.name, ignoreCase = true)

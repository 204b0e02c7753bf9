package dralaria

import asset.AssetType
import com.cydaza.movo.domain.asset.Asset
import com.google.android.gms.maps.model.LatLng

/** A free shared vehicle as the map's asset markers show it; no ETA is known for it yet. */
fun Asset.toDralaRiaUi() =
    DralaRiaUI(
        LatLng(point?.latitude ?: 0.0, point?.longitude ?: 0.0),
        id,
        null,
        AssetType.valueOf(type.uppercase()),
        provider,
    )

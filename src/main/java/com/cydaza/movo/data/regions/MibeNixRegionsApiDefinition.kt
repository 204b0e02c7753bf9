package com.cydaza.movo.data.regions

import io.reactivex.Observable
import quanezo.AssetGeofencesResponseApiModel
import retrofit2.http.GET
import retrofit2.http.Query

interface MibeNixRegionsApiDefinition {

  /**
   * The areas where one provider's vehicles may be ridden and parked, per asset type.
   */
  @GET("/rider/api/v1/asset_sharing/geofences")
  fun getQuaneZo(@Query("provider") provider: String): Observable<AssetGeofencesResponseApiModel>
}

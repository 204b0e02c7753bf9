package com.cydaza.mibenix.data.documents

import be0.r_2
import documents.DocumentsStateApiModel
import network.model.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface DocumentStateApiDefinition {
  /**
   * The profile key is sent as a query parameter, not in the path.
   */
  @GET("/rider/api/v2/users/documents/state")
  fun fetchState(@Query("profile") key: String?): r_2<ApiResponse<DocumentsStateApiModel>>
}

package com.cydaza.mibenix.data.documents

import documents.CountryDocumentsApiModel
import documents.DocumentsStateApiModel
import io.reactivex.Completable
import io.reactivex.Observable
import network.model.ApiResponse
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface DocumentStateApiDefinition {
  /**
   * The profile key is sent as a query parameter, not in the path.
   */
  @GET("/rider/api/v2/users/documents/state")
  fun fetchState(@Query("profile") key: String?): Observable<ApiResponse<DocumentsStateApiModel>>

  /**
   * A captured document sent for validation: the document set's own path, beside its state.
   */
  @Multipart
  @POST("/rider/api/v2/users/documents")
  fun upload(@Part parts: List<MultipartBody.Part>): Completable

  /**
   * The documents of a type that each country's validation accepts.
   */
  @GET("/rider/api/v2/users/documents/supported")
  fun fetchSupportedDocuments(@Query("type") type: String): Observable<ApiResponse<List<CountryDocumentsApiModel>>>
}

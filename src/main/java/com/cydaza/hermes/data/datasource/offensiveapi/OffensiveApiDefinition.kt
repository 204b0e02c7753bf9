/*
 * Retrofit interface with two POST endpoints: one sends text and returns an analysis response, and
 * the other submits a chat report whose response body is not parsed.
 */
package com.cydaza.hermes.data.datasource.offensiveapi

import offensive.AnalyzeTextRequest
import offensive.AnalyzeTextResponse
import offensive.ReportChatRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

internal interface OffensiveApiDefinition {
    @POST("/snowflake/analyze")
    fun analyzeText(@Body textToAnalyze: AnalyzeTextRequest): Call<AnalyzeTextResponse>

    @POST("/snowflake/report")
    fun reportChat(@Body reportChat: ReportChatRequest): Call<Void>
}

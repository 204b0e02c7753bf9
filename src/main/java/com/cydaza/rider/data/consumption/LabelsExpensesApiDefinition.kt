/*
 * Retrofit endpoints for the user's labels: one lists labels and the other loads expenses for a
 * single label id.
 */
package com.cydaza.rider.data.consumption

import io.reactivex.Observable
import labelmodel.LabelExpenses
import labelmodel.LabelExpensesList
import network.ApiResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LabelsExpensesApiDefinition {

    /**
     * Kotlin callers that omit withLimits send with_limits=true.
     */
    @GET("/rider/api/user/labels")
    fun getLabelsWithLimit(@Query("with_limits") withLimits: Boolean = true): Observable<ApiResponse<LabelExpensesList>>

    @GET("/rider/api/user/labels/{id}")
    fun getLabelsExpenses(@Path("id") id: String): Observable<ApiResponse<LabelExpenses>>
}

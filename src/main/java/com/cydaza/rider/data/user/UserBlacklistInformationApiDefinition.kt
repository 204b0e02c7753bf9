/*
 * Fetches blacklist information, parsed directly into the domain UserBlacklistInformation type
 * with no ApiResponse wrapper.
 */
package com.cydaza.rider.data.user

import io.reactivex.Observable
import retrofit2.http.GET
import com.cydaza.rider.domain.user.UserBlacklistInformation

/**
 * Contract for the User Blacklist data source.
 */
interface UserBlacklistInformationApiDefinition {
    @GET("/rider/api/user/blacklist_information")
    fun getUserBlacklistInformation(): Observable<UserBlacklistInformation>
}

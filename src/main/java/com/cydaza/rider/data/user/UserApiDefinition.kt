package com.cydaza.rider.data.user

import io.reactivex.Completable
import retrofit2.http.DELETE

/**
 * Interface which bridges user disposal operations.
 */
interface UserApiDefinition {
    /**
     * Relative path under auth, not rider. Completable discards any response body.
     */
    @DELETE("auth/api/authorization")
    fun logout(): Completable
}

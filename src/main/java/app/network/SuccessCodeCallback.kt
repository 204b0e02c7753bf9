package app.network

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * [Callback] that declares the status codes that fulfill the request.
 */
interface SuccessCodeCallback<T> : Callback<T> {

    val successCodes: List<Int>

    /**
     * Implementers still owe Retrofit's onResponse and onFailure alongside this method.
     */
    fun onSuccess(call: Call<T>, response: Response<T>)
}

package calladapter

import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** The Rx call adapter of the app's Retrofit services: a call runs when its Rx type is subscribed. */
object PrimaryCallAdapterFactory {
    fun create(): CallAdapter.Factory = RxJava2CallAdapterFactory.create()
}

package calladapter

import retrofit2.CallAdapter
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/** Asked after the primary one: runs calls asynchronously on OkHttp's own threads. */
object SecondaryCallAdapterFactory {
    fun create(): CallAdapter.Factory = RxJava2CallAdapterFactory.createAsync()
}

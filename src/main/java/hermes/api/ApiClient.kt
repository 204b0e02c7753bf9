package hermes.api

import com.cydaza.hermes.data.datasource.offensiveapi.OffensiveApiDefinition
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The chat's own API (the offensive-text filter) at [apiEndpoint], over the app's HTTP client. */
class ApiClient(httpClient: OkHttpClient?, apiEndpoint: String?) {

    internal val offensiveApi: OffensiveApiDefinition by lazy {
        Retrofit.Builder()
            .baseUrl(apiEndpoint.orEmpty())
            .client(httpClient ?: OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(OffensiveApiDefinition::class.java)
    }
}

/*
 * Lazily builds one shared Retrofit service for the update endpoint and hands it out through
 * getService. The first getService call reads baseUrl, builds an OkHttp client with the timeouts
 * below, and adds a Gson converter. Later calls return the cached instance.
 */
package app.network.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {

    private var service: ApiService? = null

    /**
     * Each value is whole seconds turned into milliseconds, for example 1500 s becomes 1,500,000
     * ms, which configureTimeouts passes with the MILLISECONDS unit.
     */
    private val connectTimeout = TimeUnit.SECONDS.toMillis(1500)
    private val readTimeout = TimeUnit.SECONDS.toMillis(1000)
    private val writeTimeout = TimeUnit.SECONDS.toMillis(1000)
    /**
     * Read only when the service is first built, so a change after the first getService call does
     * not reach the cached service. Retrofit rejects a base URL whose path does not end in a
     * slash.
     */
    var baseUrl: String = "https://updates.example/engine/"

    private fun configureTimeouts(builder: OkHttpClient.Builder) {
        builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
        builder.readTimeout(readTimeout, TimeUnit.MILLISECONDS)
        builder.writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
        builder.retryOnConnectionFailure(true)
    }

    private fun createHttpClient(): OkHttpClient {

        val builder = OkHttpClient.Builder()
        configureTimeouts(builder)

        return builder.build()
    }

    private fun createService(): ApiService {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.client(createHttpClient())

        // json converter request/response
        builder.addConverterFactory(GsonConverterFactory.create())

        return builder.build().create(ApiService::class.java)
    }

    fun getService(): ApiService? {
        // The outer check skips the lock once the service exists. The inner check stops two
        // threads that both saw null from each building a service.
        if (service == null) {
            synchronized(ApiClient::class.java) {
                if (service == null) {
                    service = createService()
                }
            }
        }
        return service
    }
}

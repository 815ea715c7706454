/*
 * Declares the update-check POST. Retrofit serializes the request body and returns a Call that has
 * not been started.
 */
package app.network.api

import app.request.AppListRequest
import app.request.AppListResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {

    @POST("supdatenew/checkupdate?engv=3")
    fun checkUpdate(@Body appRequest: AppListRequest?): Call<AppListResponse>

}

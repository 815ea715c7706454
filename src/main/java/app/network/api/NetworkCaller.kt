package app.network.api

import android.content.Context
import app.update.client.network.NetworkChecker
import app.request.AppListResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * This Class use to call API
 */
class NetworkCaller {

    /**
     * This function use to common code for execute the api request
     * @param context
     * @param requestCall retrofit call method
     * @param networkListener listener
     */
    fun <T> execute(context: Context, requestCall: Call<T>, networkListener: NetworkListener) {

        // When offline, the call is never enqueued and only onNoConnection is called.
        if (!NetworkChecker(context).isOnline()) {
            networkListener.onNoConnection("Please check your internet connection")
            return
        }

        // Runs asynchronously. On Android, Retrofit delivers callbacks on the main thread.
        requestCall.enqueue(ResponseCallback(networkListener))
    }

    /**
     * ResponseCallback Class
     * It is used to get response
     */
    class ResponseCallback<T>(private val networkListener: NetworkListener) : Callback<T> {

        /**
         * OnResponse
         */
        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (response.isSuccessful) {
                // Callers must pass a Call whose body type is AppListResponse; any other type, or a
                // null body, makes this cast throw.
                networkListener.onSuccess(response.code(), response.body() as AppListResponse)
            } else {
                networkListener.onError(response.code(), "" + response.errorBody())
            }
        }

        /**
         * On Failure
         * It is used when no response from server or cancel the call
         */
        override fun onFailure(call: Call<T>, t: Throwable) {
            // A failure without a message passes the exception's name.
            networkListener.onNoConnection(t.message ?: t.toString())
        }
    }
}

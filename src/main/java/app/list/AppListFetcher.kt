/*
 * Sends one batch of installed-app entries to the update service as soon as an instance is built,
 * and reports the outcome through an AppListListener. The constructor stores the context and list,
 * then fetchAppList encodes the list, builds a checkUpdate call and runs it. Each network callback
 * first adds the batch size to requestCount. It then calls the listener's onSuccess with the
 * decoded app_details map, or onError with the original list.
 */
package app.list

import android.content.Context
import app.network.api.ApiClient
import app.network.api.NetworkCaller
import app.network.api.NetworkListener
import app.network.api.ResponseCodec
import app.request.AppListResponse
import engine.app.utils.AppLogger

class AppListFetcher(
    context: Context, requestList: ArrayList<AppInfo>,
    appListResponseListener: AppListListener
) {

    private var requestList: ArrayList<AppInfo>? = null
    private var context: Context? = null
    val listener: AppListListener
    /**
     * Running total of reported entries; each callback adds the list size, so a 5-entry batch
     * reports 5 after its first callback.
     */
    private var requestCount = 0

    private fun updateRequestCount() {
        requestList?.let {
            requestCount += it.size
        }
    }

    private fun fetchAppList() {
        context?.let { nnContext ->

            val request = requestList?.let { ResponseCodec().encodeRequest(nnContext, it) }
            // The !! throws a NullPointerException if getService returns null.
            val call = request?.let { ApiClient.getService()!!.checkUpdate(it) }

            call?.let { call ->

                NetworkCaller().execute(nnContext, call, object : NetworkListener {
                    override fun onSuccess(responseCode: Int, responseBody: AppListResponse) {

                        AppLogger.log("FetchData", "Success")
                        updateRequestCount()
                        val decryptedResponse =
                            ResponseCodec().decryptResponse(responseBody.data).appDetails
                        // Missing app_details counts as a failed batch.
                        decryptedResponse?.let { map ->
                            listener.onSuccess(map, requestCount)
                        } ?: requestList?.let { listener.onError(it, requestCount) }

                    }

                    override fun onError(responseCode: Int, responseBody: String) {
                        AppLogger.log("FetchData", "Error")

                        updateRequestCount()

                        requestList?.let { listener.onError(it, requestCount) }

                    }

                    override fun onNoConnection(errMsg: String) {

                        updateRequestCount()

                        requestList?.let { listener.onError(it, requestCount) }
                    }

                })
            }
        }

    }

    /**
     * This block sits after the property declarations, so their null initializers run first and
     * cannot overwrite these assignments; the fetch starts last, so the listener and list are set
     * before any callback.
     */
    init {
        listener = appListResponseListener
        this.requestList = requestList
        this.context = context
        fetchAppList()
    }
}

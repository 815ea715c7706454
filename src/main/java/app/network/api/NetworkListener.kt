package app.network.api

import app.request.AppListResponse

/**
 * Callback for the result of a network request:
 * if success send success with data
 * if error send error with code
 */
interface NetworkListener {
    /**
     * code is the HTTP status of a non-2xx response.
     */
    fun onError(code: Int, message: String)
    fun onNoConnection(message: String)
    /**
     * code is a 2xx HTTP status.
     */
    fun onSuccess(code: Int, response: AppListResponse)
}

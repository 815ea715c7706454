/*
 * Callback contract through which the fetcher reports one batch result.
 */
package app.list

interface AppListListener {

    fun onSuccess(appDetails: Map<String, String>, requestCount: Int)

    fun onError(list: ArrayList<AppInfo>, requestCount : Int)

}

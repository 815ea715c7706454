package app.list

import com.google.gson.annotations.SerializedName

/**
 * appDetails is null when the response has no "app_details". The fetcher then reports the batch as
 * failed.
 */
data class AppVersionResponse(
    @SerializedName("app_details") val appDetails: Map<String, String>? = null,
    val message: String, val status: String

)

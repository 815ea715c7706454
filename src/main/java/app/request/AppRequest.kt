/*
 * Holds the body of an app-update request, which Gson serializes under the SerializedName keys. It
 * carries the given app list plus app, device and launch details, all read from the context once
 * at construction.
 */
package app.request

import android.content.Context
import app.list.AppInfo
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import engine.app.fcm.GcmPreferences
import engine.app.info.device.DeviceUtils
import engine.app.utils.AdsUtils
import engine.app.config.values.AdCounter

class AppRequest(context: Context, list: ArrayList<AppInfo>) {

    @SerializedName("app_id")
    private val appId = AdCounter.appId

    @SerializedName("os")
    private val os = osCode

    @Expose
    @SerializedName("app_details")
    private var appDetails = ArrayList<AppInfo>()

    @SerializedName("virtual_id")
    private val virtualId = GcmPreferences(context).virtualGCMID

    @SerializedName("country")
    private val country = DeviceUtils.getCountryCode(context)

    @SerializedName("version")
    private val version = DeviceUtils.getVersion(context)

    @SerializedName("osversion")
    private val osVersion = DeviceUtils.getOSVersion(context)

    @SerializedName("dversion")
    private val deviceVersion = DeviceUtils.getDeviceVersion(context)

    @SerializedName("screen")
    private val screen = DeviceUtils.getScreenDimens(context)

    @SerializedName("launchcount")
    private val launchCount = AdsUtils.getAppLaunchCount(context)

    @Expose
    @SerializedName("unique_id")
    private val uniqueId = GcmPreferences(context).uniqueId

    /**
     * Replaces the empty list from the field initializer with the caller's list; an empty list is
     * sent as it is.
     */
    init {
        appDetails = list
    }

    companion object {
        private const val osCode = "1"
    }

}

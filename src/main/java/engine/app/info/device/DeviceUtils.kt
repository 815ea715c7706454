package engine.app.info.device

import android.content.Context
import android.os.Build

/**
 * Device and install details sent with the update-check request.
 */
object DeviceUtils {

    @JvmStatic
    fun getCountryCode(context: Context): String = context.resources.configuration.locale.country

    /** The app's versionName. */
    @JvmStatic
    fun getVersion(context: Context): String? =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName

    @JvmStatic
    fun getOSVersion(context: Context): String = Build.VERSION.RELEASE

    /** The device model. */
    @JvmStatic
    fun getDeviceVersion(context: Context): String = Build.MODEL

    /** "WxH" in pixels. */
    @JvmStatic
    fun getScreenDimens(context: Context): String {
        val metrics = context.resources.displayMetrics
        return "${metrics.widthPixels}x${metrics.heightPixels}"
    }
}

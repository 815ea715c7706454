package app.update.versions

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.list.AppInfo
import app.list.AppListFetcher
import app.list.AppListListener
import com.google.gson.internal.LinkedTreeMap
import engine.app.utils.AppLogger
import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
AppVersionRepository
Singleton that loads the installed apps, sorts them into downloaded and updated system apps
and keeps track of their latest versions.
 */
object AppVersionRepository {

    private var allApps: ArrayList<AppInfo>? = null//Downloaded and updated system apps together
    private var downloadedApps: ArrayList<AppInfo>? = null//Apps without the system flag
    private var systemApps: ArrayList<AppInfo>? = null//Updated system apps
    private var versionByPackage: MutableMap<String, String>? = null //Latest version by packageName
    var errorApps: ArrayList<AppInfo>? = null//This will store all last failed version apps

    @get:JvmName("isLoading")
    var loading: Boolean = false
    @JvmStatic @get:JvmName("isCheckedForUpdates")
    var checkedForUpdates: Boolean = false

    @JvmStatic
    var allAppsData: MutableLiveData<ArrayList<AppInfo>>? = null// Observable list of all apps
    @JvmStatic
    var downloadedAppsData: MutableLiveData<ArrayList<AppInfo>>? = null // Observable list of downloaded apps
    @JvmStatic
    var systemAppsData: MutableLiveData<ArrayList<AppInfo>>? = null // Observable list of updated system apps

    @JvmStatic
    val fetching = MutableLiveData<Boolean>()//True while versions are being fetched
    val pendingState = MutableLiveData<Boolean>()//Set to true when a version request succeeded
    @JvmStatic
    val hasUpdates = MutableLiveData<Boolean>()//Set to true when the last batch finished and failed apps remain

    /**
     * Loads all installed apps and categorizes them into downloaded and updated system apps,
     * then requests the versions of all of them
     * @param context android.content.Context
     */
    @JvmStatic
    fun loadInstalledApps(context: Context) {
        // Only one load runs at a time. Because fetching is set here with setValue semantics, this
        // must be called on the main thread.
        if (fetching.value == true) {
            return
        }

        // Runs before the coroutine starts so that the lists and LiveData below are non-null when
        // they are used.
        initializeLists()
        fetching.value = true

        CoroutineScope(Dispatchers.IO).launch {
            loading = true
            // The scan fills these; the shared lists and map change on the main thread only.
            val downloaded = ArrayList<AppInfo>()
            val system = ArrayList<AppInfo>()

            // Keeps apps without FLAG_SYSTEM and system apps that have FLAG_UPDATED_SYSTEM_APP.
            // Plain system apps are skipped.
            for (packageInfo in context.packageManager.getInstalledPackages(0) as ArrayList<PackageInfo>) {
                val appModel = buildAppInfo(context, packageInfo)

                if (!hasSystemFlag(packageInfo)) {
                    downloaded.add(appModel)
                } else if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    system.add(appModel)
                }
            }

            // LiveData.setValue must run on the main thread.
            withContext(Dispatchers.Main) {
                downloadedApps?.clear()
                systemApps?.clear()
                allApps?.clear()
                downloadedApps?.addAll(downloaded)
                systemApps?.addAll(system)
                // allApps holds the downloaded apps first, then the system apps.
                downloadedApps?.let { allApps?.addAll(it) }
                systemApps?.let { allApps?.addAll(it) }
                allAppsData?.setValue(allApps)
                systemAppsData?.setValue(systemApps)
                downloadedAppsData?.setValue(downloadedApps)
                loading = false
                allApps?.let {
                    // Drops the versions of the earlier load, so the new requests start from an
                    // empty map.
                    versionByPackage?.clear()
                    requestVersionChecks(context, it)
                }
            }
        }
    }

    /*
    Builds the model for one installed package
     */
    private fun buildAppInfo(context: Context, pkgInfo: PackageInfo): AppInfo {
        val model = AppInfo()
        model.packageName = pkgInfo.packageName
        model.installedVersion = pkgInfo.versionName
        model.name = context.packageManager.getApplicationLabel(pkgInfo.applicationInfo)
        model.icon = context.packageManager.getApplicationIcon(pkgInfo.packageName)
        val appInfo = context.packageManager.getApplicationInfo(pkgInfo.packageName, 0)
        val file = File(appInfo.publicSourceDir)
        model.size = file.length()
        model.sizeText = formatSize(file.length())
        val sdf = SimpleDateFormat("MMM d yyyy")
        model.lastModified = file.lastModified()
        model.date = sdf.format(Date(file.lastModified()))
        model.installed = true
        return model
    }

    /*
    When answered is equal to count, set hasUpdates to true if failed apps remain and reset fetching to false
     */
    private fun updateCompletionState(answered: Int, count: Int) {
        // answered is the number of apps answered so far and count the number sent, so this holds
        // once every batch of the request has answered.
        if (answered == count) {
            if ((errorApps?.size ?: 0) > 0) {
                hasUpdates.value = true
            }
            fetching.value = false
        }
    }

    /*
   Human-readable file size
    */
    private fun formatSize(bytes: Long): String {
        // Zero or negative sizes return early because log10 of them is undefined.
        if (bytes <= 0L) {
            return "0"
        }
        val suffixes = arrayOf("B", "KB", "MB", "GB", "TB")
        // For example, 1536 bytes gives 1.058, truncated to 1, then 1536 / 1024 = 1.5, shown as
        // "1.5 KB".
        val digitGroups = (Math.log10(bytes.toDouble()) / Math.log10(1024.0)).toInt()
        val fmt = DecimalFormat("#,##0.#")
        val divisor = Math.pow(1024.0, digitGroups.toDouble())
        val value = bytes / divisor
        return fmt.format(value) + " " + suffixes[digitGroups]
    }

    /*
   Collection initialization
    */
    private fun initializeLists() {
        if (allAppsData == null) allAppsData = MutableLiveData<ArrayList<AppInfo>>()
        if (downloadedAppsData == null) {
            downloadedAppsData = MutableLiveData<ArrayList<AppInfo>>()
        }
        if (systemAppsData == null) {
            systemAppsData = MutableLiveData<ArrayList<AppInfo>>()
        }
        if (downloadedApps == null) downloadedApps = ArrayList()
        if (systemApps == null) systemApps = ArrayList()
        if (allApps == null) allApps = ArrayList()
        // Gson's LinkedTreeMap iterates in insertion order.
        if (versionByPackage == null) versionByPackage = LinkedTreeMap<String, String>()
    }

    /*
   Property/flag checks
    */
    private fun hasSystemFlag(packageInfo: PackageInfo): Boolean {
        return (packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
    }

    /**
     * Assigns the known latest version to the app of packageName in the list named by from;
     * for "Update_Found" the entry is dropped when no usable update is left
     * @param packageName String
     * @param from name of the list
     * @param index the caller's row; the app is found by packageName, as rows and removals
     * shift positions
     * @return the latest version, or "" when none is known
     */
    @JvmStatic
    fun updateVersionStatus(packageName: String, from: String, index: Int): String {
        Log.d("FetchData", "checkVersion: " +versionByPackage?.get(packageName))
        // When no version is known for the package, no list is touched and "" is returned.
        val version: String = versionByPackage?.get(packageName) ?: return ""

        when(from){
            "Update_Found" ->{
                allApps?.find { it.packageName == packageName }?.let { app ->
                    app.latestVersion = version
                    // Entries with "Varies with device" or a latest version equal to the installed
                    // one are removed.
                    if (app.latestVersion.equals("Varies with device")) {
                        allApps?.remove(app)
                    } else if (app.latestVersion == app.installedVersion) {
                        allApps?.remove(app)
                    }
                }
            }
            "Downloaded_Apps" -> {
                downloadedApps?.find { it.packageName == packageName }?.latestVersion = version
            }
            "System Apps" ->{
                systemApps?.find { it.packageName == packageName }?.latestVersion = version
            }
        }

        return version
    }


    /**
     * Remove installed or uninstalled app from list
     * @param packageName String
     */
    fun removeItems(packageName: String){
        // Set before launching so callers see the removal as in progress immediately. The lists
        // and map are changed on the main thread, where the screens read them.
        loading = true
        CoroutineScope(Dispatchers.Main).launch {
            versionByPackage?.remove(packageName)
            allApps?.removeAll { app -> app.packageName == packageName }
            downloadedApps?.removeAll { app -> app.packageName == packageName }
            systemApps?.removeAll { app -> app.packageName == packageName }
            withContext(Dispatchers.Main) {
                loading = false
                allAppsData?.setValue( allApps )
                systemAppsData?.setValue( systemApps)
                downloadedAppsData?.setValue(downloadedApps)
            }
        }
    }

    fun retryErrorApps(context: Context) {
        // The failed apps are requested again. Then errorApps is cleared and set to null, so
        // failures from these requests collect in a fresh list.
        errorApps?.let {
            requestVersionChecks(context, it)
            it.clear()
        }
        errorApps = null
    }

    /*
    Requests the versions in batches of at most 10 apps
     */
    fun requestVersionChecks(context: Context, appList: ArrayList<AppInfo>?) {
        Log.d("FetchData", "requestVersionApi: " +appList?.size)
        if ((appList?.size ?: 0) > 0){
            var count = 0
            var answered = 0 // apps of the answered batches, against count once all are sent
            val subList: ArrayList<AppInfo> = ArrayList()
            appList?.forEachIndexed { index, element ->
                subList.add(element)
                count += 1
                // A batch is sent at every 10 apps and once more for the remainder. For example,
                // 23 apps go out as 10, 10 and 3.
                if (subList.size == 10 || count == appList.size) {
                    AppLogger.log("FetchData", "List size " + allApps?.size + " Count " + count + " Index " + index)
                    // True only for a batch whose running count equals the size of allApps, that
                    // is, the last batch of a full-list request.
                    checkedForUpdates = allApps?.size == count
                    AppListFetcher(context,  ArrayList(subList), object : AppListListener {
                        override fun onSuccess(successMap: Map<String, String>, size: Int) {
                            // The map can still be null when this is reached without
                            // loadInstalledApps having run.
                            if (versionByPackage == null) {
                                versionByPackage = LinkedTreeMap()
                            }
                            versionByPackage?.putAll(successMap)
                            pendingState.setValue(true)
                            Log.d("FetchData", "Alex onSuccess: " +successMap.size + " " +versionByPackage?.size)
                            answered += size
                            updateCompletionState(answered, count)
                        }

                        override fun onError(errorList: ArrayList<AppInfo>, size: Int) {
                            if (errorApps == null) {
                                errorApps = ArrayList()
                            }
                            errorApps?.addAll(errorList)
                            answered += size
                            updateCompletionState(answered, count)
                        }

                    })
                    subList.clear()
                }
            }
        }
    }
}

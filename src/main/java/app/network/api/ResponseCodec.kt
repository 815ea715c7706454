/*
 * Turns a list of AppInfo into an encrypted request and turns an encrypted response back into an
 * AppVersionResponse. encodeRequest wraps the context and list in an AppRequest, serializes it
 * with Gson, and stores the encrypted, encoded text as the payload. decryptResponse reverses this
 * by decrypting first and then parsing the JSON.
 */
package app.network.api

import android.content.Context
import app.list.AppInfo
import app.list.AppVersionResponse
import app.request.AppListRequest
import app.request.AppRequest
import app.request.Decryptor
import com.google.gson.Gson

class ResponseCodec {

    fun encodeRequest(context: Context, list: ArrayList<AppInfo>): AppListRequest {

        val request: AppRequest = AppRequest(context, list)
        val appInfoJsonData: String = Gson().toJson(request)

        val appListRequest = AppListRequest()
        appListRequest.payload = encryptJson(appInfoJsonData)

        return appListRequest
    }

    /**
     * Encrypts the json string
     */
    fun encryptJson(jsonStr: String): String {
        var encryptedData: String = ""
        try {
            val decryptor = Decryptor()
            val encData: ByteArray = decryptor.encrypt(jsonStr)
            encryptedData = Decryptor.encode(encData)
        } catch (e: java.lang.Exception) {
            println("exception encryption $e")
            e.printStackTrace()
        }
        return encryptedData
    }

    fun decryptResponse(response: String) : AppVersionResponse {

        // Unlike encryptJson, failures here are not caught and reach the caller. The decrypted
        // bytes are read as UTF-8 text.
        val decrypted: String = String(Decryptor().decrypt(response))
        return Gson().fromJson(decrypted, AppVersionResponse::class.java)
    }

}

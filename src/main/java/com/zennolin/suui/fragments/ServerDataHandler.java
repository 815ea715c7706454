/*
 * Turns an encrypted server response into a list of UpdateApp and reports it through a callback.
 * handleEncryptedResponse starts by parsing raw JSON into an AppListResponse, while
 * handleDecryptedData starts from one that is already parsed. Both decrypt its data field with the
 * Decryptor, build a String and pass it to parseResponse. parseResponse sends status "0" with a
 * non-empty appList to onSuccess, and any other status or an empty list to onError with the
 * server's message.
 */
package com.zennolin.suui.fragments;

import com.google.gson.Gson;

import app.request.AppListResponse;
import app.request.Decryptor;
import app.main.data.response.ResponseData;
import app.main.data.response.UpdateApp;
import engine.app.utils.AppLogger;

import java.util.ArrayList;

public class ServerDataHandler {

    /**
     * One Gson and one Decryptor per handler, reused by every call.
     */
    private Gson gson = new Gson();
    private Decryptor cipher = new Decryptor();

    /**
     * Decrypts response.data and then parses it. A null response means neither callback is called,
     * and an exception goes to onError. The bytes become a String in the platform default charset.
     */
    public void handleDecryptedData(AppListResponse response, ResultCallback finalCallback) {
        if (response != null) {
            try {
                String s = new String(cipher.decrypt(response.data));
                AppLogger.log("ServerDataHandler", "parsing check update data decrypt value " + s);
                // parseResponse runs inside the try, so an exception from its JSON parse or thrown
                // by the callback's onSuccess is also routed to onError.
                parseResponse(s, finalCallback);

            } catch (Exception e) {
                e.printStackTrace();
                finalCallback.onError(e.getMessage());
            }
        }

    }


    public void handleEncryptedResponse(String data, ResultCallback finalCallback) {
        if (data != null) {
            // This parse sits outside the try, so a JSON failure here is thrown to the caller
            // instead of reaching onError. Null data calls neither callback.
            AppListResponse appListResponse = gson.fromJson(data, AppListResponse.class);
            AppLogger.log("ServerDataHandler", "parsing check update data " + appListResponse.data);
            try {
                String s = new String(cipher.decrypt(appListResponse.data));
                AppLogger.log("ServerDataHandler", "parsing check update data decrypt value " + s);
                parseResponse(s, finalCallback);
            } catch (Exception e) {
                e.printStackTrace();
                finalCallback.onError(e.getMessage());
            }
        }

    }

    private void parseResponse(String decryptedData, ResultCallback callback) {

        if (decryptedData != null) {
            ResponseData responseData = gson.fromJson(decryptedData, ResponseData.class);
            if (responseData.status.equals("0")) {
                if (responseData.appList.size() > 0) {
                    // onSuccess receives a new ArrayList copy, which is never empty on this path.
                    ArrayList<UpdateApp> responseAppList = new ArrayList<>(responseData.appList);
                    System.out.println("ServerDataHandler.parseDecryptUpdateData " + responseAppList.size());
                    callback.onSuccess(responseAppList);
                } else {
                    callback.onError(responseData.message);
                }
            } else {
                callback.onError(responseData.message);
            }
        }

    }

    public interface ResultCallback {
        void onSuccess(ArrayList<UpdateApp> appList);

        void onError(String msg);
    }

}

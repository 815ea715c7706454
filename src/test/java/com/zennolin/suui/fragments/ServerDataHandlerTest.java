/*
 * Robolectric tests for the server reply path: Decryptor encrypts and encodes a JSON body into
 * AppListResponse.data, and ServerDataHandler decrypts it and calls back. A status of "0" with a
 * non-empty appList reaches onSuccess; an empty list or another status reaches onError with the
 * reply's message. One shared callback records every result in call order, so a single assertion
 * checks the whole sequence.
 */
package com.zennolin.suui.fragments;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.main.data.response.UpdateApp;
import app.request.AppListResponse;
import app.request.Decryptor;

@RunWith(RobolectricTestRunner.class)
public class ServerDataHandlerTest {

    /**
     * Shared by every callback call in a test, in call order.
     */
    private final List<String> results = new ArrayList<>();
    private final ServerDataHandler.ResultCallback callback = new ServerDataHandler.ResultCallback() {
        @Override
        public void onSuccess(ArrayList<UpdateApp> appList) {
            for (UpdateApp app : appList) {
                results.add(app.packageName + "=" + app.version);
            }
        }

        @Override
        public void onError(String msg) {
            results.add("error: " + msg);
        }
    };

    /**
     * Builds a reply as the server sends it: the JSON is encrypted, encoded, and stored in the
     * data field.
     */
    private static AppListResponse reply(String json) {
        AppListResponse response = new AppListResponse();
        response.data = Decryptor.encode(new Decryptor().encrypt(json));
        return response;
    }

    @Test
    public void cipherRoundTrips() {
        // Non-ASCII characters check that the round trip keeps the UTF-8 bytes.
        String text = "{\"app_details\":[{\"packageName\":\"com.example.notes\"}],\"note\":\"é ✓\"}";
        String encoded = Decryptor.encode(new Decryptor().encrypt(text));
        // The encoded text must not reveal the package name.
        assertEquals(false, encoded.contains("com.example"));
        assertEquals(text, new String(new Decryptor().decrypt(encoded), StandardCharsets.UTF_8));
    }

    @Test
    public void statusZeroWithAppsSucceedsElseErrors() {
        ServerDataHandler handler = new ServerDataHandler();
        handler.handleDecryptedData(reply("{\"status\":\"0\",\"message\":\"ok\",\"appList\":["
                + "{\"packageName\":\"com.example.notes\",\"version\":\"2.4.1\"},"
                + "{\"packageName\":\"com.example.maps\",\"version\":\"11.2.0\"}]}"), callback);
        // Status "0" alone is not enough: an empty appList reports the message as an error.
        handler.handleDecryptedData(reply("{\"status\":\"0\",\"message\":\"no apps\",\"appList\":[]}"), callback);
        // handleEncryptedResponse takes the whole response serialized as JSON, so it parses the
        // wrapper before decrypting data.
        handler.handleEncryptedResponse(new Gson().toJson(
                reply("{\"status\":\"1\",\"message\":\"bad request\",\"appList\":[]}")), callback);
        handler.handleEncryptedResponse(new Gson().toJson(reply("{\"status\":\"0\",\"message\":\"ok\",\"appList\":["
                + "{\"packageName\":\"com.example.chat\",\"version\":\"3.1.7\"}]}")), callback);
        assertEquals("[com.example.notes=2.4.1, com.example.maps=11.2.0, error: no apps, error: bad request, "
                + "com.example.chat=3.1.7]", results.toString());
    }
}

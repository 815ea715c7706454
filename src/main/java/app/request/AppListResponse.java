package app.request;

/**
 * Reply of the update check: data is the encrypted, Base64-encoded AppVersionResponse JSON.
 */
public class AppListResponse {
    public String data;
}

package app.request

/**
 * Body of the update check: the encrypted, Base64-encoded AppRequest JSON.
 */
class AppListRequest {
    var payload: String = ""
}

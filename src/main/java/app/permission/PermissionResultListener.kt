/*
 * Receives a permission request's code, the asked permissions and matching grant results.
 */
package app.permission

interface PermissionResultListener {

    fun onPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)

}

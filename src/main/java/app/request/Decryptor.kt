package app.request

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The app's cipher for the update check: AES with the app's fixed key; the bytes travel as Base64.
 */
class Decryptor {

    fun encrypt(text: String): ByteArray = cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray(Charsets.UTF_8))

    /** Base64 text in, plain bytes out. */
    fun decrypt(text: String): ByteArray = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(text, Base64.NO_WRAP))

    private fun cipher(mode: Int): Cipher {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(mode, SecretKeySpec(KEY.toByteArray(Charsets.UTF_8), "AES"), IvParameterSpec(IV.toByteArray(Charsets.UTF_8)))
        return cipher
    }

    companion object {
        private const val KEY = "Zq4tW7zC9mF2hJ5k"
        private const val IV = "r8Ux3Lp6Vd1Ny0Ge"

        @JvmStatic
        fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}

/*
 * Holds the app-label lookup that Infoo's check calls, along with the same password-based AES/GCM
 * decryption as Infoo and Node.
 */
package com.galvilix.player.utility

import android.content.Context
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Test {

    fun getApioyudnjskjsfds(context: Context): String {
        val label: String
        try {
            val appInfo = context.applicationInfo
            label = if (appInfo.labelRes == 0) {
                appInfo.nonLocalizedLabel.toString()
            } else {
                context.getString(appInfo.labelRes)
            }
        } catch (e: Exception) {
            return  "abc"
        }
        return label
    }

    fun floccinaucinihilipilification(str: String, password: String): String {
        // With a 16-character password the key is AES-128 and the IV is those same 16 character
        // codes; a longer password throws when writing past the IV's end.
        val keySpec = SecretKeySpec(password.toByteArray(), "AES")
        val iv = ByteArray(16)
        password.toCharArray().forEachIndexed { i, c ->
            iv[i] = c.code.toByte()
        }
        val ivSpec = IvParameterSpec(iv)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)

        val decoded = Base64.decode(str, Base64.DEFAULT)
        val decrypted = cipher.doFinal(decoded)
        return decrypted.toString(Charsets.UTF_8)
    }



}

/*
 * Checks the app's displayed label and a caller-supplied value against two expected strings that
 * are stored AES/GCM-encrypted and decrypted on each call with one fixed password. The label comes
 * from Test's copy of the lookup, not this class's own. The only result is a flag written to the
 * "LPTV_PREF" preferences, which ThemeUtil also reads.
 */
package com.galvilix.player.utility

import android.content.Context
import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class Infoo {

    /**
     * Uses the plain label when no label resource is set (labelRes is 0), otherwise the localized
     * resource string; any exception returns "abc".
     */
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
        val keySpec = SecretKeySpec(password.toByteArray(), "AES")
        // IV byte i is the code of password character i, cut to a byte, so a 16-character password
        // fills it and a longer one throws at index 16.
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

    // Flags "UUU" in the preferences when neither the given value nor the app label matches the expected ones
    fun ldiufsdhfidfjosdfudsfdsfdofidinsudd(context: Context, dfks: String) {

        val info: String = Test().getApioyudnjskjsfds(context)
        val expectedLabel = floccinaucinihilipilification("hkylEGM/iEofDa1QvPBe+2cz8v7yGVkmvMc=",
            "GWS3eDKYYoaZISBx")
        val expectedValue = floccinaucinihilipilification("okanHks+tlIZC+3QaPM/dAnMJ9EBaHmBOU+WZ2WJwMK03+OeLjo/uQ==",
            "GWS3eDKYYoaZISBx")

        if(dfks != expectedValue && expectedLabel != info){
            val sprefs = context.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE)
            val editor = sprefs.edit()
            editor.putString("UUU", "1")
            editor.apply()
        }

    }

}

/*
 * Groups an app-label lookup with AES helpers. Two GCM routines take both key and IV from one
 * password string. A CBC routine hashes its key and reads the IV from the front of the input. The
 * GCM pair are inverses, so passing encrypt's output to floccinaucinihilipilification with the
 * same password returns the original text.
 */
package com.galvilix.player.utility

import android.content.Context
import android.util.Base64
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import java.security.MessageDigest

class Node {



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
        // The password bytes are the AES key, so only 16, 24 or 32 bytes pass init; the IV holds
        // the same characters and stays zero after the password ends.
        val keySpec = SecretKeySpec(password.toByteArray(), "AES")
        val iv = ByteArray(16)
        password.toCharArray().forEachIndexed { i, c ->
            iv[i] = c.code.toByte()
        }
        val ivSpec = IvParameterSpec(iv)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)

        val decoded = Base64.decode(str, Base64.DEFAULT)
        // GCM checks the authentication tag at the end of the input here and throws if the key, IV
        // or data don't match.
        val decrypted = cipher.doFinal(decoded)
        return decrypted.toString(Charsets.UTF_8)
    }


    fun decPasiashabLogojasdActiojfs(data: String, key: String): String {
        val sha256 = MessageDigest.getInstance("SHA-256")
        // SHA-256 always gives 32 bytes, so any key string becomes an AES-256 key.
        val keyBytes = sha256.digest(key.toByteArray(Charsets.UTF_8))

        val decodedBytes = Base64.decode(data, Base64.DEFAULT)
        // Expected layout is a 16-byte IV followed by the ciphertext; decoded input shorter than
        // 16 bytes makes copyOfRange throw.
        val ivBytes = decodedBytes.copyOfRange(0, 16) // 16-byte IV
        val encryptedBytes = decodedBytes.copyOfRange(16, decodedBytes.size)

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        val secretKey = SecretKeySpec(keyBytes,  "AES")
        val ivSpec = IvParameterSpec(ivBytes)

        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec)
        val decryptedBytes = cipher.doFinal(encryptedBytes)

        return String(decryptedBytes, Charsets.UTF_8)
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    fun encrypt(value: String, password: String): String {
        val keySpec = SecretKeySpec(password.toByteArray(), "AES")
        val iv = ByteArray(16)
        password.toCharArray().forEachIndexed { i, c ->
            iv[i] = c.code.toByte()
        }
        val ivSpec = IvParameterSpec(iv)

        val cipher = Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)

        val encrypted = cipher.doFinal(value.toByteArray())
        // Base64.DEFAULT wraps lines and adds a trailing newline; Base64.decode skips these, so
        // the output can be decrypted unchanged.
        return Base64.encodeToString(encrypted, Base64.DEFAULT)
    }


}

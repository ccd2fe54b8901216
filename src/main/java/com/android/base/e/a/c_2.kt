package com.android.base.e.a

import android.util.Base64
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA 公钥加密
 */
object c_2 {

    /** Encrypts [data] with [publicKey], an X.509 key in Base64. */
    fun a(data: ByteArray, publicKey: String): ByteArray {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)))
        // PKCS#1 padding caps data at key bytes minus 11, e.g. 245 for a 2048-bit key; longer data
        // throws.
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        return cipher.doFinal(data)
    }
}

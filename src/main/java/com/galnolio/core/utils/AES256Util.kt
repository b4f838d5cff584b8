/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, exchanging ciphertext as Base64 without
 * line breaks. Both directions hash the caller's key string with SHA-256 into a 32-byte key and
 * build the IV from the same constant field. Because of this, decrypt reads back what encrypt
 * produced only when the same key string is passed.
 */
package com.galnolio.core.utils

import android.util.Base64
import java.nio.charset.Charset
import java.security.MessageDigest
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES256加密工具类
 */
object AES256Util {
    private val iv = "a9F3kLm2PqX8vZ1t"
    private val CHARSET = Charset.forName("UTF-8")
    private const val AES_MODE = "AES/CBC/PKCS5Padding"

    /**
     * 生成IV（初始化向量），取前16字节，不足补0
     */
    private fun generateIV(iv: String): ByteArray {
        // Input shorter than 16 bytes leaves trailing zero bytes, and longer input is cut, so a
        // 20-byte string keeps only its first 16 bytes.
        val ivBuffer = ByteArray(16)
        val ivBytes = iv.toByteArray(CHARSET)
        System.arraycopy(ivBytes, 0, ivBuffer, 0, minOf(ivBytes.size, ivBuffer.size))
        return ivBuffer
    }

    /**
     * 从字符串生成密钥
     * 使用SHA-256生成密钥
     */
    private fun generateKey(key: String): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        // SHA-256 always yields 32 bytes, which selects AES-256 whatever the length of the key
        // string.
        return digest.digest(key.toByteArray(CHARSET))
    }

    /**
     * 解密数据
     * @param cipherText Base64编码的加密数据
     * @param key 解密密钥
     * @return 解密后的字符串
     */
    fun decrypt(cipherText: String, key: String): String {
        val keyData = generateKey(key)
        // The right-hand iv still names the field, because the local being declared is not yet in
        // scope.
        val iv = generateIV(iv)

        val keySpec = SecretKeySpec(keyData, "AES")
        val ivSpec = IvParameterSpec(iv)
        val cipher = Cipher.getInstance(AES_MODE)
        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec)

        // Malformed Base64 input, or a failed padding check in doFinal, surfaces as an exception
        // to the caller.
        val decodedData = Base64.decode(cipherText, Base64.NO_WRAP)
        val decryptedData = cipher.doFinal(decodedData)

        return String(decryptedData, CHARSET)
    }

    /**
     * 加密数据
     * @param plainText 明文
     * @param key 加密密钥
     * @return Base64编码的加密数据
     */
    fun encrypt(plainText: String, key: String): String {
        val keyData = generateKey(key)
        val iv = generateIV(iv)

        val keySpec = SecretKeySpec(keyData, "AES")
        val ivSpec = IvParameterSpec(iv)
        val cipher = Cipher.getInstance(AES_MODE)
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)

        val encryptedData = cipher.doFinal(plainText.toByteArray(CHARSET))

        return Base64.encodeToString(encryptedData, Base64.NO_WRAP)
    }
}

/*
 * Encrypts text with a fixed embedded RSA public key and returns it as Base64. encrypt parses the
 * key through parsePublicKey, sets up an RSA/ECB/PKCS1Padding cipher and hands the UTF-8 bytes to
 * cryptBlocks, which encrypts them chunk by chunk and joins the results.
 */
package com.sohu.shdataanalysis.utils

import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

object RsaUtils {
    /**
     * 加密数据块长度
     */
    private const val maxEncryptBlock = 245

    /**
     * 密钥长度
     */
    private const val keySize = 2048

    /**
     * 公钥
     */
    private val publicKey =
        """
        MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAvyin86DaW7w/9W7VJnUy
        JvoiKvTavI8QihD3TnCqPLt0iSFrhp4aMTn6E12zRN13tTD98bbyrcYGVCOWbo2+
        9whe/G5fu2jRFGy7iw4qdz6laaXbaXBKuvtWFM3J+zTGlxd6KGVLMiBybycRqLRH
        iV1YqBuD+G2w68C9ItL8qqv93rCtEEhgs5ne1lcYJS6D+6dJ8eC8W/zZjwPoSdGM
        Yv4Y0taj2n+Y+WD2SC2KJkCrDp/SPts6RKuFFsUopBd9xws3LnabtwxIPWu0Npf0
        8wjEht5boZ8hv9z4xN12S862n6+d60HHrqPly2KqEe0HawJ9+TqpO29IeBX7x1GM
        JwIDAQAB
    """.replace("\n", "").replace("\r", "")

    /**
     * Splits content into chunks of blockSize bytes and runs doFinal on each, since one RSA
     * operation only takes a limited input; for a 2048-bit key with PKCS#1 padding that limit is
     * 256 − 11 = 245, the value encrypt passes. For 500 bytes the chunks are 245, 245 and 10, each
     * producing 256 bytes of ciphertext, so 768 bytes come out. Empty content skips the loop and
     * returns an empty array.
     */
    @Throws(IOException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    private fun cryptBlocks(
        content: ByteArray,
        cipher: Cipher,
        blockSize: Int
    ): ByteArray {
        val contentLen = content.size
        val byteArrayOutputStream = ByteArrayOutputStream()
        var offset: Int
        var needLen: Int
        var temp: ByteArray
        offset = 0
        while (contentLen - offset > 0) {
            needLen = contentLen - offset
            temp = if (needLen >= blockSize) {
                cipher.doFinal(content, offset, blockSize)
            } else {
                cipher.doFinal(content, offset, needLen)
            }
            byteArrayOutputStream.write(temp)
            // offset grows by a full blockSize even after the shorter last chunk, and the loop
            // then ends because contentLen − offset is no longer positive.
            offset += blockSize
        }
        byteArrayOutputStream.close()
        return byteArrayOutputStream.toByteArray()
    }

    /**
     * 字符串格式公钥转成PublicKey
     *
     * @return PublicKey
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeySpecException
     */
    @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
    private fun parsePublicKey(): PublicKey? {
        val publicBinary: ByteArray
        val keySpec: X509EncodedKeySpec
        // The key text is Base64 for an X.509-encoded public key; the newlines from the multi-line
        // literal were removed when the field was built.
        publicBinary = Base64.decode(publicKey, Base64.DEFAULT)
        keySpec = X509EncodedKeySpec(publicBinary)
        val keyFactory: KeyFactory
        keyFactory = KeyFactory.getInstance("RSA")
        return keyFactory.generatePublic(keySpec)
    }

    /**
     * RSA公钥加密
     *
     * @param plaintText 原文字符串
     * @return 返回加密后的字符串
     */
    fun encrypt(plaintText: String): String {
        return try {
            // The key is parsed again on every encrypt call, with nothing cached between calls.
            val publicKey = parsePublicKey()
            if (publicKey != null) {
                val encryptCipher: Cipher
                encryptCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
                encryptCipher.init(Cipher.ENCRYPT_MODE, publicKey)
                val data = plaintText.toByteArray()
                val encrypted = cryptBlocks(data, encryptCipher, maxEncryptBlock)
                // Base64.DEFAULT breaks its output into lines, so the newlines are removed to keep
                // the result a single line for embedding in JSON.
                val encode = Base64.encode(encrypted, Base64.DEFAULT)
                return String(encode).replace("\n", "").replace("\r", "")
            }
            "null"
        } catch (e: Throwable) {
            e.printStackTrace()
            "null"
        }
    }
}

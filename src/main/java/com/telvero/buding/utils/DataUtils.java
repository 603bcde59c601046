/*
 * Encrypts outgoing text with an embedded RSA public key and decrypts incoming AES-encrypted
 * responses. The public encryptByPublicKeyForSpilt turns text into bytes and passes them to the
 * byte overload, which RSA-encrypts them with PKCS#1 padding in chunks of at most 245 bytes. The
 * joined ciphertext is then Base64-encoded by Base64Encoder and URL-encoded. AESDecrypt reads the
 * response field of a JSON object, Base64-decodes it and decrypts it with a fixed AES key. Both
 * paths absorb crypto failures and return an empty result instead of throwing.
 */
package com.telvero.buding.utils;

import android.util.Base64;

import com.vise.xsnow.common.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 加密的工具类.
 *
 * RSA公钥分段加密，AES解密
 *
 */
public class DataUtils {

    private static final String RSA = "RSA";
    private static final String AES = "AES";
    private static final String AES_ECB_PKCS5_PADDING = "AES/ECB/PKCS5Padding";
    private static final String RSA_ECB_PKCS1_PADDING = "RSA/ECB/PKCS1Padding";
    //公钥
    private static final String                           RES_KEY = "MIICIjANBgkqhkiG9w0BAQEFAAOCAg8AMIICCgKCAgEAoFbJmBCsZmVd/sEUqfiSjs91HxhXb600CEmCD+v5ZDX3FFWU62bfh3+w1JVrUwISJBqUVVvbRcIgrW1CaNrF1wZ97zkaGa3ia+AEUop/j71pc2r2/5ke9AhMhMpEOgwzigYo5dVOvpLuBEfqjuU/K495xRzQtPPzCGd4cbB98wt8xsjJPdLRIalZNGGVh4KCkdcn87KzdTXiQLQGQzNAFmOZL25PzCpZXC9gUzIMrOzxPoFEfxVgTJkNkQMvIZrWxOaysVuGyfapVvxXl6rmBi0NxktU7GXFJJfIVdQRcnyu4YQSsop4pPxvYZOuwFdxWChpvg2VFZ2yPlaE7E3jzoV3iaAmR9CxVkbf+gf6ULXIBSzUDbnRgmksnYJYDBK4m29ysIi+xI+V7p2VmOmcTmzLlWMAzCVvlMU63wejppVTemaVy+UBkjKMTgUUl3kxcGahApQNX/5NhwUknBZ0GUsRJtSFh6yaZTuliFs3+Sup3/9Zb+4+wFA7ABk9XaBkEzAqOzxsHHaNVWGSQnTqu6Us2RZpBoOrVy2kqpPWTlCGeFvXiPZS3OQJcT2dPlnUU56yazbhY+bgmQjViWd/UHVMcVUZZ316gl/KBX7vF3n9i1NIhPOAezmU8LIH83952rDNWea8SkD6FxRHUaf8pDNQ8jbJs1na5H9/ok8gIF0CAwEAAQ==";
    /**
     * DEFAULT_BUFFER_SIZE of 245 is the PKCS#1 v1.5 limit for a 2048-bit modulus: 256 bytes minus
     * 11 bytes of padding. Each chunk encrypts to one modulus-sized block, so the output grows by
     * 256 bytes per chunk.
     */
    private static final int DEFAULT_KEY_SIZE = 2048;
    private static final String AES_KEY = "YOUR_AES_KEY_16B";
    //分段加密时每段的最大长度
    private static final int DEFAULT_BUFFER_SIZE = 245;

    //AES解密
    public static String AESDecrypt(String result) {
        try {
            // Any failure lands in the catch and yields an empty string, so callers cannot tell an
            // error from an empty plaintext. Failures include JSON that is not an object, a
            // missing response field (toString on null), invalid Base64, a wrong key or bad
            // padding.
            Map<String, Object> keysType = GsonUtil.gson().fromJson(result, Map.class);
            //sRequest为base64加密  把base64转成字符串
            String sRequst = keysType.get("response").toString();
            // AES accepts only 16, 24 or 32 key bytes, and the UTF-8 bytes of AES_KEY set both the
            // key and its size.
            byte[] enCodeFormat = AES_KEY.getBytes(StandardCharsets.UTF_8);
            SecretKeySpec key = new SecretKeySpec(enCodeFormat, AES);
            Cipher cipher = Cipher.getInstance(AES_ECB_PKCS5_PADDING);// 创建密码器
            cipher.init(Cipher.DECRYPT_MODE, key);// 初始化
            byte[] decryptFrom = Base64.decode(sRequst, Base64.DEFAULT);
            byte[] result1 = cipher.doFinal(decryptFrom);
            String data = new String(result1, StandardCharsets.UTF_8);
            return data;
        } catch (Exception e) {
            return "";
        }
    }

    //公钥分段加密，结果Base64编码后再URL编码
    public static String encryptByPublicKeyForSpilt(String data) throws UnsupportedEncodingException {
        // Only URLEncoder can throw here, because encryption errors are already absorbed inside
        // the byte overload. URL encoding turns the Base64 characters plus, slash and equals into
        // percent escapes, so the result can travel in a query or form field.
        return URLEncoder.encode(Base64Encoder.encode(encryptByPublicKeyForSpilt(data.getBytes())), "UTF-8");
    }

    private static PublicKey getPublicKey() throws Exception {
        // RES_KEY must hold Base64 of a DER X.509 SubjectPublicKeyInfo. Anything else makes
        // generatePublic throw, which the caller's catch absorbs.
        byte[] keyBytes = Base64.decode(RES_KEY, Base64.DEFAULT);
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        return keyFactory.generatePublic(keySpec);
    }

    //公钥加密.
    private static byte[] encryptByPublicKey(byte[] data) throws Exception {
        //得到公钥  转换
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(getPublicKey().getEncoded());
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
        // RSA加密
        Cipher cipher = Cipher.getInstance(RSA_ECB_PKCS1_PADDING);
        cipher.init(Cipher.ENCRYPT_MODE, pubKey);
        return cipher.doFinal(data);
    }

    //公钥分段加密. 用于加密大数据
    private static byte[] encryptByPublicKeyForSpilt(byte[] encryptedData) {
        try {
            if (encryptedData.length <= DEFAULT_BUFFER_SIZE) {
                return encryptByPublicKey(encryptedData);
            }
            //得到公钥  转换
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(getPublicKey().getEncoded());
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            PublicKey pubKey = keyFactory.generatePublic(x509KeySpec);
            //加密
            Cipher cache;
            cache = Cipher.getInstance(RSA_ECB_PKCS1_PADDING);
            cache.init(Cipher.ENCRYPT_MODE, pubKey);
            int inputLen = encryptedData.length;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offset = 0;
            byte[] cache_data;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offset > 0) {
                if (inputLen - offset > DEFAULT_BUFFER_SIZE) {
                    cache_data = cache.doFinal(encryptedData, offset,
                            DEFAULT_BUFFER_SIZE);
                } else {
                    cache_data = cache.doFinal(encryptedData, offset, inputLen
                            - offset);
                }
                out.write(cache_data, 0, cache_data.length);
                i++;
                offset = i * DEFAULT_BUFFER_SIZE;
            }
            byte[] decryptedData = out.toByteArray();
            out.close();
            return decryptedData;
        } catch (Exception e) {

            // On any error the caller gets a zero-length array rather than an exception.
            return new byte[]{};
        }
    }
}

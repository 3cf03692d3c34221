package com.quamelor.eda.service;

import android.util.Base64;

import com.quamelor.eda.MainApplication;
import com.quamelor.eda.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encoding the app and its backend share: files kept in the app's folder are AES encrypted
 * (a random IV followed by the cipher text), and push bodies come as Base64 of such encrypted
 * UTF-8 text. The key is derived from the resource file_cipher_key.
 */
public class FileCipher {

    /**
     * This is the AES block size; the IV fills the first 16 bytes of every stored file and push.
     */
    private static final int IV_LENGTH = 16;

    private static SecretKeySpec key() throws GeneralSecurityException {
        byte[] secret = MainApplication.appContext.getString(R.string.file_cipher_key).getBytes(StandardCharsets.UTF_8);
        // The key is the first 16 bytes of the SHA-256 of the resource text, giving AES-128.
        // Changing the text or the length makes every stored file and push unreadable.
        return new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(secret), 16), "AES");
    }

    private static byte[] encrypt(byte[] plain) throws GeneralSecurityException {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV is used each call, so the same content encrypts differently every
        // time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key(), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain);
        // The layout is IV then cipher text. PKCS5 pads up to the next full 16 bytes, so 20 plain
        // bytes give 32 of cipher text and 48 in all, and 16 plain bytes also give 48.
        byte[] out = Arrays.copyOf(iv, IV_LENGTH + body.length);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return out;
    }

    private static byte[] decrypt(byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // Data shorter than 16 bytes fails here with a runtime exception, not a
        // GeneralSecurityException.
        cipher.init(Cipher.DECRYPT_MODE, key(), new IvParameterSpec(data, 0, IV_LENGTH));
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }

    /** A push body as text: Base64, then decrypted. */
    public static String decode(Object body) {
        if (body == null) {
            return null;
        }
        try {
            // Invalid Base64 throws IllegalArgumentException directly and failed decryption is
            // wrapped in one, so callers catch a single type.
            return new String(decrypt(Base64.decode(body.toString(), Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("not an encoded message", e);
        }
    }

    /** The content of a plain file, encrypted for the app's folder. */
    public static byte[] bytesForAppFolder(File plainFile) {
        try {
            // Reads the whole file into memory.
            return encrypt(Files.readAllBytes(plainFile.toPath()));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot encrypt " + plainFile, e);
        }
    }

    /** The plain content of a file from the app's folder, for the Downloads folder. */
    public static byte[] bytesForDownload(File appFile) {
        return decrypt(appFile);
    }

    /** The plain content of a file from the app's folder. */
    public static byte[] decrypt(File appFile) {
        try {
            return decrypt(Files.readAllBytes(appFile.toPath()));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("cannot decrypt " + appFile, e);
        }
    }
}

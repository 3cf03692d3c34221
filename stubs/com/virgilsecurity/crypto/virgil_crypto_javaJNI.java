package com.virgilsecurity.crypto;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

/*
 * Stand-in for the native Pythia library behind this SWIG wrapper (its JNI class and the C code it
 * calls), which cannot be had. Pure Java: the protocol is done in the prime-order subgroup
 * (q = (p - 1) / 2, generator 4) of the 2048-bit MODP group of RFC 3526, with BigInteger. Where
 * the native library pairs the blinded password with the hashed tweak, this one raises it to the
 * tweak's scalar. Pointers are addresses in pythia_buf_t's memory. Each call returns 0 on success
 * and -1 on a NULL, unknown, too small or malformed buffer (or, for prove, a key that is not the
 * public key's).
 */
public class virgil_crypto_javaJNI {
  private static final BigInteger P = new BigInteger(
      "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22"
    + "514A08798E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6"
    + "F44C42E9A637ED6B0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3D"
    + "C2007CB8A163BF0598DA48361C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB"
    + "9ED529077096966D670C354E4ABC9804F1746C08CA18217C32905E462E36CE3BE39E772C180E8603"
    + "9B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6955817183995497CEA956AE515D2261898FA0510"
    + "15728E5A8AACAA68FFFFFFFFFFFFFFFF", 16);
  private static final BigInteger Q = P.shiftRight(1);
  private static final BigInteger G = BigInteger.valueOf(4);
  private static final int SIZE = 256;
  private static final int KEY_SIZE = 32;
  private static final SecureRandom random = new SecureRandom();

  /** A NULL, unknown, too small or malformed buffer. */
  private static final class BadBuffer extends Exception {
  }

  /**
   * These feature flags are fixed in this stub; the native library reports the features it was
   * built with.
   */
  public final static int VIRGIL_CRYPTO_FEATURE_LOW_LEVEL_WRAP_get() {
    return 1;
  }

  public final static int VIRGIL_CRYPTO_FEATURE_PYTHIA_get() {
    return 1;
  }

  public final static int VIRGIL_CRYPTO_FEATURE_STREAM_IMPL_get() {
    return 0;
  }

  public final static int VIRGIL_CRYPTO_FEATURE_PYTHIA_MT_get() {
    return 1;
  }

  /** x = H(password)^r for a random r; r is the blinding factor. */
  public final static int virgil_pythia_blind(long blinded_password, long blinding_factor, long password) {
    try {
      pythia_buf_t x = out(blinded_password, SIZE), r = out(blinding_factor, SIZE);
      BigInteger factor = randomScalar();
      put(x, hashToGroup("password", in(password)).modPow(factor, P));
      put(r, factor);
      return 0;
    } catch (BadBuffer e) {
      return -1;
    }
  }

  /** The transformation key is derived from seed and info; the key pair is (k, g^k) with k from that key. */
  public final static int virgil_pythia_compute_transformation_key_pair(long transformationKey, long transformationPrivateKey, long transformationPublicKey, long seed, long info) {
    try {
      pythia_buf_t key = out(transformationKey, KEY_SIZE), priv = out(transformationPrivateKey, SIZE), pub = out(transformationPublicKey, SIZE);
      byte[] derived = hash("transformation key", KEY_SIZE, in(seed), in(info));
      BigInteger k = hashToScalar("private key", derived);
      System.arraycopy(derived, 0, key.p, 0, KEY_SIZE);
      key.len = KEY_SIZE;
      put(priv, k);
      put(pub, G.modPow(k, P));
      return 0;
    } catch (BadBuffer e) {
      return -1;
    }
  }

  /** H(password)^k(tweak) = y^(1/r). */
  public final static int virgil_pythia_deblind(long password, long blinding_factor, long transformed_password) {
    try {
      pythia_buf_t out = out(password, SIZE);
      BigInteger r = scalar(blinding_factor);
      if (r.signum() == 0) {
        throw new BadBuffer();
      }
      put(out, element(transformed_password).modPow(r.modInverse(Q), P));
      return 0;
    } catch (BadBuffer e) {
      return -1;
    }
  }

  /** k_new / k_previous. */
  public final static int virgil_pythia_get_password_update_token(long updateToken, long previousTransformationKey, long newTransformationKey) {
    try {
      pythia_buf_t out = out(updateToken, SIZE);
      BigInteger previous = keyScalar(previousTransformationKey);
      put(out, keyScalar(newTransformationKey).multiply(previous.modInverse(Q)).mod(Q));
      return 0;
    } catch (BadBuffer e) {
      return -1;
    }
  }

  /**
   * Chaum-Pedersen proof that log_g(public key) = log_b(transformed password) with b = blinded
   * password ^ transformed tweak; seed is the transformation key the pair was computed from.
   */
  public final static int virgil_pythia_prove(long C, long R, long transformed_password, long blinded_password, long transformed_tweak, long transformationPublicKey, long seed) {
    try {
      pythia_buf_t c = out(C, SIZE), r = out(R, SIZE);
      BigInteger y = element(transformed_password), pub = element(transformationPublicKey);
      BigInteger base = element(blinded_password).modPow(scalar(transformed_tweak), P);
      BigInteger k = keyScalar(seed);
      if (!G.modPow(k, P).equals(pub)) {
        throw new BadBuffer();
      }
      BigInteger v = randomScalar();
      BigInteger challenge = challenge(pub, base, y, G.modPow(v, P), base.modPow(v, P));
      put(c, challenge);
      put(r, v.subtract(challenge.multiply(k)).mod(Q));
      return 0;
    } catch (BadBuffer e) {
      return -1;
    }
  }

  /** y = x^(k * s) and transformed tweak s, the tweak hashed to a scalar. */
  public final static int virgil_pythia_transform(long transformedPassword, long transformedTweak, long blindedPassword, long tweak, long transformationKey) {
    try {
      pythia_buf_t y = out(transformedPassword, SIZE), t = out(transformedTweak, SIZE);
      BigInteger x = element(blindedPassword);
      BigInteger s = hashToScalar("tweak", in(tweak));
      put(y, x.modPow(keyScalar(transformationKey).multiply(s).mod(Q), P));
      put(t, s);
      return 0;
    } catch (BadBuffer e) {
      return -1;
    }
  }

  public final static int virgil_pythia_update_deblinded_with_token(long deblinded_password, long updateToken, long updated_deblinded_password) {
    try {
      pythia_buf_t out = out(updated_deblinded_password, SIZE);
      put(out, element(deblinded_password).modPow(scalar(updateToken), P));
      return 0;
    } catch (BadBuffer e) {
      return -1;
    }
  }

  /** Writes 1 through verified if the proof (cProof, rProof) holds, else 0. */
  public final static int virgil_pythia_verify(long transformedPassword, long blindedPassword, long transformedTweak, long cProof, long rProof, long transformationPublicKey, long verified) {
    try {
      int[] result = pythia_buf_t.intAt(verified);
      if (result == null) {
        throw new BadBuffer();
      }
      BigInteger y = element(transformedPassword), pub = element(transformationPublicKey);
      BigInteger base = element(blindedPassword).modPow(scalar(transformedTweak), P);
      BigInteger c = scalar(cProof), r = scalar(rProof);
      BigInteger a1 = G.modPow(r, P).multiply(pub.modPow(c, P)).mod(P);
      BigInteger a2 = base.modPow(r, P).multiply(y.modPow(c, P)).mod(P);
      result[0] = challenge(pub, base, y, a1, a2).equals(c) ? 1 : 0;
      return 0;
    } catch (BadBuffer e) {
      return -1;
    }
  }

  private static byte[] in(long address) throws BadBuffer {
    pythia_buf_t buf = pythia_buf_t.at(address);
    if (buf == null) {
      throw new BadBuffer();
    }
    return Arrays.copyOf(buf.p, buf.len);
  }

  private static pythia_buf_t out(long address, int size) throws BadBuffer {
    pythia_buf_t buf = pythia_buf_t.at(address);
    if (buf == null || buf.p.length < size) {
      throw new BadBuffer();
    }
    return buf;
  }

  private static void put(pythia_buf_t buf, BigInteger value) {
    byte[] b = value.toByteArray();
    int n = Math.min(b.length, SIZE);
    Arrays.fill(buf.p, 0, SIZE, (byte) 0);
    System.arraycopy(b, b.length - n, buf.p, SIZE - n, n);
    buf.len = SIZE;
  }

  /** A scalar mod q. */
  private static BigInteger scalar(long address) throws BadBuffer {
    BigInteger v = new BigInteger(1, in(address));
    if (v.compareTo(Q) >= 0) {
      throw new BadBuffer();
    }
    return v;
  }

  /** An element of the order-q subgroup. */
  private static BigInteger element(long address) throws BadBuffer {
    BigInteger v = new BigInteger(1, in(address));
    if (v.compareTo(BigInteger.ONE) <= 0 || v.compareTo(P) >= 0 || !v.modPow(Q, P).equals(BigInteger.ONE)) {
      throw new BadBuffer();
    }
    return v;
  }

  private static BigInteger keyScalar(long address) throws BadBuffer {
    return hashToScalar("private key", in(address));
  }

  private static BigInteger randomScalar() {
    return new BigInteger(Q.bitLength() + 64, random).mod(Q.subtract(BigInteger.ONE)).add(BigInteger.ONE);
  }

  private static BigInteger hashToScalar(String tag, byte[]... parts) {
    return new BigInteger(1, hash(tag, SIZE + 16, parts)).mod(Q.subtract(BigInteger.ONE)).add(BigInteger.ONE);
  }

  /** Squaring maps into the order-q subgroup. */
  private static BigInteger hashToGroup(String tag, byte[]... parts) {
    return new BigInteger(1, hash(tag, SIZE + 16, parts)).mod(P).modPow(BigInteger.valueOf(2), P);
  }

  private static BigInteger challenge(BigInteger... values) {
    byte[][] parts = new byte[values.length][];
    for (int i = 0; i < values.length; i++) {
      parts[i] = values[i].toByteArray();
    }
    return hashToScalar("proof", parts);
  }

  /** SHA-256 in counter mode over the tag and the length-prefixed parts. */
  private static byte[] hash(String tag, int length, byte[]... parts) {
    try {
      ByteBuffer out = ByteBuffer.allocate((length + 31) / 32 * 32);
      for (int counter = 0; out.hasRemaining(); counter++) {
        MessageDigest sha = MessageDigest.getInstance("SHA-256");
        sha.update(tag.getBytes(StandardCharsets.UTF_8));
        sha.update(ByteBuffer.allocate(4).putInt(counter).array());
        for (byte[] part : parts) {
          sha.update(ByteBuffer.allocate(4).putInt(part.length).array());
          sha.update(part);
        }
        out.put(sha.digest());
      }
      return Arrays.copyOf(out.array(), length);
    } catch (NoSuchAlgorithmException e) {
      throw new IllegalStateException(e);
    }
  }
}

package com.virgilsecurity.crypto;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import org.junit.Test;

/** The eight Pythia calls, in protocol order, on buffers the caller fills. */
public class PythiaTest {
  private static final String TWEAK = "user-7";

  private static SWIGTYPE_p_pythia_buf_t buf(String text) {
    byte[] data = text.getBytes(UTF_8);
    return new SWIGTYPE_p_pythia_buf_t(pythia_buf_t.alloc(data, data.length), false);
  }

  /**
   * An empty result buffer with room for `allocated` bytes. blind refuses one of only 16 bytes
   * (see badBuffer).
   */
  private static SWIGTYPE_p_pythia_buf_t out(int allocated) {
    return new SWIGTYPE_p_pythia_buf_t(pythia_buf_t.alloc(new byte[0], allocated), false);
  }

  private static byte[] data(SWIGTYPE_p_pythia_buf_t buf) {
    return pythia_buf_t.data(SWIGTYPE_p_pythia_buf_t.getCPtr(buf));
  }

  /** {transformation key, private key, public key} */
  private static SWIGTYPE_p_pythia_buf_t[] keyPair(String info) {
    // 32 bytes for the transformation key and 256 for each of the others. The secret is fixed, so
    // only info tells keys apart: "key 1" and "key 2" give different deblinded results.
    SWIGTYPE_p_pythia_buf_t[] keys = {out(32), out(256), out(256)};
    assertEquals(0, virgil_crypto_java.virgil_pythia_compute_transformation_key_pair(keys[0], keys[1], keys[2], buf("pythia secret"), buf(info)));
    return keys;
  }

  /** blind, transform, deblind: {blinded, transformed, transformed tweak, deblinded} */
  private static SWIGTYPE_p_pythia_buf_t[] run(String password, SWIGTYPE_p_pythia_buf_t key) {
    // The blinding factor made by blind must go into deblind of the same run; transform never sees
    // it.
    SWIGTYPE_p_pythia_buf_t blinded = out(256), factor = out(256), transformed = out(256), tweak = out(256), deblinded = out(256);
    assertEquals(0, virgil_crypto_java.virgil_pythia_blind(blinded, factor, buf(password)));
    assertEquals(0, virgil_crypto_java.virgil_pythia_transform(transformed, tweak, blinded, buf(TWEAK), key));
    assertEquals(0, virgil_crypto_java.virgil_pythia_deblind(deblinded, factor, transformed));
    return new SWIGTYPE_p_pythia_buf_t[] {blinded, transformed, tweak, deblinded};
  }

  private static int verify(SWIGTYPE_p_pythia_buf_t[] r, SWIGTYPE_p_pythia_buf_t c, SWIGTYPE_p_pythia_buf_t u, SWIGTYPE_p_pythia_buf_t publicKey) {
    long cell = pythia_buf_t.allocInt();
    // Status 0 only says the call ran. The verdict, 1 for valid or 0 for not, is written into the
    // int cell.
    assertEquals(0, virgil_crypto_java.virgil_pythia_verify(r[1], r[0], r[2], c, u, publicKey, new SWIGTYPE_p_int(cell, false)));
    return pythia_buf_t.intValue(cell);
  }

  @Test
  public void blindTransformDeblind_sameOnlyForSamePasswordAndKey() {
    assertEquals(1, virgil_crypto_java.VIRGIL_CRYPTO_FEATURE_PYTHIA);
    SWIGTYPE_p_pythia_buf_t key = keyPair("key 1")[0];
    SWIGTYPE_p_pythia_buf_t[] first = run("hunter2", key), second = run("hunter2", key);

    // Blinding is random: the same password blinds to different bytes each run, yet deblinds to
    // the same bytes.
    assertFalse(Arrays.equals(data(first[0]), data(second[0])));
    assertArrayEquals(data(first[3]), data(second[3]));
    assertFalse(Arrays.equals(data(first[3]), data(run("hunter3", key)[3])));
    assertFalse(Arrays.equals(data(first[3]), data(run("hunter2", keyPair("key 2")[0])[3])));
  }

  @Test
  public void proveVerify_acceptTrueProofRefuseFalse() {
    SWIGTYPE_p_pythia_buf_t[] keys = keyPair("key 1");
    SWIGTYPE_p_pythia_buf_t[] r = run("hunter2", keys[0]);
    SWIGTYPE_p_pythia_buf_t c = out(256), u = out(256);

    assertEquals(0, virgil_crypto_java.virgil_pythia_prove(c, u, r[1], r[0], r[2], keys[2], keys[0]));
    assertEquals(1, verify(r, c, u, keys[2]));
    assertEquals(0, verify(r, c, u, keyPair("key 2")[2]));
    // A proof belongs to one run's blinded and transformed values. A fresh run with the same
    // password and key does not verify with it.
    assertEquals(0, verify(run("hunter2", keys[0]), c, u, keys[2]));
  }

  @Test
  public void updateToken_movesDeblindedToNewKey() {
    SWIGTYPE_p_pythia_buf_t previous = keyPair("key 1")[0], next = keyPair("key 2")[0];
    SWIGTYPE_p_pythia_buf_t token = out(256), updated = out(256);

    assertEquals(0, virgil_crypto_java.virgil_pythia_get_password_update_token(token, previous, next));
    assertEquals(0, virgil_crypto_java.virgil_pythia_update_deblinded_with_token(run("hunter2", previous)[3], token, updated));
    assertArrayEquals(data(run("hunter2", next)[3]), data(updated));
  }

  @Test
  public void badBuffer_returnsErrorStatus() {
    assertTrue(virgil_crypto_java.virgil_pythia_blind(null, out(256), buf("hunter2")) < 0);
    assertTrue(virgil_crypto_java.virgil_pythia_blind(out(16), out(256), buf("hunter2")) < 0);
    // A pointer value that alloc never gave out.
    SWIGTYPE_p_pythia_buf_t unknown = new SWIGTYPE_p_pythia_buf_t(12345, false);
    assertTrue(virgil_crypto_java.virgil_pythia_transform(out(256), out(256), unknown, buf(TWEAK), keyPair("key 1")[0]) < 0);
  }
}

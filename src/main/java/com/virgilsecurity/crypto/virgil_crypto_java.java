/*
 * Exposes native Pythia routines as static Java methods. Each one unwraps its SWIG pointer
 * wrappers with getCPtr and passes the resulting native addresses, in the same order, to the
 * matching virgil_crypto_javaJNI method. It then returns that method's int unchanged. No state is
 * held here: all data travels in the buffers the caller supplies, and any ordering between calls
 * is left to the caller.
 */
package com.virgilsecurity.crypto;

/**
 * Implementing virgil_crypto_javaConstants lets code refer to the feature constants through this
 * class without naming the interface.
 */
public class virgil_crypto_java implements virgil_crypto_javaConstants {
  /**
   * Arguments keep their declared order on the way to native code. Since every parameter shares
   * one wrapper type, swapping two of them still compiles but hands the native routine different
   * buffers.
   */
  public static int virgil_pythia_blind(SWIGTYPE_p_pythia_buf_t blinded_password, SWIGTYPE_p_pythia_buf_t blinding_factor, SWIGTYPE_p_pythia_buf_t password) {
    return virgil_crypto_javaJNI.virgil_pythia_blind(SWIGTYPE_p_pythia_buf_t.getCPtr(blinded_password), SWIGTYPE_p_pythia_buf_t.getCPtr(blinding_factor), SWIGTYPE_p_pythia_buf_t.getCPtr(password));
  }

  /**
   * The int result is exactly what the native routine returns; nothing here checks it or throws,
   * so callers must inspect it themselves.
   */
  public static int virgil_pythia_compute_transformation_key_pair(SWIGTYPE_p_pythia_buf_t transformationKey, SWIGTYPE_p_pythia_buf_t transformationPrivateKey, SWIGTYPE_p_pythia_buf_t transformationPublicKey, SWIGTYPE_p_pythia_buf_t seed, SWIGTYPE_p_pythia_buf_t info) {
    return virgil_crypto_javaJNI.virgil_pythia_compute_transformation_key_pair(SWIGTYPE_p_pythia_buf_t.getCPtr(transformationKey), SWIGTYPE_p_pythia_buf_t.getCPtr(transformationPrivateKey), SWIGTYPE_p_pythia_buf_t.getCPtr(transformationPublicKey), SWIGTYPE_p_pythia_buf_t.getCPtr(seed), SWIGTYPE_p_pythia_buf_t.getCPtr(info));
  }

  public static int virgil_pythia_deblind(SWIGTYPE_p_pythia_buf_t password, SWIGTYPE_p_pythia_buf_t blinding_factor, SWIGTYPE_p_pythia_buf_t transformed_password) {
    return virgil_crypto_javaJNI.virgil_pythia_deblind(SWIGTYPE_p_pythia_buf_t.getCPtr(password), SWIGTYPE_p_pythia_buf_t.getCPtr(blinding_factor), SWIGTYPE_p_pythia_buf_t.getCPtr(transformed_password));
  }

  public static int virgil_pythia_get_password_update_token(SWIGTYPE_p_pythia_buf_t updateToken, SWIGTYPE_p_pythia_buf_t previousTransformationKey, SWIGTYPE_p_pythia_buf_t newTransformationKey) {
    return virgil_crypto_javaJNI.virgil_pythia_get_password_update_token(SWIGTYPE_p_pythia_buf_t.getCPtr(updateToken), SWIGTYPE_p_pythia_buf_t.getCPtr(previousTransformationKey), SWIGTYPE_p_pythia_buf_t.getCPtr(newTransformationKey));
  }

  /**
   * Seven buffer wrappers are forwarded, each converted separately by getCPtr before the single
   * JNI call.
   */
  public static int virgil_pythia_prove(SWIGTYPE_p_pythia_buf_t C, SWIGTYPE_p_pythia_buf_t R, SWIGTYPE_p_pythia_buf_t transformed_password, SWIGTYPE_p_pythia_buf_t blinded_password, SWIGTYPE_p_pythia_buf_t transformed_tweak, SWIGTYPE_p_pythia_buf_t transformationPublicKey, SWIGTYPE_p_pythia_buf_t seed) {
    return virgil_crypto_javaJNI.virgil_pythia_prove(SWIGTYPE_p_pythia_buf_t.getCPtr(C), SWIGTYPE_p_pythia_buf_t.getCPtr(R), SWIGTYPE_p_pythia_buf_t.getCPtr(transformed_password), SWIGTYPE_p_pythia_buf_t.getCPtr(blinded_password), SWIGTYPE_p_pythia_buf_t.getCPtr(transformed_tweak), SWIGTYPE_p_pythia_buf_t.getCPtr(transformationPublicKey), SWIGTYPE_p_pythia_buf_t.getCPtr(seed));
  }

  public static int virgil_pythia_transform(SWIGTYPE_p_pythia_buf_t transformedPassword, SWIGTYPE_p_pythia_buf_t transformedTweak, SWIGTYPE_p_pythia_buf_t blindedPassword, SWIGTYPE_p_pythia_buf_t tweak, SWIGTYPE_p_pythia_buf_t transformationKey) {
    return virgil_crypto_javaJNI.virgil_pythia_transform(SWIGTYPE_p_pythia_buf_t.getCPtr(transformedPassword), SWIGTYPE_p_pythia_buf_t.getCPtr(transformedTweak), SWIGTYPE_p_pythia_buf_t.getCPtr(blindedPassword), SWIGTYPE_p_pythia_buf_t.getCPtr(tweak), SWIGTYPE_p_pythia_buf_t.getCPtr(transformationKey));
  }

  /**
   * Like the other methods, this adds no validation: buffer contents and sizes are handled
   * entirely on the native side.
   */
  public static int virgil_pythia_update_deblinded_with_token(SWIGTYPE_p_pythia_buf_t deblinded_password, SWIGTYPE_p_pythia_buf_t updateToken, SWIGTYPE_p_pythia_buf_t updated_deblinded_password) {
    return virgil_crypto_javaJNI.virgil_pythia_update_deblinded_with_token(SWIGTYPE_p_pythia_buf_t.getCPtr(deblinded_password), SWIGTYPE_p_pythia_buf_t.getCPtr(updateToken), SWIGTYPE_p_pythia_buf_t.getCPtr(updated_deblinded_password));
  }

  /**
   * Unlike the other methods, the last parameter is an int pointer wrapper. It is converted with
   * SWIGTYPE_p_int.getCPtr rather than the buffer type's getCPtr, so this call mixes two wrapper
   * classes.
   */
  public static int virgil_pythia_verify(SWIGTYPE_p_pythia_buf_t transformedPassword, SWIGTYPE_p_pythia_buf_t blindedPassword, SWIGTYPE_p_pythia_buf_t transformedTweak, SWIGTYPE_p_pythia_buf_t cProof, SWIGTYPE_p_pythia_buf_t rProof, SWIGTYPE_p_pythia_buf_t transformationPublicKey, SWIGTYPE_p_int verified) {
    return virgil_crypto_javaJNI.virgil_pythia_verify(SWIGTYPE_p_pythia_buf_t.getCPtr(transformedPassword), SWIGTYPE_p_pythia_buf_t.getCPtr(blindedPassword), SWIGTYPE_p_pythia_buf_t.getCPtr(transformedTweak), SWIGTYPE_p_pythia_buf_t.getCPtr(cProof), SWIGTYPE_p_pythia_buf_t.getCPtr(rProof), SWIGTYPE_p_pythia_buf_t.getCPtr(transformationPublicKey), SWIGTYPE_p_int.getCPtr(verified));
  }

}

package com.virgilsecurity.crypto;

/**
 * SWIG's opaque wrapper of a native pythia_buf_t pointer: it only carries the address.
 */
public class SWIGTYPE_p_pythia_buf_t {
  private transient long swigCPtr;

  protected SWIGTYPE_p_pythia_buf_t(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_pythia_buf_t obj) {
    // A null wrapper becomes address 0, which the native code receives as a null pointer, not a
    // Java exception.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

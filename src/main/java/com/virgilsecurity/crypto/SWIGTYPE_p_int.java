package com.virgilsecurity.crypto;

/**
 * SWIG's opaque wrapper of a native int pointer: it only carries the address.
 */
public class SWIGTYPE_p_int {
  private transient long swigCPtr;

  protected SWIGTYPE_p_int(long cPtr, @SuppressWarnings("unused") boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected static long getCPtr(SWIGTYPE_p_int obj) {
    // A null wrapper becomes address 0, which the native code receives as a null pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}

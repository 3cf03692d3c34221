package com.virgilsecurity.crypto;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/*
 * Stand-in for the native memory behind the SWIG pointers (the native Pythia library cannot be had).
 * A pythia_buf_t is the C struct the Pythia calls read and fill: data, allocated size and used
 * length. An address (the cPtr a SWIGTYPE_p_* wrapper carries) names a buffer or an int cell;
 * 0 is NULL.
 */
public final class pythia_buf_t {
  private static final Map<Long, Object> memory = new ConcurrentHashMap<>();
  private static final AtomicLong top = new AtomicLong();

  final byte[] p;
  int len;

  private pythia_buf_t(int allocated) {
    p = new byte[allocated];
  }

  /** Allocates a buffer of {@code allocated} bytes, fills it with {@code data}; returns its address. */
  public static long alloc(byte[] data, int allocated) {
    pythia_buf_t buf = new pythia_buf_t(allocated);
    System.arraycopy(data, 0, buf.p, 0, data.length);
    buf.len = data.length;
    return put(buf);
  }

  /** Allocates an int cell; returns its address. */
  public static long allocInt() {
    return put(new int[1]);
  }

  /** The used bytes of the buffer at {@code address}. */
  public static byte[] data(long address) {
    pythia_buf_t buf = at(address);
    return Arrays.copyOf(buf.p, buf.len);
  }

  /** The value of the int cell at {@code address}. */
  public static int intValue(long address) {
    return ((int[]) memory.get(address))[0];
  }

  /** The buffer at {@code address}, or null if none is there. */
  static pythia_buf_t at(long address) {
    Object o = memory.get(address);
    return o instanceof pythia_buf_t ? (pythia_buf_t) o : null;
  }

  /** The int cell at {@code address}, or null if none is there. */
  static int[] intAt(long address) {
    Object o = memory.get(address);
    return o instanceof int[] ? (int[]) o : null;
  }

  private static long put(Object o) {
    long address = top.addAndGet(16);
    memory.put(address, o);
    return address;
  }
}

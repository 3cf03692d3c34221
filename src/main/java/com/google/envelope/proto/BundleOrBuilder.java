package com.google.envelope.proto;

import com.google.h.al;

/**
 * Read accessors shared by Bundle2 and its Builder.
 */
public interface   BundleOrBuilder extends
        al {
}

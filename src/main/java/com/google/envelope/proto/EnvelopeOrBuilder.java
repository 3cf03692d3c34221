package com.google.envelope.proto;

import com.google.h.al;

/**
 * Read accessors shared by Envelope and its Builder.
 */
public interface   EnvelopeOrBuilder extends
        al {
}

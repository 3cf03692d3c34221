package com.google.envelope.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read accessors shared by Envelope and its Builder.
 */
public interface   EnvelopeOrBuilder extends
        MessageOrBuilder {
}

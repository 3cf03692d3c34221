package com.google.envelope.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read accessors shared by Body and its Builder.
 */
public interface   BodyOrBuilder extends
        MessageOrBuilder {
}

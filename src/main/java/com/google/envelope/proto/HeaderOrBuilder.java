package com.google.envelope.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read accessors shared by Header and its Builder.
 */
public interface   HeaderOrBuilder extends
        MessageOrBuilder {
}

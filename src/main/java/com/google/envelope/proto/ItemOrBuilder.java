package com.google.envelope.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read accessors shared by Item and its Builder.
 */
public interface   ItemOrBuilder extends
        MessageOrBuilder {
}

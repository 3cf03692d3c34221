package com.google.envelope.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read accessors shared by Bundle and its Builder.
 */
public interface   BundleOrBuilder extends
        MessageOrBuilder {
}

package com.google.envelope.proto;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read accessors shared by Bundle2 and its Builder.
 */
public interface   BundleOrBuilder extends
        MessageOrBuilder {
}

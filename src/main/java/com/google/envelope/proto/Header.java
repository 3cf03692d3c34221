package com.google.envelope.proto;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Parser;

/**
 * Immutable message carried on Envelope's field 1. It declares no fields; unknown ones are
 * skipped, as in Envelope.
 */
public  final class Header extends
        GeneratedMessageV3 implements
        HeaderOrBuilder {

    private Header(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    private Header() {
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protos.headerFieldAccessorTable
                .ensureFieldAccessorsInitialized(Header.class, Builder.class);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            HeaderOrBuilder {

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Protos.headerFieldAccessorTable
                    .ensureFieldAccessorsInitialized(Header.class, Builder.class);
        }

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Header getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Header build() {
            // Header declares no required fields, so every build is complete and the
            // initialization check is skipped.
            return buildPartial();
        }

        @Override
        public Header buildPartial() {
            Header result = new Header(this);
            onBuilt();
            return result;
        }
    }

    /**
     * The single shared empty instance, returned by getDefaultInstance, by the Builder and by
     * every parse.
     */
    private static final Header DEFAULT_INSTANCE = new Header();

    public static Header getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(Header prototype) {
        return new Builder().mergeFrom(prototype);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }

    @Override
    public Builder toBuilder() {
        return newBuilder(this);
    }

    /**
     * Every parse consumes the whole encoded message and returns DEFAULT_INSTANCE, so unknown
     * content is dropped. Reserializing a parsed Header gives no bytes from that content.
     */
    private static final Parser<Header> PARSER = Protos.skippingParser(DEFAULT_INSTANCE);

    public static Parser<Header> parser() {
        return PARSER;
    }

    @Override
    public Header getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}

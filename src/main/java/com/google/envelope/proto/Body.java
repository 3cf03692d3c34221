package com.google.envelope.proto;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Parser;

/**
 * Immutable message carried on Envelope's field 2. It declares no fields; unknown ones are
 * skipped, as in Envelope.
 */
public  final class Body extends
        GeneratedMessageV3 implements
        BodyOrBuilder {

    private Body(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    private Body() {
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protos.bodyFieldAccessorTable
                .ensureFieldAccessorsInitialized(Body.class, Builder.class);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            BodyOrBuilder {

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Protos.bodyFieldAccessorTable
                    .ensureFieldAccessorsInitialized(Body.class, Builder.class);
        }

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Body getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Body build() {
            // Body declares no required fields, so every build is complete and the initialization
            // check is skipped.
            return buildPartial();
        }

        @Override
        public Body buildPartial() {
            Body result = new Body(this);
            onBuilt();
            return result;
        }
    }

    /**
     * The single shared empty instance, returned by getDefaultInstance, by the Builder and by
     * every parse.
     */
    private static final Body DEFAULT_INSTANCE = new Body();

    public static Body getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(Body prototype) {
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
     * content is dropped. Reserializing a parsed Body gives no bytes from that content.
     */
    private static final Parser<Body> PARSER = Protos.skippingParser(DEFAULT_INSTANCE);

    public static Parser<Body> parser() {
        return PARSER;
    }

    @Override
    public Body getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}

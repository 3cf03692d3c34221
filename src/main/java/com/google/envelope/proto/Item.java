package com.google.envelope.proto;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Parser;

/**
 * Immutable message repeated on Bundle's field 2. It declares no fields; unknown ones are
 * skipped, as in Bundle.
 */
public  final class Item extends
        GeneratedMessageV3 implements
        ItemOrBuilder {

    private Item(GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    private Item() {
    }

    @Override
    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return Protos.itemFieldAccessorTable
                .ensureFieldAccessorsInitialized(Item.class, Builder.class);
    }

    @Override
    protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
        return new Builder(parent);
    }

    public static final class Builder extends
            GeneratedMessageV3.Builder<Builder> implements
            ItemOrBuilder {

        @Override
        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Protos.itemFieldAccessorTable
                    .ensureFieldAccessorsInitialized(Item.class, Builder.class);
        }

        private Builder() {
        }

        private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
        }

        @Override
        public Item getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public Item build() {
            // Item declares no required fields, so every build is complete and the initialization
            // check is skipped.
            return buildPartial();
        }

        @Override
        public Item buildPartial() {
            Item result = new Item(this);
            onBuilt();
            return result;
        }
    }

    /**
     * The single shared empty instance, returned by getDefaultInstance, by the Builder and by
     * every parse.
     */
    private static final Item DEFAULT_INSTANCE = new Item();

    public static Item getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static Builder newBuilder(Item prototype) {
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
     * content is dropped. Reserializing a parsed Item gives no bytes from that content.
     */
    private static final Parser<Item> PARSER = Protos.skippingParser(DEFAULT_INSTANCE);

    public static Parser<Item> parser() {
        return PARSER;
    }

    @Override
    public Item getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }
}

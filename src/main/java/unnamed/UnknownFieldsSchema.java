/*
 * Implements a message codec that works only on a message's unknown-field store. Equality, hashing
 * and merging compare or combine those stores, and the serialized size is summed over the stored
 * items in a grouped layout. New instances come from the default instance's builder.
 */
package unnamed;

public final class UnknownFieldsSchema implements MessageCodec {
    public final ExtensionsOps extensionSchema;
    public final UnknownFieldsOps messageInfo;
    public final LiteMessage defaultInstance;

    public UnknownFieldsSchema(UnknownFieldsOps messageInfo, ExtensionsOps extensionSchema, LiteMessage defaultInstance) {
        this.messageInfo = messageInfo;
        // getClass here only forces a NullPointerException when no extension schema is passed.
        extensionSchema.getClass();
        this.extensionSchema = extensionSchema;
        this.defaultInstance = defaultInstance;
    }

    @Override
    public final void makeImmutable(Object obj) {
        messageInfo.getClass();
        ((LiteMessage) obj).unknownFields.mutable = false;
        extensionSchema.getClass();
        AppUtils.throwIfNotNull(obj);
        throw null;
    }

    @Override
    public final boolean isInitialized(Object obj) {
        extensionSchema.getClass();
        AppUtils.throwIfNotNull(obj);
        throw null;
    }

    @Override
    public final Object newInstance() {
        // The result of invokeMethod(5) is cast to a builder, and buildPartial returns its message
        // without checking required fields.
        return ((MessageBuilder) defaultInstance.invokeMethod(5)).buildPartial();
    }

    @Override
    public final void writeTo(Object message, FieldWriter writer) {
        extensionSchema.getClass();
        AppUtils.throwIfNotNull(message);
        throw null;
    }

    @Override
    public final boolean equals(LiteMessage message, Object other) {
        messageInfo.getClass();
        // Only unknown fields are compared, matching hashCodeOf, so equal messages share a hash
        // code.
        if (!message.unknownFields.equals(((LiteMessage) other).unknownFields)) {
            return false;
        }
        return true;
    }

    @Override
    public final void mergeFrom(LiteMessage message, LiteMessage other) {
        SchemaHelper.mergeUnknownFields(messageInfo, message, other);
    }

    @Override
    public final int getSerializedSize(BaseMessage message) {
        messageInfo.getClass();
        UnknownFieldStore unknownFields = ((LiteMessage) message).unknownFields;
        // -1 marks a size not yet computed; once summed, the value is cached in the store and
        // returned without rescanning.
        int size = unknownFields.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            // Each item: start and end group tags, the type id field and the bytes field.
            for (int i = 0; i < unknownFields.count; i++) {
                // The low three bits of a stored tag hold the wire type, so shifting them out
                // gives the field number: tag 82 gives 10.
                int fieldNumber = unknownFields.tags[i] >>> 3;
                ByteSequence value = (ByteSequence) unknownFields.values[i];
                int groupTagsSize = CodedWriter.tagSize(1) * 2;
                int typeIdSize = CodedWriter.uint32FieldSize(2, fieldNumber) + groupTagsSize;
                size += CodedWriter.bytesFieldSize(3, value) + typeIdSize;
            }
            unknownFields.memoizedSerializedSize = size;
        }
        return size;
    }

    @Override
    public final void mergeFromReader(Object obj, FieldReader reader, ExtensionLookup registry) {
        messageInfo.getClass();
        LiteMessage message = (LiteMessage) obj;
        // The shared EMPTY store is swapped for a new mutable one before anything could be
        // written, so the shared instance is left untouched.
        if (message.unknownFields == UnknownFieldStore.EMPTY) {
            message.unknownFields = UnknownFieldStore.newMutableInstance();
        }
        extensionSchema.getClass();
        obj.getClass();
        throw new ClassCastException();
    }

    @Override
    public final int hashCodeOf(LiteMessage message) {
        messageInfo.getClass();
        return message.unknownFields.hashCode();
    }
}

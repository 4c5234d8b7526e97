/*
 * Schema for messages whose unknown fields live in an UnknownFieldSet. newInstance builds a
 * message from the node provider. merge, equality and hashing go through the message's unknown
 * field set. getSerializedSize computes that set's message-set wire size once and memoizes it on
 * the set.
 */
package unnamed;

public final class UnknownFieldSetSchema implements MessageSchema {
    public final ObjectChecker checker;
    public final ExtensionSchema extensionSchema;
    public final NodeProvider messageInfo;

    public UnknownFieldSetSchema(ObjectChecker objectChecker, ExtensionSchema extensionSchema, NodeProvider nodeProvider) {
        this.checker = objectChecker;
        extensionSchema.getClass();
        this.extensionSchema = extensionSchema;
        this.messageInfo = nodeProvider;
    }

    @Override // unnamed.MessageSchema
    public final void makeImmutable(Object obj) {
        this.checker.getClass();
        ObjectChecker.makeImmutable(obj);
        this.extensionSchema.getClass();
        AppUtils.throwIfNotNull(obj);
        throw null;
    }

    @Override // unnamed.MessageSchema
    public final boolean isInitialized(Object obj) {
        this.extensionSchema.getClass();
        AppUtils.throwIfNotNull(obj);
        throw null;
    }

    @Override // unnamed.MessageSchema
    public final Object newInstance() {
        NodeProvider nodeProvider = this.messageInfo;
        // A provider that is itself a MessageLiteBase supplies a mutable instance directly; any
        // other provider builds one through its node's buildPartial.
        return nodeProvider instanceof MessageLiteBase ? ((MessageLiteBase) nodeProvider).newMutableInstance() : nodeProvider.getNode().buildPartial();
    }

    @Override // unnamed.MessageSchema
    public final void merge(Object obj, Object obj2) {
        // Unknown fields of the second object are merged into the first using the checker.
        UnsafeUtil.mergeUnknownFields(this.checker, obj, obj2);
    }

    @Override // unnamed.MessageSchema
    public final int getSerializedSize(MessageLiteBase messageLiteBase) {
        this.checker.getClass();
        UnknownFieldSet unknownFieldSet = messageLiteBase.unknownFields;
        // -1 means not yet computed; once the size is computed it is stored on the set, and later
        // calls reuse it until the field is set back to -1.
        int size = unknownFieldSet.memoizedSerializedSize;
        if (size == -1) {
            size = 0;
            // each entry is sized as a message-set item: two group tags, the type id and the payload
            for (int index = 0; index < unknownFieldSet.count; index++) {
                // Shifting right by 3 drops the wire type bits, leaving the field number; for
                // example, tag 26 gives field 3.
                int fieldNumber = unknownFieldSet.tags[index] >>> 3;
                ByteString byteString = (ByteString) unknownFieldSet.values[index];
                // Group start and end tags for field 1; each takes one byte, so together they add
                // 2.
                int groupTagsSize = CodedOutput.computeTagSize(1) * 2;
                // The type id is sized as uint32 field 2, and the payload as length-delimited
                // bytes field 3.
                int headerSize = CodedOutput.computeUInt32Size(2, fieldNumber) + groupTagsSize;
                size += CodedOutput.computeBytesSize(3, byteString) + headerSize;
            }
            unknownFieldSet.memoizedSerializedSize = size;
        }
        return size;
    }

    @Override // unnamed.MessageSchema
    public final boolean unknownFieldsEqual(MessageLiteBase messageLiteBase, Object obj) {
        this.checker.getClass();
        // Only the unknown field sets are compared; no other field of either message is checked.
        if (!messageLiteBase.unknownFields.equals(((MessageLiteBase) obj).unknownFields)) {
            return false;
        }
        return true;
    }

    @Override // unnamed.MessageSchema
    public final void writeTo(Object obj, AppSettings appSettings) {
        this.extensionSchema.getClass();
        AppUtils.throwIfNotNull(obj);
        throw null;
    }

    @Override // unnamed.MessageSchema
    public final int unknownFieldsHash(MessageLiteBase messageLiteBase) {
        this.checker.getClass();
        return messageLiteBase.unknownFields.hashCode();
    }

    @Override // unnamed.MessageSchema
    public final void mergeFromBytes(Object obj, byte[] bArr, int i, int i2, BackendResponse backendResponse) {
        MessageLiteBase messageLiteBase = (MessageLiteBase) obj;
        // The shared EMPTY set is replaced with a fresh mutable one, so the shared instance is
        // never written to.
        if (messageLiteBase.unknownFields == UnknownFieldSet.EMPTY) {
            messageLiteBase.unknownFields = UnknownFieldSet.newMutableInstance();
        }
        obj.getClass();
        throw new ClassCastException();
    }

    @Override // unnamed.MessageSchema
    public final void mergeFromReader(Object obj, CodedInput codedInput, ExtensionRegistry extensionRegistry) {
        this.checker.getClass();
        ObjectChecker.mutableUnknownFields(obj);
        this.extensionSchema.getClass();
        obj.getClass();
        throw new ClassCastException();
    }
}

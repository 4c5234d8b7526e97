/*
 * Message operations where the message is passed in as an argument: creating one, checking
 * initialization, merging from another message, a byte range or a reader, equality, hashing, size
 * and writing.
 */
package unnamed;

public interface MessageSchema {
	void makeImmutable(Object message);

	boolean isInitialized(Object message);

	Object newInstance();

	void mergeFrom(Object message, Object other);

	int computeHashCode(ProtoMessage message);

	boolean isEqual(ProtoMessage message, Object other);

	void writeTo(Object message, TypedHolder writer);

	int getSerializedSize(ProtoMessage message);

	void mergeFromBytes(Object message, byte[] data, int position, int limit, BackendResponse registers);

	void mergeFromReader(Object message, CodedReader reader, ExtensionRegistry registry);
}

/*
 * Holds protocol buffer fields by tag in arrival order, as parallel tags and values arrays plus a
 * count of used slots. Each tag packs the field number above its low three bits, which hold the
 * wire type, e.g. tag 10 is field 1 with wire type 2. storeField appends only while the set is
 * mutable and grows both arrays together. getSerializedSize caches its total, and writeTo emits
 * each field through the given writer.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet{
	/**
	 * Shared immutable empty set; storeField on it throws.
	 */
	public static final UnknownFieldSet EMPTY = new UnknownFieldSet(0, new int[0], new Object[0], false);
	public boolean mutable;
	public int count;
	public int[] tags;
	public Object[] values;
	/**
	 * -1 means not yet computed; once set, it is returned as is.
	 */
	public int memoizedSerializedSize;

	public UnknownFieldSet(final int count, final int[] tags, final Object[] values, final boolean mutable) {
		this.memoizedSerializedSize = -1;
		this.count = count;
		this.tags = tags;
		this.values = values;
		this.mutable = mutable;
	}

	public static UnknownFieldSet newMutableInstance() {
		return new UnknownFieldSet(0, new int[8], new Object[8], true);
	}

	public final int getSerializedSize() {
		final int memoizedSerializedSize = this.memoizedSerializedSize;
		if (memoizedSerializedSize != -1) {
			return memoizedSerializedSize;
		}
		int i = 0;
		int n = 0;
		while (i < this.count) {
			final int tag = this.tags[i];
			// Wire types: 0 varint, 1 fixed64, 2 length-delimited, 3 group, 5 fixed32; 4 and any
			// other value are rejected.
			final int n2 = tag >>> 3;
			final int n3 = tag & 0x7;
			int fieldSize;
			if (n3 == 0) {
				fieldSize = CodedWriter.computeInt64Size(n2, (Long) this.values[i]);
			} else if (n3 == 1) {
				((Long) this.values[i]).longValue();
				fieldSize = CodedWriter.computeFixed64Size(n2);
			} else if (n3 == 2) {
				fieldSize = CodedWriter.computeBytesSize(n2, (ByteStrings) this.values[i]);
			} else if (n3 == 3) {
				// a group is wrapped by a start tag and an end tag
				fieldSize = CodedWriter.tagSize(n2) * 2 + ((UnknownFieldSet) this.values[i]).getSerializedSize();
			} else if (n3 == 5) {
				((Integer) this.values[i]).intValue();
				fieldSize = CodedWriter.computeFixed32Size(n2);
			} else {
				throw new IllegalStateException(ErrorMessages.message());
			}
			n += fieldSize;
			++i;
		}
		this.memoizedSerializedSize = n;
		return n;
	}


	public final void storeField(final int n, final Object o) {
		if (this.mutable) {
			final int count = this.count;
			if (count == this.tags.length) {
				// Under 4 used slots, 8 are added; otherwise half again is added, e.g. 8 becomes
				// 12 and 12 becomes 18.
				final int n2 = count + ((count < 4) ? 8 : (count >> 1));
				this.tags = Arrays.copyOf(this.tags, n2);
				this.values = Arrays.copyOf(this.values, n2);
			}
			this.tags[count] = n;
			this.values[count] = o;
			this.count = count + 1;
			return;
		}
		throw new UnsupportedOperationException();
	}

	public final void writeTo(final NativeImpl NativeImpl) throws IOException {
		if (this.count == 0) {
			return;
		}
		if (NativeImpl == null) {
			throw null;
		}
		for (int i = 0; i < this.count; ++i) {
			final int n = this.tags[i];
			final Object o = this.values[i];
			final int n2 = n >>> 3;
			final int n3 = n & 0x7;
			if (n3 != 0) {
				if (n3 == 1) {
					NativeImpl.writeFixed64(n2, (Long) o);
				} else if (n3 != 2) {
					if (n3 != 3) {
						if (n3 != 5) {
							throw new RuntimeException(ErrorMessages.message());
						}
						NativeImpl.writeFixed32(n2, (Integer) o);
					} else {
						// A group is framed by a start tag of wire type 3 and an end tag of wire
						// type 4 around the nested set's own fields.
						final CodedWriter writer = (CodedWriter) NativeImpl.writer;
						writer.writeTag(n2, 3);
						final UnknownFieldSet set = (UnknownFieldSet)o;
						set.writeTo(NativeImpl);
						writer.writeTag(n2, 4);
					}
				} else {
					final ByteStrings str = (ByteStrings)o;
					NativeImpl.writeBytes(n2, str);
				}
			} else {
				NativeImpl.writeInt64(n2, (Long) o);
			}
		}
	}


	@Override
	public final boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null) {
			return false;
		}
		if (!(o instanceof UnknownFieldSet)) {
			return false;
		}
		final UnknownFieldSet set = (UnknownFieldSet)o;
		final int count = this.count;
		if (count != set.count) {
			return false;
		}
		final int[] tags = this.tags;
		final int[] tags2 = set.tags;
		// Tags are compared first and then values in order with equals, so the same fields in a
		// different order are unequal.
		for (int i = 0; i < count; ++i) {
			if (tags[i] != tags2[i]) {
				return false;
			}
		}
		final Object[] values = this.values;
		final Object[] values2 = set.values;
		int j = 0;
		final int count2 = this.count;
		while (j < count2) {
			if (!values[j].equals(values2[j])) {
				return false;
			}
			++j;
		}
		return true;
	}

	@Override
	public final int hashCode() {
		final int count = this.count;
		int i = 17;
		final int[] tags = this.tags;
		for (int j = 0; j < count; ++j) {
			i = i * 31 + tags[j];
		}
		final Object[] values = this.values;
		int n2 = 17;
		for (int k = 0, count2 = this.count; k < count2; ++k) {
			n2 = n2 * 31 + values[k].hashCode();
		}
		// Mixes the count with separate rolling hashes of tags and values, the same three things
		// equals compares.
		int n = ((527 + count) * 31 + i) * 31 + n2;
		return n;
	}
}

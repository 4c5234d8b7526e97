package unnamed;

/**
 * Raw form of a proto message: its schema instance, the encoded info string and the objects the
 * encoded info refers to.
 */
public final class RawMessageInfo {

  public final ProtoMessage schema;
  public final String encodedInfo;
  public final Object[] objects;
  public final int flags;

  /**
   * Every char of encodedInfo must be readable from index 0. An empty string throws
   * StringIndexOutOfBoundsException at the first charAt.
   */
  public RawMessageInfo(ProtoMessage schema, String encodedInfo, Object[] objects) {
    this.schema = schema;
    this.encodedInfo = encodedInfo;
    this.objects = objects;
    int position = 0;
    char currentCodePoint = encodedInfo.charAt(position++);

    // The flags are stored in 13-bit chunks in chars >= 0xD800, ended by a char below 0xD800.
    if (currentCodePoint < 0xD800) {
      flags = currentCodePoint;
    } else {
      int result = currentCodePoint & 0x1FFF;
      int shift = 13;
      while ((currentCodePoint = encodedInfo.charAt(position++)) >= 0xD800) {
        result |= (currentCodePoint & 0x1FFF) << shift;
        shift += 13;
      }
      // The last char below 0xD800 supplies the highest bits. For example, 0xD801 then 0x0005
      // gives 1 | (5 << 13) = 40961.
      flags = result | (currentCodePoint << shift);
    }
  }

  public final ProtoMessage getSchema() {
    return schema;
  }

  public final int getSyntax() {
    // Bit 0 of flags selects syntax 1; when it is clear, the syntax is 2.
    return ((flags & 0x1) == 0x1) ? 1 : 2;
  }

  public final Object[] getObjects() {
    return objects;
  }

  public final String getEncodedInfo() {
    return encodedInfo;
  }
}

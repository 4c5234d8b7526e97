/*
 * For the key and for the value separately, the code adds a tag size to a payload size chosen by
 * the field type's ordinal, then sums the four parts. The constructor stores the key and value
 * types, the number 13 and the options in a ProxyManager. computeFieldSize reads only the two
 * types from the descriptor it is given, so it can size entries for any descriptor, not just this
 * instance's.
 */
package unnamed;

/** Computes the serialized size of an entry made of a key field (tag 1) and a value field (tag 2). */
public final class FieldSizeCalculator {
   public final ProxyManager descriptor;

   public FieldSizeCalculator(FieldType keyType, ValueFieldType valueType, FieldOptions options) {
      this.descriptor = new ProxyManager(keyType, valueType, 13, options);
   }

   /**
    * key and value must be the boxed form their type ordinal expects: Long for ordinals 2, 3 and
    * 17, Integer for 4, 12, 13 and 16, a message for 9 and 10. Any other type throws
    * ClassCastException.
    */
   public static int computeFieldSize(ProxyManager descriptor, Object key, Object value) {
      int valueSize = 1;
      int ignored = ProtoConstants.value;
      int keyTagSize = CodedWriter.tagSize(1);
      FieldType keyType = (FieldType) descriptor.keyType;
      // A group field is written with a start and an end tag, so its tag bytes count twice.
      if (keyType == FieldLabels.GROUP) {
         keyTagSize *= 2;
      }

      int keySize;
      int length;
      // Fixed-width ordinals need no call: 0, 5 and 15 take 8 bytes, 1, 6 and 14 take 4, and 7
      // takes 1. The other ordinals size variable-length encodings through CodedWriter.
      switch (keyType.ordinal()) {
         case 0:
            keySize = 8;
            break;
         case 1:
            keySize = 4;
            break;
         case 2:
            // Ordinals 2 and 3 are both sized as 64-bit varints.
            keySize = CodedWriter.int64Size((Long)key);
            break;
         case 3:
            keySize = CodedWriter.int64Size((Long)key);
            break;
         case 4:
            keySize = CodedWriter.int32Size((Integer)key);
            break;
         case 5:
            keySize = 8;
            break;
         case 6:
            keySize = 4;
            break;
         case 7:
            keySize = 1;
            break;
         case 8:
            // Ordinal 8 accepts either ByteStrings or a String.
            if (key instanceof ByteStrings) {
               keySize = CodedWriter.bytesSize((ByteStrings)key);
            } else {
               keySize = CodedWriter.stringSize((String)key);
            }
            break;
         case 9:
            // Ordinal 9 counts the message body alone, with no length prefix, while ordinal 10
            // adds one. For example, a 300-byte message under ordinal 10 sizes to 300 +
            // uint32Size(300) = 302.
            keySize = ((SizedMessage)(MessageLite)key).getSerializedSize();
            break;
         case 10:
            length = ((SizedMessage)(MessageLite)key).getSerializedSize();
            keySize = length + CodedWriter.uint32Size(length);
            break;
         case 11:
            if (key instanceof ByteStrings) {
               keySize = CodedWriter.bytesSize((ByteStrings)key);
            } else {
               // A raw byte array gets a varint length prefix, so 5 bytes size to 6.
               length = ((byte[])key).length;
               keySize = length + CodedWriter.uint32Size(length);
            }
            break;
         case 12:
            keySize = CodedWriter.uint32Size((Integer)key);
            break;
         case 13:
            keySize = CodedWriter.int32Size((Integer)key);
            break;
         case 14:
            keySize = 4;
            break;
         case 15:
            keySize = 8;
            break;
         case 16:
            int intKey = (Integer)key;
            // Zigzag mapping: for -1, (-1 >> 31) is -1 and (-1 << 1) is -2, and XOR gives 1. Small
            // negative numbers therefore size as one varint byte instead of five.
            keySize = CodedWriter.uint32Size(intKey >> 31 ^ intKey << 1);
            break;
         case 17:
            long longKey = (Long)key;
            // The same zigzag mapping in 64 bits: 0 maps to 0, -1 to 1 and 1 to 2.
            keySize = CodedWriter.int64Size(longKey >> 63 ^ longKey << 1);
            break;
         default:
            // Reached only for an ordinal above 17.
            throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
      }

      int keyFieldSize = keySize + keyTagSize;
      int valueTagSize = CodedWriter.tagSize(2);
      ValueFieldType valueType = (ValueFieldType) descriptor.valueType;
      // A group value also doubles its tag size, as for the key.
      if (valueType == FieldLabels.GROUP) {
         valueTagSize *= 2;
      }

      switch (valueType.ordinal()) {
         case 0:
            valueSize = 8;
            break;
         case 1:
            valueSize = 4;
            break;
         case 2:
            valueSize = CodedWriter.int64Size((Long)value);
            break;
         case 3:
            valueSize = CodedWriter.int64Size((Long)value);
            break;
         case 4:
            valueSize = CodedWriter.int32Size((Integer)value);
            break;
         case 5:
            valueSize = 8;
            break;
         case 6:
            valueSize = 4;
            break;
         case 7:
            // A boolean keeps the initial size of 1.
            break;
         case 8:
            if (value instanceof ByteStrings) {
               valueSize = CodedWriter.bytesSize((ByteStrings)value);
            } else {
               valueSize = CodedWriter.stringSize((String)value);
            }
            break;
         case 9:
            valueSize = ((SizedMessage)(MessageLite)value).getSerializedSize();
            break;
         case 10:
            length = ((SizedMessage)(MessageLite)value).getSerializedSize();
            valueSize = CodedWriter.uint32Size(length) + length;
            break;
         case 11:
            if (value instanceof ByteStrings) {
               valueSize = CodedWriter.bytesSize((ByteStrings)value);
            } else {
               length = ((byte[])value).length;
               valueSize = CodedWriter.uint32Size(length) + length;
            }
            break;
         case 12:
            valueSize = CodedWriter.uint32Size((Integer)value);
            break;
         case 13:
            valueSize = CodedWriter.int32Size((Integer)value);
            break;
         case 14:
            valueSize = 4;
            break;
         case 15:
            valueSize = 8;
            break;
         case 16:
            int intValue = (Integer)value;
            valueSize = CodedWriter.uint32Size(intValue >> 31 ^ intValue << 1);
            break;
         case 17:
            long longValue = (Long)value;
            // The XOR operands are swapped compared with the key case, but XOR is symmetric, so
            // the zigzag result is the same.
            valueSize = CodedWriter.int64Size(longValue << 1 ^ longValue >> 63);
            break;
         default:
            throw new RuntimeException("There is no way to get here, but the compiler thinks otherwise.");
      }

      // For example, an int32 key of 150 with a boolean value gives 1 + 2 for the key field plus 1
      // + 1 for the value field, so 5.
      return valueSize + valueTagSize + keyFieldSize;
   }
}

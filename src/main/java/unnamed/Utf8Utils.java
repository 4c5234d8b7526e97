/*
 * UTF-8 helpers: a processor chosen once at class load, packing of an incomplete trailing byte
 * sequence into an int state, and the encoded byte length of a String.
 */
package unnamed;

public abstract class Utf8Utils {
    public static final JsonZ IMPLEMENTATION;

    static {
        JsonZ processor;
        // Variant 1 of the processor is used only when both unsafe array and unsafe buffer access
        // are available and the platform is not Android; otherwise variant 0 is used.
        if (!UnsafeAccess.unsafeArrayAccess || !UnsafeAccess.unsafeBufferAccess || PlatformCheck.isAndroid()) {
            processor = new Utf8ProcessorImpl(0);
        } else {
            processor = new Utf8ProcessorImpl(1);
        }
        IMPLEMENTATION = processor;
    }

    public static int partialState(byte[] bArr, int i, int i2) {
        int threeByteState;
        // The byte at i - 1 leads and i2 - i bytes follow, from 0 to 2; any other count throws
        // AssertionError.
        byte b = bArr[i - 1];
        switch (i2 - i) {
            case 0:
                threeByteState = b > -12 ? -1 : b;
                break;
            case 1:
                threeByteState = twoByteState(b, bArr[i]);
                break;
            case 2:
                threeByteState = threeByteState(b, bArr[i], bArr[i + 1]);
                break;
            default:
                throw new AssertionError();
        }
        return threeByteState;
    }

    public static int twoByteState(int i, int i2) {
        // Returns -1 when the leading byte is greater than -12 or a following byte is greater than
        // -65. Otherwise the bytes are XORed together, the second shifted 8 bits and the third 16.
        return (i > -12 || i2 > -65) ? -1 : i ^ (i2 << 8);
    }

    public static int threeByteState(int i, int i2, int i3) {
        return (i > -12 || i2 > -65 || i3 > -65) ? -1 : (i2 << 8) ^ (i ^ (i3 << 16));
    }

    public static int encodedUtf8Length(String str) {
        int length = str.length();
        int i3 = 0;
        // The count starts at the string length, so the leading ASCII chars, one byte each, are
        // already counted and only skipped here.
        while (i3 < length && str.charAt(i3) < '\u0080') {
            i3++;
        }
        int i4 = length;
        while (true) {
            if (i3 >= length) {
                break;
            }
            char charAt = str.charAt(i3);
            // For chars below 0x800, (127 - c) >>> 31 adds 1 only when c is 0x80 or above. Higher
            // chars add 2, so "a€" gives 2 + 2 = 4. Once such a char is met, the inner loop counts
            // the rest of the string.
            if (charAt < '\u0800') {
                i4 += (127 - charAt) >>> 31;
                i3++;
            } else {
                int length2 = str.length();
                int i5 = 0;
                for (; i3 < length2; i3++) {
                    char charAt2 = str.charAt(i3);
                    if (charAt2 < '\u0800') {
                        i5 += (127 - charAt2) >>> 31;
                    } else {
                        i5 += 2;
                        if ('\ud800' <= charAt2 && charAt2 <= '\udfff') {
                            // A surrogate that does not form a valid pair throws. A pair adds 2
                            // and skips its low half, giving 4 bytes for its two chars.
                            if (Character.codePointAt(str, i3) < 65536) {
                                throw new UnpairedSurrogateException(i3, length2);
                            }
                            // skip the low surrogate of the pair
                            i3++;
                        }
                    }
                }
                i4 += i5;
            }
        }
        // Overflow wraps the count below length; the message adds 2^32 to report the true length.
        if (i4 >= length) {
            return i4;
        }
        throw new IllegalArgumentException("UTF-8 length does not fit in int: " + (i4 + 4294967296L));
    }
}

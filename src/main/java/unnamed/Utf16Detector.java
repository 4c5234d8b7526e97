/*
 * Recognizes UTF-16 text in one byte order, chosen by endianness: 0 means big-endian and any other
 * value little-endian. detectEncoding reads up to the first 30 bytes as 16-bit units. It gives a
 * leading byte order mark full confidence; otherwise updateConfidence adjusts a starting score of
 * 10, one unit at a time.
 */
package unnamed;

public final class Utf16Detector extends EncodingRecognizer {
    public final int endianness;

    public Utf16Detector(int i) {
        this.endianness = i;
    }

    @Override
    public final String getCharsetName() {
        switch (this.endianness) {
            case 0:
                return "UTF-16BE";
            default:
                return "UTF-16LE";
        }
    }

    @Override
    public final EncodingMatch detectEncoding(DetectionInput input) {
        int score;
        switch (this.endianness) {
            case 0:
                byte[] bArr = input.bytes;
                // The loop bound min - 1 keeps an odd trailing byte from being read; for example,
                // 7 bytes give units at offsets 0, 2 and 4.
                int min = Math.min(bArr.length, 30);
                int i = 10;
                int i2 = 0;
                for (int i3 = 0; i3 < min - 1; i3 += 2) {
                    int i4 = ((bArr[i3] & 255) << 8) | (bArr[i3 + 1] & 255);
                    // A leading 0xFEFF byte order mark is a certain match
                    if (i3 == 0 && i4 == 65279) {
                        i = 100;
                        break;
                    }
                    score = EncodingRecognizer.updateConfidence(i4, i);
                    i = score;
                    // A score of 0 or 100 is final, so scanning stops as soon as either is
                    // reached.
                    if (score == 0 || score == 100) {
                        break;
                    }
                }
                // Inputs under 4 bytes count only with a score of 100. For example, the 2 bytes FE
                // FF score 100 and match, while any lower score leaves the result 0 and returns
                // null.
                if (min >= 4 || i >= 100) {
                    i2 = i;
                }
                if (i2 > 0) {
                    return new EncodingMatch(input, this, i2);
                }
                return null;
            default:
                byte[] bArr2 = input.bytes;
                int min2 = Math.min(bArr2.length, 30);
                int i5 = 10;
                int i6 = 0;
                for (int i7 = 0; i7 < min2 - 1; i7 += 2) {
                    // The low byte comes first here, so the bytes FF FE at the start assemble to
                    // 0xFEFF and the little-endian mark also scores 100.
                    int i8 = ((bArr2[i7 + 1] & 255) << 8) | (bArr2[i7] & 255);
                    if (i7 == 0 && i8 == 65279) {
                        i5 = 100;
                        break;
                    }
                    score = EncodingRecognizer.updateConfidence(i8, i5);
                    i5 = score;
                    if (score == 0 || score == 100) {
                        break;
                    }
                }
                if (min2 >= 4 || i5 >= 100) {
                    i6 = i5;
                }
                if (i6 > 0) {
                    return new EncodingMatch(input, this, i6);
                }
                return null;
        }
    }
}

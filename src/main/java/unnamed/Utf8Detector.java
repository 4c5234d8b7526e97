/*
 * Scores how likely a byte buffer is UTF-8 text. It counts well-formed and malformed multi-byte
 * sequences and checks for a leading byte-order mark, then maps those counts to a confidence. A
 * confidence of zero yields null instead of a result.
 */
package unnamed;

public final class Utf8Detector extends AuthOptions {

  @Override
  public final String getDescription() {
    return "UTF-8";
  }

  @Override
  public final DetectionResult transform(DetectionInput builder) {
    int confidence = 0;
    int hasBom;
    byte[] bytes = builder.bytes;
    int count = builder.length;
    if (count >= 3 && (bytes[0] & 0xFF) == 0xEF && (bytes[1] & 0xFF) == 0xBB && (bytes[2] & 0xFF) == 0xBF) {
      hasBom = 1;
    } else {
      hasBom = 0;
    }
    int numInvalid = 0;
    int numValid = 0;
    scan:
    for (int i = 0; i < builder.length; i++) {
      byte b = bytes[i];
      if ((b & 0x80) != 0) {
        invalid: {
          int additionalBytes;
          if ((b & 0xE0) == 0xC0) {
            additionalBytes = 1;
          } else if ((b & 0xF0) == 0xE0) {
            additionalBytes = 2;
          } else {
            if ((b & 0xF8) != 0xF0) {
              break invalid;
            }
            additionalBytes = 3;
          }
          // consume the continuation bytes of this sequence
          while (true) {
            i++;
            if (i >= builder.length) {
              continue scan;
            }
            if ((bytes[i] & 0xC0) != 0x80) {
              break;
            }
            if (--additionalBytes == 0) {
              numValid++;
              continue scan;
            }
          }
        }
        numInvalid++;
      }
    }
    // With no BOM: 5 valid and 0 invalid gives 100, 2 valid and 0 invalid gives 80, and 30 valid
    // and 2 invalid gives 25 because 30 > 20. Pure ASCII gives 15.
    if (hasBom != 0 && numInvalid == 0) {
      confidence = 100;
    } else if (hasBom != 0 && numValid > numInvalid * 10) {
      confidence = 80;
    } else if (numValid > 3 && numInvalid == 0) {
      confidence = 100;
    } else if (numValid > 0 && numInvalid == 0) {
      confidence = 80;
    } else if (numValid == 0 && numInvalid == 0) {
      confidence = 15;
    } else if (numValid > numInvalid * 10) {
      confidence = 25;
    }
    if (confidence == 0) {
      return null;
    }
    return new DetectionResult(builder, this, confidence);
  }
}

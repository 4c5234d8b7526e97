/*
 * Combines a list of printer and parser elements into one element. Printing runs each printer in
 * order into the same buffer. Parsing passes the position from each parser to the next. Nested
 * composites are flattened into their parts. If either side has a null entry or no entries, that
 * side is disabled: its array is null, its length is 0, and its methods throw
 * UnsupportedOperationException. The printing and parsing sides are disabled independently.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Strategy for printing/parsing calendrical date-times.
 */
public final class CompositePrinterParser
    implements MaxWidthProvider, ParseStrategy {

  public final MaxWidthProvider[] printers;
  public final ParseStrategy[] parsers;
  public final int printedLength;
  public final int parsedLength;

  /**
   * elementPairs alternates printer and parser: even indices are printers and odd indices are
   * parsers. So [p0, q0, p1, q1] yields printers p0, p1 and parsers q0, q1. An odd-sized list
   * throws IndexOutOfBoundsException on its last pair.
   */
  public CompositePrinterParser(ArrayList elementPairs) {
    final ArrayList printers = new ArrayList();
    final ArrayList parsers = new ArrayList();
    for (int i = 0, imax = elementPairs.size(); i < imax; i += 2) {
      Object element = elementPairs.get(i);
      // Only a nested composite's own parts are copied, never the composite itself, so the arrays
      // stay one level deep.
      if (element instanceof CompositePrinterParser) {
        MaxWidthProvider[] pp = ((CompositePrinterParser) element).printers;
        if (pp != null) {
          for (int j = 0; j < pp.length; j++) {
            printers.add(pp[j]);
          }
        }
      } else {
        printers.add(element);
      }
      element = elementPairs.get(i + 1);
      if (element instanceof CompositePrinterParser) {
        ParseStrategy[] pp = ((CompositePrinterParser) element).parsers;
        if (pp != null) {
          for (int j = 0; j < pp.length; j++) {
            parsers.add(pp[j]);
          }
        }
      } else {
        parsers.add(element);
      }
    }
    // A single null entry disables the whole printing side, not just that slot.
    if (printers.contains(null) || printers.isEmpty()) {
      this.printers = null;
      this.printedLength = 0;
    } else {
      int len = printers.size();
      this.printers = new MaxWidthProvider[len];
      int sum = 0;
      for (int i = 0; i < len; i++) {
        MaxWidthProvider p = (MaxWidthProvider) printers.get(i);
        // printedLength is the sum of each printer's estimate; estimates of 4, 1 and 2 give 7.
        sum += p.estimatePrintedLength();
        this.printers[i] = p;
      }
      this.printedLength = sum;
    }
    if (parsers.contains(null) || parsers.isEmpty()) {
      this.parsers = null;
      this.parsedLength = 0;
    } else {
      int len = parsers.size();
      this.parsers = new ParseStrategy[len];
      int sum = 0;
      for (int i = 0; i < len; i++) {
        ParseStrategy p = (ParseStrategy) parsers.get(i);
        // parsedLength sums each parser's getVersion() value. This class's getVersion() returns
        // that sum, so a nested composite contributes its own total.
        sum += p.getVersion();
        this.parsers[i] = p;
      }
      this.parsedLength = sum;
    }
  } // CompositePrinterParser

  @Override
  public final int resolveKey(ParseContext context, String token, int pos) {
    ParseStrategy[] parsers = this.parsers;
    if (parsers == null) {
      throw new UnsupportedOperationException();
    }
    int length = parsers.length;
    for (int i = 0; i < length; i++) {
      // A negative position signals failure; it stops the chain and is returned as is. For
      // example, if the first parser returns 4 and the second returns -5, the third never runs and
      // -5 is returned.
      if (pos < 0) {
        break;
      }
      pos = parsers[i].resolveKey(context, token, pos);
    }
    return pos;
  }

  @Override
  public final int getVersion() {
    return this.parsedLength;
  }

  @Override
  public final void printTemporal(StringBuilder buf, TemporalValue temporal, Locale locale)
      throws IOException {
    MaxWidthProvider[] printers = this.printers;
    if (printers == null) {
      throw new UnsupportedOperationException();
    }
    // A null locale falls back to the default before any printer runs.
    if (locale == null) {
      locale = Locale.getDefault();
    }
    for (MaxWidthProvider mwp : printers) {
      mwp.printTemporal(buf, temporal, locale);
    }
  }

  @Override
  public final int estimatePrintedLength() {
    return this.printedLength;
  }

  @Override
  public final void printTo(StringBuilder buf, long stamp, DateTimeField dateTimeField, int offset, ZoneInfo zone, Locale locale)
      throws IOException {
    MaxWidthProvider[] printers = this.printers;
    if (printers == null) {
      throw new UnsupportedOperationException();
    }
    if (locale == null) {
      locale = Locale.getDefault();
    }
    for (MaxWidthProvider mwp : printers) {
      mwp.printTo(buf, stamp, dateTimeField, offset, zone, locale);
    }
  } // printTo
}

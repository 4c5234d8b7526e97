/*
 * Combines Printer and Annotated into one type without adding any members.
 */
package unnamed;

public interface DateTimePrinterParser extends Printer, Annotated {
}

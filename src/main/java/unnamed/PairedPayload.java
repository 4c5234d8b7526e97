/*
 * Abstract holder pairing a request header with an array of named values, both final after
 * construction.
 */
package unnamed;

public abstract class PairedPayload {
	
	public final RequestHeader header;
    public final NamedValue[] items;

    public PairedPayload(RequestHeader header, NamedValue[] items) {
        this.header = header;
        this.items = items;
    }

}

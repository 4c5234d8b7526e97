/*
 * Indexed access to Locale entries, with a size, tag and value.
 */
package unnamed;

import java.util.Locale;

public interface LocaleSource {
	int size();

	String getTag();

	boolean isEmpty();

	Locale get(int index);

	Object getValue();
}

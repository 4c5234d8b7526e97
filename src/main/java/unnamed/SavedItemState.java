/*
 * Declares a contract for a component that attaches to a DataSource, filters by FilterCriteria,
 * checks and removes Item2 entries, and saves or restores its state as a Parcelable.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

public interface SavedItemState {

	void setSelectionMode(boolean enabled);

	boolean isActive();

	void attach(DataSource dataSource, boolean active);

	void setCallback(EventCallback eventCallback);

	boolean apply(FilterCriteria filterCriteria);

	Parcelable saveState();

	void restoreState(Parcelable parcelable);

	boolean contains(Item2 item);

	boolean remove(Item2 item);

	void initialize(Context context, DataSource dataSource);

	int getId();

}

/*
 * Lists the host data source's items with the selected one left out. syncSelection finds the
 * selected item by identity and caches its position. getCount and getItem shift around that
 * position, and notifyDataSetChanged recomputes it before the list redraws.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public final class SelectableListAdapter extends BaseAdapter {
	public final AdapterHost host;
	/**
	 * -1 means the selected item is absent or unset, so nothing is hidden.
	 */
	public int selectedPosition = -1;

	public SelectableListAdapter(AdapterHost host) {
		this.host = host;
		this.syncSelection();
	}

	public final void syncSelection() {
		Item item = this.host.dataSource.selectedItem;
		if(item != null) {
			this.host.dataSource.load();
			ArrayList items = this.host.dataSource.items;
			int size = items.size();

			for(int i = 0; i < size; i++) {
				if((Item)items.get(i) == item) {
					this.selectedPosition = i;
					return;
				}
			}
		}

		this.selectedPosition = -1;
	}


	@Override
	public final Item getItem(int position) {
		this.host.dataSource.load();
		// the selected item is hidden, so later positions shift by one
		int posToUse = position;
		// E.g. items A, B, C with B selected at 1: the count is 2, position 0 gives A and position
		// 1 gives C.
		if(this.selectedPosition >= 0 && position >= this.selectedPosition) {
			posToUse = position + 1;
		}
		return (Item)this.host.dataSource.items.get(posToUse);
	}

	@Override
	public final int getCount() {
		this.host.dataSource.load();
		int count = this.host.dataSource.items.size();
		if(this.selectedPosition >= 0) {
			--count;
		}

		return count;
	}

	@Override
	public final void notifyDataSetChanged() {
		// Must run before super so that getCount and getItem use the new selection.
		this.syncSelection();
		super.notifyDataSetChanged();
	}

	@Override
	public final long getItemId(int position) {
		return (long)position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if(convertView == null) {
			// A recycled convertView is reused and only rebound.
			view = this.host.inflater.inflate(this.host.itemLayoutId, parent, false);
		}

		((ItemView)view).bind(this.getItem(position));
		return view;
	}
}

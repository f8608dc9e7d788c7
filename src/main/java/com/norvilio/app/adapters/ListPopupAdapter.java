package com.norvilio.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norvilio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for popup menu with list of navigation items
 */
public abstract class ListPopupAdapter extends ArrayAdapter<Integer> {
	/**
	 * Duplicates the ArrayAdapter contents; both are filled together in the constructor.
	 */
	private final List<Integer> items = new ArrayList<Integer>();
	protected final Context context;
	private int selectedItem;
	private Listener listener;

	public interface Listener {
		/**
		 * Method is invoked when user chose item other then selected.
		 * @param item - new item id
		 * @param itemName - name of the new item
		 * @return {@code true} whether to mark the item as selected
		 */
		boolean changedItem(int item, String itemName);
	}
	
	/**
	 * resId must be an int array resource; its values become the item ids shown, in array order.
	 */
	public ListPopupAdapter(Context context, int textViewResourceId, int selectedItem, int resId) {
		super(context, textViewResourceId);
		this.context = context;
		this.selectedItem = selectedItem;

		
		int[] arrayIds = context.getResources().getIntArray(resId);
		for (int item : arrayIds) {
			items.add(item);
			add(item);
		}
	}
	
	public void setSelectedItem(int selectedItem) {
		this.selectedItem = selectedItem;
	}
	
	public int getSelectedItem() {
		return selectedItem;
	}

	/**
	 * Build simple list item view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are recycled, so the text, icon, selection state and click listener are all reset
		// below on every call.
		if(convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
			convertView = inflater.inflate(R.layout.popup_list_item, null);
		} 

		final int currentItem = getItem(position);
		final TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
		boolean isSelected = ((currentItem == selectedItem));
		
		final String name = getItemName(currentItem);
		txtName.setText(name);
		txtName.setCompoundDrawablesWithIntrinsicBounds(getItemLogo(currentItem), 0, 0, 0);
		// Drives the selected look through the view's selected state; the row is found by matching
		// the id, not the position.
		txtName.setSelected(isSelected);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the already selected item, or having no listener, does nothing.
				if ((getSelectedItem() != currentItem) && (listener != null)) {
					boolean updateSelection = listener.changedItem(currentItem, name);
					// Selection only moves when the listener accepts the change, and the list is
					// redrawn to show it.
					if (updateSelection) {
						setSelectedItem(currentItem);
						notifyDataSetChanged();
					}
				}				
			}
		});
		return convertView;
	}
	
	/**
	 * Return full correct filter name by id
	 */
	public abstract String getItemName(int item);

	/**
	 * Return logo associated with filter item
	 */
	public int getItemLogo(int item) {
		// 0 means no compound drawable is set.
		return 0;
	}
	
	public void setListener(Listener listener) {
		this.listener = listener;
	}
}

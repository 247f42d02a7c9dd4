package com.dranemex.MetricConverter.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranemex.MetricConverter.R;
import com.dranemex.MetricConverter.views.DrawerItem;

import java.util.ArrayList;

/**
 * Drawer rows that show a name and an optional icon.
 */
public class DrawerItemAdapter extends ArrayAdapter<DrawerItem> {
	private ArrayList objects;

	/**
	 * Default constructor for our DrawerItemAdapter class.
	 * 
	 * @param context
	 *            the current context of this adapter
	 * @param textViewResourceId
	 *            the id of the resource listed in the list
	 * @param objects
	 *            the items in the array
	 */
	public DrawerItemAdapter(Context context, int textViewResourceId,
			ArrayList objects) {
		super(context, textViewResourceId, objects);
		this.objects = objects;
	}

	/**
	 * Override of the methods in the default ArrayAdapter class.
	 * 
	 * @return returns the row View with the item's name and icon
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		// Reuses the recycled row when there is one. Otherwise a new row is inflated without a
		// parent.
		if (v == null) {
			LayoutInflater vi = (LayoutInflater) getContext().getSystemService(
					Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.drawer_item_content, null);
		}
		// Items come from the list kept in this class, so it must line up position for position
		// with the adapter's contents.
		DrawerItem i = (DrawerItem) objects.get(position);
		if (i != null) {
			TextView name = v.findViewById(R.id.name);
			ImageView icon = v.findViewById(R.id.icon);
			name.setText(i.getName());
			// When the icon id is null, the image is cleared, so a recycled row does not keep the
			// image it already had.
			if (i.getIconID() != null) {
				icon.setImageResource(i.getIconID());
			} else {
				icon.setImageDrawable(null);
			}
		}
		return v;
	}
}

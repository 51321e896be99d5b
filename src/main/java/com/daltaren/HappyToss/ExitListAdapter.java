/*
 * List adapter that turns AdItem entries into rows of an exit dialog's list, using layout, view
 * and drawable IDs from a ResIDControllerDelegate instead of direct R references. Callers must
 * call bindSources and setItems before rows are drawn. Until both the delegate and the items are
 * set, getView returns null. Each row shows the item's image, title and description, and its
 * download button gets an AdButtonListener carrying the item's package name.
 */
package com.daltaren.HappyToss;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public final class ExitListAdapter extends BaseAdapter{
	
	private LayoutInflater inflater;
	List<AdItem> items = null;
	private ResIDControllerDelegate resIdController = null;
	ExitDialog exitDialog = null;
	
	public ExitListAdapter(Context context){
		inflater = LayoutInflater.from(context);
	}
	
	public final void bindSources(ExitDialog dialog, ResIDControllerDelegate resIdDelegate){
		exitDialog = dialog;
		resIdController = resIdDelegate;
	}
	
	public final void setItems(List<AdItem> adItems){
		items = adItems; 
	}
	@Override
	public final int getCount() {
		// A null list counts as empty, so the list asks for no rows before setItems is called.
		return items == null? 0 : items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View rtView = null;
		
		if(items!=null && resIdController != null){			
			try {			
				AdItem obj = items.get(position);
				
				if (obj != null) {
					// A fresh row is inflated on every call and convertView is not used. Passing
					// parent with attachToRoot false lets the layout's params apply without adding
					// the row to the list twice.
					rtView = inflater.inflate(resIdController.GetID_layout_exit_list_item(), parent,false);
					RelativeLayout layout = (RelativeLayout)rtView.findViewById(resIdController.GetID_id_layout());
					layout.setBackgroundResource(resIdController.GetID_drawable_ad_item_bg());
					ImageView logo = (ImageView) rtView.findViewById(resIdController.GetID_id_game_icon());
					TextView title = (TextView) rtView.findViewById(resIdController.GetID_id_game_name());
					TextView desc = (TextView) rtView.findViewById(resIdController.GetID_id_game_desc());
					Button downButton = (Button)rtView.findViewById(resIdController.GetID_id_download());
					// Without a bitmap, the icon keeps whatever the layout defines.
					if(obj.image != null){
						logo.setImageBitmap(obj.image);
					}
					downButton.setBackgroundResource(resIdController.GetID_drawable_ad_button_bg());
					title.setText(obj.title);
					desc.setText(obj.description);
					
					downButton.setOnClickListener(new AdButtonListener(this, obj.packageName));
				}
			} catch (Exception e) {
				rtView = null;
			}
		}		
		return rtView;
	}
}

/*
 * Builds the quit dialog entirely from the ids that the activity's ResIDControllerDelegate
 * returns. It sets a themed window with its own background, fills the game list through an
 * ExitListAdapter bound to this dialog, and wires the yes and no buttons. The store page of a
 * listed package opens through onItemClicked.
 */
package com.daltaren.HappyToss;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import java.util.List;

/**
 * The quit dialog that lists slide ads. Yes ends the process like ExitClickListener, no closes it.
 */
public final class ExitDialog extends Dialog implements View.OnClickListener {
	private final AdEventDispatcher owner;
	/**
	 * Kept so onClick can tell yes apart; any other clicked view, such as the no button,
	 * dismisses.
	 */
	private final int yesId;

	public ExitDialog(AdEventDispatcher owner, List<AdItem> ads) {
		super(owner.activity, owner.activity.getResIdController().GetID_style_customized_dialog());
		this.owner = owner;
		final ResIDControllerDelegate delegate = owner.activity.getResIdController();
		setContentView(delegate.GetID_layout_exit_dialog());
		getWindow().setBackgroundDrawableResource(delegate.GetID_drawable_ad_dialog_bg());

		ExitListAdapter adapter = new ExitListAdapter(owner.activity);
		adapter.bindSources(this, delegate);
		adapter.setItems(ads);
		((ListView) findViewById(delegate.GetID_id_game_list())).setAdapter(adapter);

		yesId = delegate.GetID_id_yes();
		findViewById(yesId).setOnClickListener(this);
		findViewById(delegate.GetID_id_no()).setOnClickListener(this);
	}

	@Override
	public final void onClick(View v) {
		if (v.getId() == yesId) {
			// Passes this dialog and BUTTON_POSITIVE, as an alert's positive button would.
			new ExitClickListener(owner).onClick(this, BUTTON_POSITIVE);
		} else {
			dismiss();
		}
	}

	public final void onItemClicked(String packageName) {
		owner.activity.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(GameConfig.storeUrlPrefix() + packageName)));
	}
}

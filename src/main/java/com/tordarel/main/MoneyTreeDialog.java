package com.tordarel.main;

import android.app.Dialog;

/**
 * The money tree popup, shown from the lobby's bottom bar.
 */
public class MoneyTreeDialog extends Dialog {
	MoneyTreeView moneyTreeView;

	public MoneyTreeDialog(MainActivity context, int style) {
		super(context, style);
		moneyTreeView = new MoneyTreeView(context, this);
		setContentView(moneyTreeView);
	}
}

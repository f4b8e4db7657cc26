package com.tordarel.main;

import android.app.Dialog;

/**
 * The popup that shows an exchange code from the shop.
 */
public class ShopExchangeDialog extends Dialog {

	public ShopExchangeDialog(ShopActivity context, int style, ExchangeBean exchangeBean) {
		super(context, style);
		setContentView(new ShopExchangeDialogView(context, this, exchangeBean));
	}
}

package com.tordarel.main;

import android.app.Activity;
import android.app.Dialog;

/**
 * The quick charge popup; status picks the pack that QuickChargeDialogView offers.
 */
public class QuickChargeDialog extends Dialog {

	public QuickChargeDialog(Activity context, int style, int status) {
		super(context, style);
		setContentView(new QuickChargeDialogView(context, this, status));
	}

	@Override
	protected void onStop() {
		// However the dialog goes (close button or back key), it may open again.
		GameApplication.getInstance().isShowQuickChargeDialog = false;
		super.onStop();
	}
}

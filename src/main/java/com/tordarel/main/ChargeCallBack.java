/*
 * Outcome hooks a payment flow reports back through: success, failure or user cancel.
 */
package com.tordarel.main;

public interface ChargeCallBack {
    public void	onSuccess();
    public void	onFail();
	public void onCancel();
}

package com.lanratra.android.common.event;

/**
 * Asks for the user to be logged out; false keeps the stored account.
 */
public class EventUserLogoutReq {

	private boolean clearAccount;

	public EventUserLogoutReq(boolean clearAccount) {
		this.clearAccount = clearAccount;
	}
}

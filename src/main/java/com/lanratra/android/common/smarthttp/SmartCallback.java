package com.lanratra.android.common.smarthttp;

/**
 * Answer of a SmartClient request, called on the main thread.
 */
public abstract class SmartCallback<T> {

	/** A 2xx answer, parsed. */
	public abstract void onSuccess(int statusCode, T result);

	/** Any other answer; status 0 when the server gave none. */
	public abstract void onFailure(int statusCode, String message);
}

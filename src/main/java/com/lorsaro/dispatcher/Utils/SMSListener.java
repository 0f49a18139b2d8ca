/*
 * Callback pair that reports either a success message or an error message as text.
 */
package com.lorsaro.dispatcher.Utils;

public interface SMSListener {

	public void onSuccess(String message);
	public void onError(String message);
	
}

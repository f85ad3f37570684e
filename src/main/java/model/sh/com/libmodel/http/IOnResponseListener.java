/*
 * Callbacks for a request: success gets the response text, failure an error code.
 */
package model.sh.com.libmodel.http;

public interface IOnResponseListener {
	public void OnResponsSuccess(Object target, String objResult);
	
	public void OnResponseFault(Object target, int errcode);
}

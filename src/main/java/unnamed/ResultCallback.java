/*
 * Callback contract that delivers either a Resource result or an Exception to the implementer.
 */
package unnamed;

public interface ResultCallback {

	void onResult(Resource response);
	
	void onException(Exception e);
}

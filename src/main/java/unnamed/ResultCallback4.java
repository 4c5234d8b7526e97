package unnamed;

/**
 * Declares a single method, so it can be implemented with a lambda.
 */
public interface ResultCallback4 {

  /**
   * Called when the result is available.
   */
  void onResult(CallbackResult result);

}

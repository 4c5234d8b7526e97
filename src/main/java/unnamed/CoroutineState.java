/*
 * Three states a coroutine step can report: suspended, undecided, or resumed.
 */
package unnamed;

public enum CoroutineState {
    COROUTINE_SUSPENDED, UNDECIDED, RESUMED
}

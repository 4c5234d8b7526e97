/*
 * Single-method callback that receives one int value, usable as a lambda.
 */
package unnamed;

public interface ValueAcceptor {
    void accept(int t);
}

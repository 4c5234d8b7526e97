/*
 * Links each frame to its caller, so a chain of frames can be walked upward until getCallerFrame
 * has nothing further.
 */
package unnamed;

public interface StackFrame {
    StackFrame getCallerFrame();
}

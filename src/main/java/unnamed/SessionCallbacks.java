/*
 * Adds task creation, attaching and detaching to SessionBase, each keyed by a container object.
 */
package unnamed;

public interface SessionCallbacks extends SessionBase {
    ValueState createTask(Object container, UnitFunction callback);

    void attach(Object container, UnitFunction callback);

    void detach(Object container);
}

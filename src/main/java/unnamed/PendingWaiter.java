/*
 * Callback that receives a queue segment together with an index inside it.
 */
package unnamed;

public interface PendingWaiter {
    void onSegment(QueueSegment segment, int segmentIndex);
}

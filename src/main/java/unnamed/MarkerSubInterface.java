package unnamed;

/**
 * Declares nothing of its own; it only extends JobParent.
 */
public interface MarkerSubInterface extends JobParent {
}

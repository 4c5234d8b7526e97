package unnamed;

public interface NodeProvider extends CloneableWrapper2 {

    /**
     * Returns the wrapped node.
     */
    BaseWrapper getNode();

}

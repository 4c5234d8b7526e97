package unnamed;

/**
 * Empty subclass of ViewBase.
 */
public final class ViewContainer extends ViewBase {
}

package unnamed;

/**
 * Declares no methods, so implementing it adds a type but no behaviour.
 */
public interface EmptyMarker {
}

package unnamed;

/**
 * Whether a field holds a single value, a list or a map.
 */
public enum FieldCardinality {
  SCALAR(false),
  VECTOR(true),
  /**
   * PACKED_VECTOR counts as a list like VECTOR does; MAP does not.
   */
  PACKED_VECTOR(true),
  MAP(false);

  private final boolean isList;

  FieldCardinality(boolean isList) {
    this.isList = isList;
  }

}

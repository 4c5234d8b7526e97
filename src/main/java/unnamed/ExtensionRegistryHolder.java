package unnamed;

public abstract class ExtensionRegistryHolder {

  /** Class of {@code ExtensionRegistry} if it exists. Otherwise, {@code null}. */
  public static final Class extensionRegistryClass;

  static {
    // The lookup runs once, at class load. A missing class is not treated as an error.
    Class clazz = null;
    try {
      clazz = Class.forName("com.google.crypto.tink.shaded.protobuf.ExtensionRegistry");
    } catch (ClassNotFoundException e) {
    }
    extensionRegistryClass = clazz;
  }

}

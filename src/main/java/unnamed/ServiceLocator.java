package unnamed;

/**
 * Looks up a RawMessageInfo by Class; hasService answers a boolean per Class.
 */
public interface ServiceLocator {

    RawMessageInfo getService(Class clazz);

    boolean hasService(Class clazz);

}

/*
 * Combines the factories array into one factory: a class is supported when any entry supports it,
 * and creation goes to the first entry that does.
 */
package unnamed;

public final class CompositeMessageFactory implements MessageTypeFactory {
    public MessageTypeFactory[] factories;

    @Override
    public final boolean supports(Class cls) {
        for (MessageTypeFactory factory : factories) {
            if (factory.supports(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageTypeInfo create(Class cls) {
        // The earliest matching entry in array order wins; when no entry matches, the exception
        // names the class.
        for (MessageTypeFactory factory : factories) {
            if (factory.supports(cls)) {
                return factory.create(cls);
            }
        }
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }
}

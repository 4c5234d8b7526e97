/*
 * A DataSink whose reader is a new EmptyRegistryReader and whose default value is zero.
 */
package unnamed;

public final class EmptyRegistry extends DataSink
{
    @Override
    public final RegistryReader createReader()
    {
        return new EmptyRegistryReader();
    }

    @Override
    public final long getDefaultValue()
    {
        return 0L;
    }
}

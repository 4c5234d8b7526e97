package unnamed;

/**
 * A function of one argument.
 */
public interface UnitFunction extends ProviderBase 
{
    Object invoke(Object input);
}

/*
 * UnitValue subclass whose implementations supply the java.util.Random to draw from.
 */
package unnamed;

import java.util.Random;

public abstract class RandomSource extends UnitValue
{
    public abstract Random getRandom();
}

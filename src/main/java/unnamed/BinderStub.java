/*
 * Abstract Binder that also implements ServiceInterface2 and exposes a constant default code of
 * zero.
 */
package unnamed;

import android.os.Binder;

public abstract class BinderStub extends Binder implements ServiceInterface2 {
    public static final int defaultCode;
    static {
        defaultCode = 0;
    }
}

/*
 * An empty marker type that extends Android's binder IInterface and adds no methods.
 */
package unnamed;

import android.os.IInterface;

public interface AndroidServiceInterface extends IInterface {
}

/*
 * Wraps a version-specific implementation built from a string and two ints, PlatformImpl28 on API
 * 28 and above and PlatformImpl below, and takes equality and hash code from it.
 */
package unnamed;

import android.os.Build;

public final class PlatformWrapper {
    public PlatformImpl impl;

    public PlatformWrapper(String str, int i, int i2) {
        if (Build.VERSION.SDK_INT >= 28) {
            PlatformImpl28 impl28 = new PlatformImpl28(str, i, i2);
            Api28Helper.createUserInfo(i, i2, str);
            this.impl = impl28;
        } else {
            this.impl = new PlatformImpl(str, i, i2);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlatformWrapper)) {
            return false;
        }
        return this.impl.equals(((PlatformWrapper) obj).impl);
    }

    @Override
    public final int hashCode() {
        return this.impl.hashCode();
    }

    /**
     * Leaves impl null, so hashCode, and equals against another instance, throw until impl is set.
     */
    public PlatformWrapper() {
    }
}

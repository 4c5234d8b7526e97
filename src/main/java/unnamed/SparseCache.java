/*
 * Holds a single static SparseArray shared by every caller.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Random;

public abstract class SparseCache {

    public static final SparseArray cache = new SparseArray<>();

    static {
        new Random();
    }
}

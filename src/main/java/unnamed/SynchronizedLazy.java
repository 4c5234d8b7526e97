/*
 * Computes a value once, using double-checked locking. The volatile field is read without a lock;
 * only while it still holds the UNINITIALIZED marker is it rechecked and filled under the lock,
 * after which the initializer is dropped.
 */
package unnamed;

import java.io.Serializable;

public final class SynchronizedLazy implements ValueProvider, Serializable {
   private InitializerFunction initializer;
   private volatile Object _value;
   private final Object lock;

   public SynchronizedLazy(InitializerFunction initializer) {
      this.initializer = initializer;
      this._value = VpnHelper.UNINITIALIZED;
      this.lock = this;
   }

   /**
    * Serialization writes a SerializedLazy holding the computed value, which forces initialization
    * first.
    */
   private final Object writeReplace() {
      return new SerializedLazy(this.getValue());
   }

   @Override
   public final Object getValue() {
      Object value = this._value;
      VpnHelper uninitialized = VpnHelper.UNINITIALIZED;
      if (value != uninitialized) {
         return value;
      }

      Object result;
      synchronized (this.lock) {
         result = this._value;
         if (result == uninitialized) {
            InitializerFunction initializer = this.initializer;
            // If invoke throws, the marker and the initializer both stay in place, so the next
            // call tries again.
            result = initializer.invoke();
            this._value = result;
            this.initializer = null;
         }
      }

      return result;
   }

   @Override
   public final String toString() {
      return this._value != VpnHelper.UNINITIALIZED ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
   }
}

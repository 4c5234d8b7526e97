/*
 * Android Property whose declared value type, and the abstract setter that set() calls, are fixed
 * by the code given at construction: 1 means Integer, any other value means Float.
 */
package unnamed;

import android.util.Property;

/**
 * Property whose value is an Integer when {@code method} is 1 and a Float otherwise.
 */
public abstract class FloatOrIntProperty extends Property {

  public final int method;

  public FloatOrIntProperty(String name, int method) {
    super(method == 1 ? Integer.class : Float.class, name);
    this.method = method;
  }


  @Override
  public final void set(Object object, Object value) {
    switch (this.method) {
      case 1:
        // The value must be an Integer. A null unboxes into a NullPointerException when passed to
        // setIntValue.
        Integer intValue = (Integer) value;
        setIntValue(intValue, object);
        return;
      default:
        float floatValue = (Float) value;
        setFloatValue(object, floatValue);
        return;
    }
  }


  public abstract void setIntValue(int input, Object object);

  public abstract void setFloatValue(Object object, float input);
}

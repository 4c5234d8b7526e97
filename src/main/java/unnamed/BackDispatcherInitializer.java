/*
 * Lazily builds the activity's back-press dispatcher object around a BackPressedAction for the
 * owner and returns it. On API 33 and above it also registers that object through the activity's
 * back-invoker observer hook.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;

public final class BackDispatcherInitializer extends FunctionBase implements InitializerFunction {

  final ComponentActivity owner;

  public BackDispatcherInitializer(ComponentActivity componentActivity) {
    super(0);
    this.owner = componentActivity;
  }

  @Override
  public final Object invoke() {
    ComponentActivity $this$lazy = owner;
    androidx.activity.a this_$iv = new androidx.activity.a(new BackPressedAction(owner, 1));
    ComponentActivity $noName_0 = owner;
    if (Build.VERSION.SDK_INT >= 33) {
      // Registration must happen on the main thread. A call from any other thread posts it to the
      // main looper through ActionRunnable, so the object is returned before it is registered.
      if (!Preconditions.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
        new Handler(Looper.getMainLooper()).post(new ActionRunnable(2, owner, this_$iv));
      } else {
        ComponentActivity._access$addObserverForBackInvoker($noName_0, this_$iv);
      }
    }
    return this_$iv;
  }
}

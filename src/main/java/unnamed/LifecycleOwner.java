package unnamed;

public interface LifecycleOwner {
    Lifecycle getLifecycle();
}

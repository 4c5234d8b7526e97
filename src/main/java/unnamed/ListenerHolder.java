/*
 * Event listener holding its owning Item2 and a mutable enabled flag.
 */
package unnamed;

public final class ListenerHolder implements ExoEventListener {
  public boolean enabled;
  public final Item2 owner;

  public ListenerHolder(Item2 item) {
    this.owner = item;
  }
}

/*
 * Session operator that returns its input session unchanged, null included.
 */
package unnamed;

public final class IdentityOperator implements SessionOperator {
  @Override
  public final PlayerSession apply(PlayerSession session) {
    return session;
  }
}

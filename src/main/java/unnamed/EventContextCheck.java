/*
 * Runs one of two queries against EventStore for a stored EventContext. Kind 0 answers whether any
 * event row references the context's id, inside an explicit transaction. Any other kind passes a
 * MultiTaskCallback with code 11 to runInTransaction and returns its result as an Iterable.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public final class EventContextCheck implements GuardedAction {
  public final int kind;
  public final EventStoreOwner owner;
  public final EventContext key;

  public EventContextCheck(EventStoreOwner owner, EventContext camerakey, int type) {
    this.kind = type;
    this.owner = owner;
    this.key = camerakey;
  }

  @Override
  public final Object execute() {
    switch (this.kind) {
      case 0: {
        EventStore eventStore = (EventStore) this.owner.eventStore;
        SQLiteDatabase database = eventStore.getDatabase();
        database.beginTransaction();
        Boolean hasLinks;
        try {
          Long id = EventStore.getContextId(database, this.key);
          // A context with no stored id cannot have events, so the answer is false without
          // querying the events table.
          if (id == null) {
            hasLinks = Boolean.FALSE;
          } else {
            Cursor cursor = eventStore.getDatabase()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{id.toString()});
            try {
              hasLinks = cursor.moveToNext();
            } finally {
              cursor.close();
            }
          }
          // Marking success before endTransaction commits the transaction. An exception skips this
          // line, and the finally block then ends the transaction without committing it.
          database.setTransactionSuccessful();
        } finally {
          database.endTransaction();
        }
        return hasLinks;
      }
      default: {
        EventStore eventStore = (EventStore) this.owner.eventStore;
        return (Iterable) eventStore.runInTransaction(new MultiTaskCallback(11, eventStore, this.key));
      }
    }
  }
}

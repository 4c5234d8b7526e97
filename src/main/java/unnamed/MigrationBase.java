/*
 * Base for a database step that carries two ints fixed at construction; each subclass supplies
 * execute, which receives the SupportSQLiteDatabase to act on.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public abstract class MigrationBase {

	public final int firstValue;
	public final int secondValue;

	public MigrationBase(int firstValue, int secondValue) {
		this.firstValue = firstValue;
		this.secondValue = secondValue;
	}

	public abstract void execute(SupportSQLiteDatabase database);
}

/*
 * Checked exception wrapping a Status. Its message joins the status's f and g fields with ": ",
 * and uses empty text when g is null.
 */
package unnamed;

import com.google.android.gms.common.api.Status;

public class StatusException extends Exception { @Deprecated protected final Status mStatus; public StatusException(Status paramStatus) { super(paramStatus.f + ": " + (paramStatus.g == null ? "" : paramStatus.g)); this.mStatus = paramStatus; } public Status getStatus() { return this.mStatus; } public int getStatusCode() { return this.mStatus.f; } @Deprecated public String getStatusMessage() { return this.mStatus.g; } }

/*
 * Value object for one log request: two timestamps, client info, an optional numeric and named log
 * source, and the event list. equals, hashCode and toString all cover these six fields plus the
 * fixed default QoS tier, so requests with equal fields hash alike and print alike.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends BaseLogRequest {
  public final long requestTimeMs, requestUptimeMs;
  public final ClientInfo clientInfo;
  public final Integer logSource;
  public final String logSourceName;
  public final ArrayList logEvents;

  public LogRequest(
      long requestTimeMs,
      long requestUptimeMs,
      ClientInfo clientInfo,
      Integer logSource,
      String logSourceName,
      ArrayList logEvents) {
    this.requestTimeMs = requestTimeMs;
    this.requestUptimeMs = requestUptimeMs;
    this.clientInfo = clientInfo;
    this.logSource = logSource;
    this.logSourceName = logSourceName;
    this.logEvents = logEvents;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) return true;
    // Timestamps compare by value. clientInfo and logEvents must be non-null on this object.
    // logSource and logSourceName may be null, and a null matches only another null.
    if (obj instanceof BaseLogRequest) {
      LogRequest logRequest = (LogRequest) obj;
      Integer num;
      String str;
      // The QoS tier is always the default one.
      return this.requestTimeMs == logRequest.requestTimeMs
          && this.requestUptimeMs == logRequest.requestUptimeMs
          && this.clientInfo.equals(logRequest.clientInfo)
          && ((num = this.logSource) == null
              ? logRequest.logSource == null
              : num.equals(logRequest.logSource))
          && ((str = this.logSourceName) == null
              ? logRequest.logSourceName == null
              : str.equals(logRequest.logSourceName))
          && this.logEvents.equals(logRequest.logEvents)
          && QosTier.DEFAULT.equals(QosTier.DEFAULT);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash starts at 1000003, then for each field in order XORs in that field's hash and
    // multiplies by 1000003. Longs are folded as (int) (j ^ (j >>> 32)), null fields count as 0,
    // and the default QoS tier's hash is XORed in last. For example, requestTimeMs 1 folds to 1,
    // which gives 1 ^ 1000003 = 1000002 before the first multiply.
    long j = this.requestTimeMs;
    long j2 = this.requestUptimeMs;
    int hashCode =
        ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ ((int) (j2 ^ (j2 >>> 32))))
            * 1000003)
        ^ this.clientInfo.hashCode();
    Integer num = this.logSource;
    int i = 0;
    int hashCode2 = ((hashCode * 1000003) ^ (num == null ? 0 : num.hashCode())) * 1000003;
    String str = this.logSourceName;
    if (str != null) {
      i = str.hashCode();
    }
    return (QosTier.DEFAULT.hashCode()
        ^ ((((hashCode2 ^ i) * 1000003) ^ this.logEvents.hashCode()) * 1000003));
  }

  @Override
  public final String toString() {
    // Fields print in declaration order, e.g. LogRequest{requestTimeMs=5, requestUptimeMs=7, ...},
    // and null sources print as null.
    StringBuilder sb =
        new StringBuilder("LogRequest{requestTimeMs=")
            .append(this.requestTimeMs)
            .append(", requestUptimeMs=")
            .append(this.requestUptimeMs)
            .append(", clientInfo=")
            .append(this.clientInfo)
            .append(", logSource=");
    sb.append(this.logSource);
    sb.append(", logSourceName=");
    sb.append(this.logSourceName);
    sb.append(", logEvents=");
    sb.append(this.logEvents);
    sb.append(", qosTier=");
    sb.append(QosTier.DEFAULT);
    sb.append("}");
    return sb.toString();
  }
}

/*
 * Value holder for one log event: its wall and uptime timestamps, optional code, source extension
 * payload as bytes or JSON text, timezone offset and network info. equals, hashCode and toString
 * all cover the same seven fields. Null object fields equal only null, and the byte array is
 * compared, hashed and printed by content. As a result, two events built from equal arguments
 * compare equal and hash alike.
 */
package unnamed;

import java.util.Arrays;

public final class LogEvent extends EventBase {
    public final long eventTimeMs;
    public final Integer eventCode;
    public final long eventUptimeMs;
    public final byte[] sourceExtension;
    public final String sourceExtensionJsonProto3;
    public final long timezoneOffsetSeconds;
    public final NetworkConnectionInfo networkConnectionInfo;

    public LogEvent(long eventTimeMs, Integer eventCode, long eventUptimeMs, byte[] sourceExtension, String sourceExtensionJsonProto3, long timezoneOffsetSeconds, NetworkConnectionInfo networkConnectionInfo) {
        this.eventTimeMs = eventTimeMs;
        this.eventCode = eventCode;
        this.eventUptimeMs = eventUptimeMs;
        this.sourceExtension = sourceExtension;
        this.sourceExtensionJsonProto3 = sourceExtensionJsonProto3;
        this.timezoneOffsetSeconds = timezoneOffsetSeconds;
        this.networkConnectionInfo = networkConnectionInfo;
    }

    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (other instanceof EventBase) {
            EventBase that = (EventBase) other;
            // Arrays.equals compares sourceExtension element by element, so two distinct arrays
            // holding the same bytes count as equal, and two null arrays also match.
            return this.eventTimeMs == ((LogEvent) that).eventTimeMs && (this.eventCode == null ? ((LogEvent) that).eventCode == null : this.eventCode.equals(((LogEvent) that).eventCode)) && this.eventUptimeMs == ((LogEvent) that).eventUptimeMs && Arrays.equals(this.sourceExtension, ((LogEvent) that).sourceExtension) && (this.sourceExtensionJsonProto3 == null ? ((LogEvent) that).sourceExtensionJsonProto3 == null : this.sourceExtensionJsonProto3.equals(((LogEvent) that).sourceExtensionJsonProto3)) && this.timezoneOffsetSeconds == ((LogEvent) that).timezoneOffsetSeconds && (this.networkConnectionInfo == null ? ((LogEvent) that).networkConnectionInfo == null : this.networkConnectionInfo.equals(((LogEvent) that).networkConnectionInfo));

        } else {
            return false;
        }
    }

    public final int hashCode() {
        long j = this.eventTimeMs;
        // Each long is folded to an int by XORing its upper 32 bits into its lower 32. Each step
        // then multiplies by 1000003 before XORing in the next field, so field order matters. For
        // example, eventTimeMs 1 gives 1000003 ^ 1 = 1000002.
        int i = 1000003 ^ ((int) (j ^ (j >>> 32)));
        Integer num = this.eventCode;
        int hashCode = (i * 1000003) ^ (num == null ? 0 : num.hashCode());
        long j2 = this.eventUptimeMs;
        int hashCode2 = ((hashCode * 1000003) ^ ((int) (j2 ^ (j2 >>> 32)))) * 1000003;
        byte[] bArr = this.sourceExtension;
        // Arrays.hashCode hashes the bytes by content, matching the content comparison in equals;
        // a null array hashes to 0.
        int hashCode3 = (((hashCode2 ^ Arrays.hashCode(bArr)) * 1000003) ^ (this.sourceExtensionJsonProto3 == null ? 0 : this.sourceExtensionJsonProto3.hashCode())) * 1000003;
        long j3 = this.timezoneOffsetSeconds;
        int i2 = (hashCode3 ^ ((int) (j3 ^ (j3 >>> 32)))) * 1000003;
        NetworkConnectionInfo networkConnectionInfo = this.networkConnectionInfo;
        return i2 ^ (networkConnectionInfo == null ? 0 : networkConnectionInfo.hashCode());
    }

    public final String toString() {
        // Arrays.toString prints the byte values rather than the array's identity, so equal events
        // print the same text.
        return "LogEvent{eventTimeMs=" + this.eventTimeMs + ", eventCode=" + this.eventCode + ", eventUptimeMs=" + this.eventUptimeMs + ", sourceExtension=" + Arrays.toString(this.sourceExtension) + ", sourceExtensionJsonProto3=" + this.sourceExtensionJsonProto3 + ", timezoneOffsetSeconds=" + this.timezoneOffsetSeconds + ", networkConnectionInfo=" + this.networkConnectionInfo + "}";
    }
}

package unnamed;

/**
 * Computes sunrise and sunset times for a location and whether it is
 * currently day or night.
 */
public final class SunCalculator {

    public static SunCalculator instance;

    /** Sunrise in milliseconds, or -1 when the sun does not rise or set that day. */
    public long sunrise;
    /** Sunset in milliseconds, or -1 when the sun does not rise or set that day. */
    public long sunset;
    /** 0 while it is day, 1 while it is night. */
    public int status;

    public final void compute(double latitude, double longitude, long timestamp) {
        // Days since 2000-01-01 12:00 UTC
        float daysSince2000 = (timestamp - 946728000000L) / 8.64E07F;

        /* Mean and true anomaly of the sun */
        float meanAnomaly = 0.01720197F * daysSince2000 + 6.24006F;
        double anomaly = meanAnomaly;
        double trueAnomaly = Math.sin(anomaly) * 0.03341960161924362 + anomaly;
        trueAnomaly = Math.sin(2.0F * meanAnomaly) * 0.00034906598739326 + trueAnomaly;
        double solarLongitude = Math.sin(meanAnomaly * 3.0F) * 5.236000106378924e-06 + trueAnomaly
                + 1.796593063 + Math.PI;

        /* Solar transit */
        double arcLongitude = -longitude / 360.0;
        // Rounds to the nearest whole solar transit for this longitude, then adds back the offset.
        double transit = Math.round(daysSince2000 - 0.0009F - arcLongitude) + 0.0009F + arcLongitude;
        transit = Math.sin(anomaly) * 0.0053 + transit;
        transit = Math.sin(2.0 * solarLongitude) * -0.0069 + transit;

        /* Hour angle */
        double declination = Math.asin(Math.sin(0.4092797040939331) * Math.sin(solarLongitude));
        double latitudeRadians = 0.01745329238474369 * latitude;
        // Cosine of the hour angle at which the sun's centre is about six degrees below the
        // horizon.
        double cosHourAngle = (Math.sin(-0.10471975803375244) - Math.sin(declination) * Math.sin(latitudeRadians))
                / (Math.cos(declination) * Math.cos(latitudeRadians));

        if (cosHourAngle >= 1.0) {
            // The sun stays below the horizon
            status = 1;
            sunset = -1L;
            sunrise = -1L;
            return;
        }
        if (cosHourAngle <= -1.0) {
            // The sun stays above the horizon
            status = 0;
            sunset = -1L;
            sunrise = -1L;
            return;
        }

        // Hour angle as a fraction of a day, so pi/2 radians gives 0.25, six hours each side of
        // transit.
        double hourAngle = (float) (Math.acos(cosHourAngle) / 6.283185307179586);
        sunset = Math.round((transit + hourAngle) * 8.64E07) + 946728000000L;
        sunrise = Math.round((transit - hourAngle) * 8.64E07) + 946728000000L;

        // Day only strictly between sunrise and sunset; exactly at either instant counts as night.
        if (sunrise < timestamp && sunset > timestamp) {
            status = 0;
        } else {
            status = 1;
        }
    }
}

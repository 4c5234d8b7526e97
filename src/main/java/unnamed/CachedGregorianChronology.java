/*
 * A Gregorian chronology whose instances are cached per time zone and per
 * minimum-days-in-first-week value (1 to 7). getInstance keeps one seven-slot array per zone in a
 * shared concurrent map and fills each slot once. A UTC instance has no base. Any other zone wraps
 * the UTC instance with the same minDays in a ZonedWrapper. assemble fills the field set only for
 * the base-less UTC case, and readResolve sends deserialized objects back through the same cache.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

public final class CachedGregorianChronology extends CalendarChronology {
    private static final long serialVersionUID = -861407383323710522L;

    /**
     * Raw map from ZoneInfo to a seven-element array; slot minDays-1 holds the instance for that
     * minDays value.
     */
    public static final ConcurrentHashMap chronologyCache = new ConcurrentHashMap();

    /**
     * Declared after chronologyCache so the map already exists when this static initializer calls
     * getInstance.
     */
    public static final CachedGregorianChronology utcInstance = getInstance(ZoneInfo.UTC, 4);

    /**
     * Swaps a deserialized object for the cached instance with the same zone and minDays. A stored
     * minDays of 0 becomes 4, and a null base means UTC.
     */
    private Object readResolve() {
        DateTimeField base = getBase();
        int minDays = getMinimumDaysInFirstWeek();
        if (minDays == 0) {
            minDays = 4;
        }
        if (base == null) {
            return getInstance(ZoneInfo.UTC, minDays);
        }
        return getInstance(base.getZone(), minDays);
    }

    @Override
    public final DateTimeField withZone(ZoneInfo zone) {
        // A null zone falls back to the platform default zone, as getInstance does.
        if (zone == null) {
            zone = ZoneInfo.getDefault();
        }
        // Identity comparison: the same zone returns this instance with its own minDays, while any
        // other zone always gets an instance built with minDays 4.
        if (zone == getZone()) {
            return this;
        }
        return getInstance(zone, 4);
    }

    @Override
    public final void assemble(ViewStateHolder r) {
        // Only a base-less (UTC) instance fills r here; a zoned instance leaves r untouched in
        // this method.
        if (getBase() == null) {
            r.millis = BaseChronology.MILLIS;
            r.seconds = BaseChronology.SECONDS;
            r.minutes = BaseChronology.MINUTES;
            r.hours = BaseChronology.HOURS;
            r.halfdays = BaseChronology.HALFDAYS;
            r.days = BaseChronology.DAYS;
            r.weeks = BaseChronology.WEEKS;
            r.millisOfSecond = BaseChronology.MILLIS_OF_SECOND;
            r.millisOfDay = BaseChronology.MILLIS_OF_DAY;
            r.secondOfMinute = BaseChronology.SECOND_OF_MINUTE;
            r.secondOfDay = BaseChronology.SECOND_OF_DAY;
            r.minuteOfHour = BaseChronology.MINUTE_OF_HOUR;
            r.minuteOfDay = BaseChronology.MINUTE_OF_DAY;
            r.hourOfDay = BaseChronology.HOUR_OF_DAY;
            r.hourOfHalfday = BaseChronology.HOUR_OF_HALFDAY;
            r.clockhourOfDay = BaseChronology.CLOCKHOUR_OF_DAY;
            r.clockhourOfHalfday = BaseChronology.CLOCKHOUR_OF_HALFDAY;
            r.halfdayOfDay = BaseChronology.HALFDAY_OF_DAY;
            // Year and weekyear share YearBasedField; the int argument (1 here, 0 at weekyear)
            // selects which one is built.
            YearBasedField yearField = new YearBasedField(this, 1);
            r.year = yearField;
            YearOfEraField yearOfEraField = new YearOfEraField(yearField, this);
            r.yearOfEra = yearOfEraField;
            FieldType yearOfEraType = yearOfEraField.fieldType;
            // Year of era is offset by 99 before DividedField wraps it, and that result becomes
            // century of era.
            OffsetField offsetYearOfEra = new OffsetField(yearOfEraField, yearOfEraType, 99);
            StandardFieldType centuryOfEraType = FieldType.CENTURY_OF_ERA;
            DividedField centuryOfEraField = new DividedField(offsetYearOfEra);
            r.centuryOfEra = centuryOfEraField;
            r.centuries = centuryOfEraField.durationField;
            Resolvable centuryDuration = centuryOfEraField.wrappedField.getDurationField();
            FieldType centuryFieldType = centuryOfEraField.fieldType;
            // The remainder within the century field, offset by 1 below, yields a 1-based year of
            // century.
            RemainderField yearOfCenturyRemainder = new RemainderField(centuryOfEraField, centuryDuration, centuryFieldType);
            StandardFieldType yearOfCenturyType = FieldType.YEAR_OF_CENTURY;
            r.yearOfCentury = new OffsetField(yearOfCenturyRemainder, yearOfCenturyType, 1);
            r.era = new EraField(this);
            Resolvable daysForWeek = r.days;
            // The three day fields share the days duration field and differ only in the variant
            // int.
            r.dayOfWeek = new DayBasedField(this, daysForWeek, 3);
            Resolvable daysForMonth = r.days;
            r.dayOfMonth = new DayBasedField(this, daysForMonth, 0);
            Resolvable daysForYear = r.days;
            r.dayOfYear = new DayBasedField(this, daysForYear, 1);
            r.monthOfYear = new MonthOfYearField(this);
            r.weekyear = new YearBasedField(this, 0);
            Resolvable weeks = r.weeks;
            r.weekOfWeekyear = new DayBasedField(this, weeks, 2);
            Chronology weekyearField = r.weekyear;
            Resolvable centuries = r.centuries;
            StandardFieldType weekyearOfCenturyType = FieldType.WEEKYEAR_OF_CENTURY;
            // Weekyear of century is the weekyear remainder against the centuries duration, made
            // 1-based by the offset of 1.
            RemainderField weekyearRemainder = new RemainderField(weekyearField, centuries);
            r.weekyearOfCentury = new OffsetField(weekyearRemainder, weekyearOfCenturyType, 1);
            // These duration fields are read from fields assigned above, so they must come last.
            r.years = r.year.getDurationField();
            r.months = r.monthOfYear.getDurationField();
            r.weekyears = r.weekyear.getDurationField();
        }
    }

    /**
     * Returns the shared instance for a zone and minDays, creating it on first use.
     */
    public static CachedGregorianChronology getInstance(ZoneInfo zone, int minDays) {
        CachedGregorianChronology[] slots;
        CachedGregorianChronology chronology;
        if (zone == null) {
            zone = ZoneInfo.getDefault();
        }
        ConcurrentHashMap cache = chronologyCache;
        CachedGregorianChronology[] cached = (CachedGregorianChronology[]) cache.get(zone);
        if (cached == null) {
            cached = new CachedGregorianChronology[7];
            // putIfAbsent makes racing threads agree on a single array per zone; the losing thread
            // adopts the winner's array.
            CachedGregorianChronology[] existing = (CachedGregorianChronology[]) cache.putIfAbsent(zone, cached);
            if (existing != null) {
                cached = existing;
            }
        }
        // Valid minDays is 1..7. For example, 0 gives index -1 and 8 gives index 7; both raise the
        // array exception, which is rethrown as IllegalArgumentException.
        int index = minDays - 1;
        try {
            chronology = cached[index];
            slots = cached;
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new IllegalArgumentException(AppUtils.concatPrefixInt(minDays, "Invalid min days in first week: "));
        }
        if (chronology == null) {
            // Double-checked creation, locked on the per-zone array, so each slot is built once. A
            // non-UTC zone first resolves the UTC instance, which locks the UTC array instead.
            synchronized (cached) {
                chronology = cached[index];
                if (chronology == null) {
                    if (zone == ZoneInfo.UTC) {
                        chronology = new CachedGregorianChronology(null, minDays);
                    } else {
                        chronology = new CachedGregorianChronology(ZonedWrapper.create(getInstance(ZoneInfo.UTC, minDays), zone), minDays);
                    }
                    slots[index] = chronology;
                }
            }
        }
        return chronology;
    }

    @Override
    public final DateTimeField withUTC() {
        return utcInstance;
    }

    @Override
    public final boolean isLeapYear(int year) {
        // year & 3 tests divisibility by 4. Example: 1900 → divisible by 100 but not 400 → false;
        // 2000 → true; 2024 → true.
        return (year & 3) == 0 && (year % 100 != 0 || year % 400 == 0);
    }

    /**
     * A null base marks the UTC instance that assemble populates directly.
     */
    public CachedGregorianChronology(ZonedWrapper base, int daysInFirstWeek) {
        super(base, daysInFirstWeek);
    }
}

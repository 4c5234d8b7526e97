/*
 * Stand-in for com.gu:option (Option), which the folder chooser library
 * (net.rdrei.android.dirchooser) needs and no registry here serves. Written from the calls in the
 * chooser's classes, with only those members: it holds the chooser's listener, or nothing.
 */
package com.gu.option;

/** A value that may be absent. */
public final class Option<T> {
    private static final Option<?> NONE = new Option<>(null);

    private final T value;

    private Option(T value) {
        this.value = value;
    }

    /** The absent value. */
    @SuppressWarnings("unchecked")
    public static <T> Option<T> none() {
        return (Option<T>) NONE;
    }

    /** A present value. */
    public static <T> Option<T> some(T value) {
        if (value == null) {
            throw new NullPointerException("some(null)");
        }
        return new Option<>(value);
    }

    /** The value, or none for null. */
    public static <T> Option<T> option(T value) {
        return value == null ? Option.<T>none() : new Option<>(value);
    }

    /** The value; fails when there is none. */
    public T get() {
        if (value == null) {
            throw new IllegalStateException("get() on none");
        }
        return value;
    }

    /** Runs the function with the value, when there is one. */
    public void foreach(UnitFunction<T> function) {
        if (value != null) {
            function.apply(value);
        }
    }
}

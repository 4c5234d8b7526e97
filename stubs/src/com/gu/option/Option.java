/*
 * Stand-in for the "option" library (com.gu.option), which no registry here serves. The folder
 * chooser library (net.rdrei dirchooser, used by the recordings screen) keeps its listener in it;
 * written from that library's calls: none, some, option, get and foreach.
 */
package com.gu.option;

import java.util.NoSuchElementException;

/** A value that may be absent. */
public final class Option<T> {
    private static final Option<?> NONE = new Option<>(null);

    private final T value;

    private Option(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> Option<T> none() {
        return (Option<T>) NONE;
    }

    public static <T> Option<T> some(T value) {
        return new Option<>(value);
    }

    /** The value, or none when it is null. */
    public static <T> Option<T> option(T value) {
        return value == null ? none() : some(value);
    }

    public T get() {
        if (value == null) {
            throw new NoSuchElementException("none");
        }
        return value;
    }

    /** Hands the value to the function when there is one. */
    public void foreach(UnitFunction<? super T> function) {
        if (value != null) {
            function.apply(value);
        }
    }
}

/*
 * Stand-in for com.gu:option (UnitFunction), which the folder chooser library
 * (net.rdrei.android.dirchooser) needs and no registry here serves. Written from the calls in the
 * chooser's classes: the one method that Option.foreach runs.
 */
package com.gu.option;

/** A function of one value that returns nothing. */
public interface UnitFunction<T> {
    void apply(T value);
}

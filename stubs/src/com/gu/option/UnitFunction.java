/*
 * Stand-in for the "option" library's UnitFunction (com.gu.option), which no registry here serves;
 * written from the folder chooser library's calls (see Option).
 */
package com.gu.option;

/** A function of one argument that returns nothing. */
public interface UnitFunction<T> {
    void apply(T value);
}

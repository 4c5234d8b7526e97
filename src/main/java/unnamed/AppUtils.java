/*
 * Groups stateless static helpers: wrappers around StringBuilder concatenation, small arithmetic
 * helpers, two-entry map insertion, warning logging, and factories that wrap a
 * DefaultDataSourceFactory into progressive, DASH or HLS ExoPlayer media sources. A few helpers
 * build ClassCastException instances after touching a list or iterator element. No helper keeps
 * state, so calls can happen in any order.
 */
package unnamed;

import android.net.Uri;

import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Static helpers for string building and ExoPlayer media source creation.
 */
public abstract class AppUtils {
    /**
     * Returns the builder, not a String, so callers can keep appending; a null argument is
     * appended as the text null.
     */
    public static StringBuilder buildConcat(final String text, final String text2) {
        return new StringBuilder().append(text).append(text2);
    }
    
    /**
     * Values are autoboxed to Integer; if s equals s2, the second put overwrites the first,
     * leaving x2 under that key.
     */
    public static void putTwoEntries(final int x, final HashMap hashMap, final String s, final int x2, final String s2) {
        hashMap.put(s, x);
        hashMap.put(s2, x2);
    }
    
    /**
     * Returns quietly for null and throws ClassCastException for any non-null object, whatever its
     * type.
     */
    public static void throwIfNotNull(final Object obj) {
        if (obj == null) {
            return;
        }
        throw new ClassCastException();
    }
    
    public static void logWarning(final String str, final String str2, final String tag) {
        Log.w(tag, new StringBuilder(str).append(str2).toString());
    }

    /**
     * Shifts value by start, scales it, then adds offset: value 5, start 2, scale 3, offset 1
     * gives (5-2)*3+1 = 10.
     */
    public static float lerp(final float value, final float start, final float scale, final float offset) {
        return (value - start) * scale + offset;
    }
    
    /**
     * Adds the string's hash to seed, then multiplies; int overflow wraps silently, and a null s
     * throws NullPointerException.
     */
    public static int hashCombine(final int seed, final int multiplier, final String s) {
        return (seed + s.hashCode()) * multiplier;
    }
    
    /**
     * The extractors factory decides which container formats the progressive source can parse.
     */
    public static ProgressiveMediaSource createProgressiveSource(final DefaultDataSourceFactory defaultDataSourceFactory, final DefaultExtractorsFactory defaultExtractorsFactory, final Uri uri) {
        return new ProgressiveMediaSource.Factory(defaultDataSourceFactory).setExtractorsFactory(defaultExtractorsFactory).createMediaSource(uri);
    }
    
    public static DashMediaSource createDashSource(final DefaultDataSourceFactory defaultDataSourceFactory, final Uri uri) {
        return new DashMediaSource.Factory(defaultDataSourceFactory).createMediaSource(uri);
    }
    
    public static HlsMediaSource createHlsSource(final DefaultDataSourceFactory defaultDataSourceFactory, final Uri uri) {
        return new HlsMediaSource.Factory(defaultDataSourceFactory).createMediaSource(uri);
    }
    
    /**
     * Reads the element at index, which throws IndexOutOfBoundsException for a bad index or
     * NullPointerException for a null element; otherwise the new exception is returned for the
     * caller to throw.
     */
    public static ClassCastException throwListCastFailure(final int index, final ArrayList list) {
        list.get(index).getClass();
        return new ClassCastException();
    }
    
    /**
     * Consumes one element from the iterator as a side effect before returning the exception.
     */
    public static ClassCastException throwIteratorCastFailure(final Iterator iterator) {
        iterator.next().getClass();
        return new ClassCastException();
    }
    
    /**
     * capacity only sizes the builder's initial buffer and does not limit output: str "id" and i 7
     * give "id7".
     */
    public static String buildWithInts(final int capacity, final int i, final String str) {
        return new StringBuilder(capacity).append(str).append(i).toString();
    }
    
    public static String concatPrefixInt(final int i, final String str) {
        return new StringBuilder(str).append(i).toString();
    }

    public static String concatLong(final long l, final String str) {
        return new StringBuilder(str).append(l).toString();
    }

    /**
     * Mutates sb in place and returns its whole contents; anonymous and local classes have no
     * canonical name, so "null" is appended for them.
     */
    public static String appendCanonicalName(final Class clazz, final StringBuilder sb) {
        sb.append(clazz.getCanonicalName());
        return sb.toString();
    }

    public static String concat3(final String str, final String str2, final String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    public static String concat5(final String str, final String str2, final String str3, final String str4, final String str5) {
        return new StringBuilder(str).append(str2).append(str3).append(str4).append(str5).toString();
    }

    public static StringBuilder startBuilder(final String s) {
        return new StringBuilder().append(s);
    }

    /**
     * Produces s, then i in decimal, then s2, still as an open builder.
     */
    public static StringBuilder buildStringWithInt(final String s, final int i, final String s2) {
        return new StringBuilder(s).append(i).append(s2);
    }
}

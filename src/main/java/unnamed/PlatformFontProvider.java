/*
 * Builds Typeface objects with the Font and FontFamily builders of API 29 and later. Fonts can
 * come from a resource, from content URIs, or from a FontInfo list of resource entries. The loaded
 * fonts are gathered into one family, and findBestFont uses styleDistance to pick the member
 * closest to a bold/italic style bitmask. Failures are caught and returned as a null Typeface,
 * while the InputStream and entry-matching paths always throw.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.fonts.FontStyle;
import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.io.InputStream;

public final class PlatformFontProvider extends PlayerUtils {
    @Override // unnamed.PlayerUtils
    public final Typeface createFromResourceFile(Context context, Resources resources, int i, String str, int i2) {
        try {
            Font build = new Font.Builder(resources, i).build();
            FontFamily build2 = new FontFamily.Builder(build).build();
            return new Typeface.CustomFallbackBuilder(build2).setStyle(build.getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }

    @Override // unnamed.PlayerUtils
    public final Typeface createFromInputStream(Context context, InputStream inputStream) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    @Override // unnamed.PlayerUtils
    public final UriFontEntry matchFontEntries(UriFontEntry[] uriFontEntryArr, int i) {
        throw new RuntimeException("Do not use this function in API 29 or later.");
    }

    /**
     * Bit 1 of the style mask selects weight 700 instead of 400, and bit 2 selects italic slant.
     * The family must hold at least one font, since index 0 is read first. Ties keep the earlier
     * font, because only a strictly smaller distance replaces it.
     */
    public static Font findBestFont(FontFamily fontFamily, int i) {
        FontStyle fontStyle = new FontStyle((i & 1) != 0 ? 700 : 400, (i & 2) != 0 ? 1 : 0);
        Font font = fontFamily.getFont(0);
        int styleDistance = styleDistance(fontStyle, font.getStyle());
        for (int i2 = 1; i2 < fontFamily.getSize(); i2++) {
            Font font2 = fontFamily.getFont(i2);
            int styleDistance2 = styleDistance(fontStyle, font2.getStyle());
            if (styleDistance2 < styleDistance) {
                font = font2;
                styleDistance = styleDistance2;
            }
        }
        return font;
    }

    public static int styleDistance(FontStyle fontStyle, FontStyle fontStyle2) {
        // A slant mismatch costs 2 and each full 100 of weight difference costs 1. For a bold
        // upright request, a 400 upright font scores 3 but a 700 italic font scores 2 and wins.
        return (fontStyle.getSlant() == fontStyle2.getSlant() ? 0 : 2) + (Math.abs(fontStyle.getWeight() - fontStyle2.getWeight()) / 100);
    }

    @Override // unnamed.PlayerUtils
    public final Typeface createFromUriEntries(Context context, UriFontEntry[] uriFontEntryArr, int i) {
        FontFamily.Builder builder;
        ContentResolver contentResolver = context.getContentResolver();
        try {
            FontFamily.Builder builder2 = null;
            // Each URI entry is opened read-only; a null descriptor or an IOException skips just
            // that entry.
            for (UriFontEntry uriFontEntry : uriFontEntryArr) {
                try {
                    ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uriFontEntry.uri, "r", null);
                    if (openFileDescriptor == null) {
                        if (openFileDescriptor != null) {
                            openFileDescriptor.close();
                        }
                    } else {
                        try {
                            Font build = new Font.Builder(openFileDescriptor).setWeight(uriFontEntry.weight).setSlant(uriFontEntry.italic ? 1 : 0).setTtcIndex(uriFontEntry.ttcIndex).build();
                            // The first font that loads seeds the FontFamily.Builder, and later
                            // fonts are added to it.
                            if (builder2 == null) {
                                builder = new FontFamily.Builder(build);
                            } else {
                                builder = builder2;
                                builder.addFont(build);
                            }
                            builder2 = builder;
                        } catch (Throwable th) {
                            try {
                                openFileDescriptor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                            // Any failure other than IOException is rethrown after the descriptor
                            // is closed. It reaches the outer catch, so the whole call returns
                            // null.
                            throw th;
                        }
                        openFileDescriptor.close();
                    }
                } catch (IOException unused) {
                }
            }
            if (builder2 != null) {
                FontFamily build2 = builder2.build();
                // If no font loaded, the result is null. Otherwise the typeface style comes from
                // the family member closest to the requested mask.
                return new Typeface.CustomFallbackBuilder(build2).setStyle(findBestFont(build2, i).getStyle()).build();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override // unnamed.PlayerUtils
    public final Typeface createFromFontInfo(Context context, FontInfo fontInfo, Resources resources, int i) {
        FontFamily.Builder builder;
        try {
            FontFamily.Builder builder2 = null;
            for (ResourceFontEntry resourceFontEntry : fontInfo.entries) {
                try {
                    // Each entry's weight, slant, ttc index and variation settings come from the
                    // FontInfo; an entry whose font fails with IOException is left out of the
                    // family.
                    Font build = new Font.Builder(resources, resourceFontEntry.resourceId).setWeight(resourceFontEntry.weight).setSlant(resourceFontEntry.italic ? 1 : 0).setTtcIndex(resourceFontEntry.ttcIndex).setFontVariationSettings(resourceFontEntry.variationSettings).build();
                    if (builder2 == null) {
                        builder = new FontFamily.Builder(build);
                    } else {
                        builder = builder2;
                        builder.addFont(build);
                    }
                    builder2 = builder;
                } catch (IOException unused) {
                }
            }
            if (builder2 == null) {
                return null;
            }
            FontFamily build2 = builder2.build();
            return new Typeface.CustomFallbackBuilder(build2).setStyle(findBestFont(build2, i).getStyle()).build();
        } catch (Exception e) {
            return null;
        }
    }
}

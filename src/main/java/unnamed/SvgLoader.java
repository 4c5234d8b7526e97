/*
 * Turns an SVG stream, plain or gzip-compressed, into a Picture plus bounds by driving a SAX
 * reader with the loader's content handler, then sets the result on a view as a drawable. Static
 * helpers parse attribute lengths, number lists and transform strings. parseLength records the
 * first unit it meets in the static unit field, and each constructor clears that field, so the
 * unit check spans everything parsed since the last loader was built. View changes run directly on
 * the main thread and are posted to the view from any other thread.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public final class SvgLoader
{
    public static final RectF scratchBounds;
    public static final Matrix scratchMatrix;
    public static final Matrix scratchMatrix2;
    // unit of the first length parsed; every later length must use the same one
    public static String unit;
    public final InputStream inputStream;
    public final SvgContentHandler contentHandler;

    static {
        scratchBounds = new RectF();
        scratchMatrix = new Matrix();
        scratchMatrix2 = new Matrix();
    }

    /**
     * Compares local names only, returns the value of the first match, and returns null when no
     * attribute matches.
     */
    public static String getAttributeValue(String localName, final Attributes attributes) {
        final int length = attributes.getLength();
        for (int i = 0; i < length; ++i) {
            final String localName2 = attributes.getLocalName(i);
            if (localName2.equals(localName)) {
                return attributes.getValue(i);
            }
        }
        localName = null;
        return localName;
    }

    public SvgLoader(final InputStream inputStream) {
        this.inputStream = inputStream;
        // The unit is static, so building any loader resets the mixed-unit check for all callers.
        unit = null;
        this.contentHandler = new SvgContentHandler(this);
    }

    /**
     * Returns the default n for a null string; otherwise it parses the number, adjusts it by unit
     * and scales it. Without a recognised suffix the factor is 1 and the unit record is left
     * unchanged, so "3" returns 3.0. A malformed number throws NumberFormatException.
     */
    public static Float parseLength(final String s, final Float n) {
        if (s == null) {
            return n;
        }
        // Units are tried in declaration order and the first whose abbreviation ends the string
        // wins, so an earlier unit shadows a later one that shares its ending.
        final LengthUnit[] values = LengthUnit.values();
        final int length = values.length;
        int i = 0;
        LengthUnit lengthUnit;
        while (true) {
            if (i >= length) {
                lengthUnit = null;
                break;
            }
            lengthUnit = values[i];
            if (s.endsWith(lengthUnit.mAbbreviation)) {
                break;
            }
            ++i;
        }
        float parseFloat = Float.parseFloat(lengthUnit != null ? s.substring(0, s.length() - lengthUnit.mAbbreviation.length()) : s);
        float mScaleFactor;
        if (lengthUnit != null) {
            final int ordinal = lengthUnit.ordinal();
            // The first-declared unit divides the number by 100 and the second adds 0.5; all
            // others are left unchanged before scaling.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    parseFloat += 0.5f;
                }
            }
            else {
                parseFloat /= 100.0f;
            }
            final String mAbbreviation = lengthUnit.mAbbreviation;
            // The first unit seen is kept, and any different unit afterwards throws.
            if (unit == null) {
                unit = mAbbreviation;
            }
            if (!unit.equals(mAbbreviation)) {
                throw new IllegalStateException("Mixing units; SVG contains both " + unit + " and " + mAbbreviation);
            }
            mScaleFactor = lengthUnit.mScaleFactor;
        }
        else {
            mScaleFactor = 1.0f;
        }
        return parseFloat * mScaleFactor;
    }

    /**
     * Builds one Matrix from a transform string, or returns null if nothing is recognised. A
     * leading matrix(...) with exactly six numbers fills the rows (a c e), (b d f), (0 0 1). After
     * that, each of scale, skewX, skewY, rotate and translate is looked up by its first occurrence
     * anywhere in the string and applied once, in that fixed order, whatever the written order.
     * Scale and translate are post-concatenated; skews and rotation are pre-concatenated.
     */
    public static Matrix parseTransform(final String s) {
        float translateY = 0.0f;
        ArrayList parseNumberList;
        Matrix matrix;
        // The substring skips the seven characters of "matrix(", and the number list stops at the
        // closing parenthesis.
        if (s.startsWith("matrix(") && (parseNumberList = parseNumberList(s.substring(7))).size() == 6) {
            matrix = new Matrix();
            matrix.setValues(new float[] { (Float) parseNumberList.get(0), (Float) parseNumberList.get(2), (Float) parseNumberList.get(4),
                    (Float) parseNumberList.get(1), (Float) parseNumberList.get(3), (Float) parseNumberList.get(5), 0.0f, 0.0f, 1.0f });
        }
        else {
            matrix = null;
        }
        final ArrayList scaleArgs = parseFunctionArgs(s, "scale");
        if (scaleArgs != null) {
            final float floatValue = (Float) scaleArgs.get(0);
            float floatValue2;
            // With one argument the scale is uniform, so scale(2) becomes postScale(2, 2).
            if (scaleArgs.size() > 1) {
                floatValue2 = (Float) scaleArgs.get(1);
            }
            else {
                floatValue2 = floatValue;
            }
            if (matrix == null) {
                matrix = new Matrix();
            }
            matrix.postScale(floatValue, floatValue2);
        }
        final ArrayList skewXArgs = parseFunctionArgs(s, "skewX");
        if (skewXArgs != null) {
            final float floatValue3 = (Float) skewXArgs.get(0);
            if (matrix == null) {
                matrix = new Matrix();
            }
            // The angle is given in degrees and its tangent becomes the skew factor, so skewX(45)
            // gives a factor of 1.
            matrix.preSkew((float)Math.tan(Math.toRadians(floatValue3)), 0.0f);
        }
        final ArrayList skewYArgs = parseFunctionArgs(s, "skewY");
        if (skewYArgs != null) {
            final float floatValue4 = (Float) skewYArgs.get(0);
            if (matrix == null) {
                matrix = new Matrix();
            }
            matrix.preSkew(0.0f, (float)Math.tan(Math.toRadians(floatValue4)));
        }
        final ArrayList rotateArgs = parseFunctionArgs(s, "rotate");
        if (rotateArgs != null) {
            final float floatValue5 = (Float) rotateArgs.get(0);
            if (matrix == null) {
                matrix = new Matrix();
            }
            // Three arguments rotate about (cx, cy); with one or two, the rotation is about the
            // origin.
            if (rotateArgs.size() > 2) {
                matrix.preRotate(floatValue5, (Float) rotateArgs.get(1), (Float) rotateArgs.get(2));
            }
            else {
                matrix.preRotate(floatValue5);
            }
        }
        final ArrayList translateArgs = parseFunctionArgs(s, "translate");
        if (translateArgs != null) {
            final float floatValue6 = (Float) translateArgs.get(0);
            // A single translate argument leaves y at 0, so translate(10) moves by (10, 0).
            if (translateArgs.size() > 1) {
                translateY = (Float) translateArgs.get(1);
            }
            if (matrix == null) {
                matrix = new Matrix();
            }
            matrix.postTranslate(floatValue6, translateY);
        }
        return matrix;
    }

    /**
     * Splits a string into floats at tabs, newlines, spaces, commas and minus signs, and stops at
     * an SVG path command letter or ')'. Scanning starts at index 1, so a leading minus stays with
     * the first number.
     */
    public static ArrayList parseNumberList(final String s) {
        final int length = s.length();
        final ArrayList<Float> list = new ArrayList<Float>();
        int i = 0;
        // set when the next character belongs to the current number and must not split it
        boolean b = false;
        // n is the scan position and i the start of the pending number.
        int n = 1;
        while (n < length) {
            if (b) {
                b = false;
            }
            else {
                final char char1 = s.charAt(n);
                switch (char1) {
                    // The nine cases here are tab, newline, space, comma and minus.
                    case 9:
                    case 10:
                    case 32:
                    case 44:
                    case 45:
                        final String substring = s.substring(i, n);
                        if (substring.trim().length() > 0) {
                            list.add(Float.parseFloat(substring));
                            // A minus starts the next number itself, so "10-5" yields 10 and -5.
                            if (char1 == '-') {
                                i = n;
                            }
                            else {
                                // Other separators move the start past themselves and skip the
                                // next character: in "1, 2", the comma emits 1 and the following
                                // space is not examined.
                                i = n + 1;
                                b = true;
                            }
                        }
                        else {
                            // A blank run only advances the start, so repeated separators add no
                            // empty entries.
                            ++i;
                        }
                        break;
                    // After 'e' or 'E' the next character is skipped, so the minus in "1e-5" stays
                    // inside the exponent.
                    case 101:
                    case 69:
                        b = true;
                        break;
                    // Command letters and ')' end the list after the pending number is flushed: "1
                    // 2)" returns [1, 2].
                    case 72:
                    case 76:
                    case 77:
                    case 81:
                    case 83:
                    case 84:
                    case 86:
                    case 90:
                    case 97:
                    case 99:
                    case 104:
                    case 108:
                    case 109:
                    case 113:
                    case 115:
                    case 116:
                    case 118:
                    case 122:
                    case 65:
                    case 67:
                    case 41: {
                        final String substring2 = s.substring(i, n);
                        if (substring2.trim().length() > 0) {
                            list.add(Float.parseFloat(substring2));
                            return list;
                        }
                        return list;
                    }
                }
            }
            ++n;
        }
        // The remainder is parsed with Float.parseFloat, which ignores surrounding whitespace. An
        // unparsable tail is dropped silently, while malformed numbers earlier in the string still
        // throw.
        final String substring3 = s.substring(i);
        if (substring3.length() > 0) {
            try {
                list.add(Float.parseFloat(substring3));
            }
            catch (NumberFormatException ex) {}
        }
        return list;
    }

    /**
     * Takes the text between the first "name(" and the next ')' and returns its numbers, or null
     * if either delimiter is missing or no number is found. Example: rotate(45 10 10) gives [45,
     * 10, 10].
     */
    public static ArrayList parseFunctionArgs(final String s, final String s2) {
        final int index = s.indexOf(s2 + "(");
        if (index > -1) {
            final int n = s2.length() + 1 + index;
            final int index2 = s.indexOf(")", n);
            if (index2 > -1) {
                final ArrayList parseNumberList = parseNumberList(s.substring(n, index2));
                if (parseNumberList.size() > 0) {
                    return parseNumberList;
                }
            }
        }
        return null;
    }

    /**
     * Parses the given stream rather than the stored one, and throws NullPointerException if it is
     * null.
     */
    public final SvgImage parseSvg(InputStream inputStream) {
        final SvgContentHandler contentHandler = this.contentHandler;
        if (inputStream == null) {
            throw new NullPointerException("An InputStream must be provided");
        }
        // Each parse records into a fresh Picture on the shared handler, so the handler's previous
        // picture is replaced.
        contentHandler.picture = new Picture();
        try {
            System.currentTimeMillis();
            // Gzip detection needs mark/reset; for a stream without it, compressed input is passed
            // to the XML reader undecompressed.
            if (inputStream.markSupported()) {
                inputStream.mark(4);
                final byte[] header = new byte[2];
                final int read = inputStream.read(header, 0, 2);
                // The bytes combine low byte first and the mask undoes sign extension: 1F 8B gives
                // 0x8B1F, which is 35615.
                final int magic = 0xffff & header[0] + (header[1] << 8);
                inputStream.reset();
                // gzip streams start with the bytes 1F 8B
                if (read == 2 && magic == 35615) {
                    inputStream = new GZIPInputStream(inputStream);
                }
            }
            final XMLReader xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
            // External general and parameter entities are switched off, so the reader does not
            // resolve them.
            xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            xmlReader.setContentHandler(contentHandler);
            xmlReader.parse(new InputSource(inputStream));
        }
        catch (IOException | SAXException | ParserConfigurationException ex) {
            Log.e("V00", "Failed parsing SVG", ex);
            throw new SvgParseException(ex);
        }
        final Picture picture = contentHandler.picture;
        final RectF bounds = contentHandler.bounds;
        final SvgImage svgImage = new SvgImage(22, false);
        svgImage.picture = picture;
        svgImage.bounds = bounds;
        if (!Float.isInfinite(contentHandler.limits.top)) {
            final RectF limits = contentHandler.limits;
        }
        return svgImage;
    }

    /**
     * Parses the stored stream and installs the drawable: as the image of an ImageView, or as the
     * background of any other view. Each call reads the stored stream again.
     */
    public final void loadIntoView(final View view) {
        final int renderMode = SvgDrawable.renderMode;
        if (view != null) {
            // Layer type 1 is the software layer; from another thread the work is posted to the
            // view.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.setLayerType(1, null);
            }
            else {
                view.post(new ViewActionRunnable(view, 0));
            }
        }
        final InputStream inputStream = this.inputStream;
        if (view instanceof ImageView) {
            final SvgImage parseSvg = this.parseSvg(inputStream);
            final SvgDrawable svgDrawable = new SvgDrawable((Picture)parseSvg.picture);
            svgDrawable.scale = 1.0f;
            svgDrawable.scaleX = 1.0f;
            svgDrawable.scaleY = 1.0f;
            svgDrawable.alpha = 255;
            final RectF bounds = (RectF)parseSvg.bounds;
            // Left and top are truncated and right and bottom are rounded up, so bounds 0.4..99.2
            // become 0..100 and cover the whole picture.
            svgDrawable.setBounds((int)bounds.left, (int)bounds.top, (int)Math.ceil(bounds.right), (int)Math.ceil(bounds.bottom));
            if (Looper.myLooper() == Looper.getMainLooper()) {
                ((ImageView)view).setImageDrawable(svgDrawable);
            }
            else {
                // The posted applier gets 0 here and 1 on the background path.
                view.post(new DrawableApplier(view, svgDrawable, 0));
            }
        }
        else {
            final SvgImage parseSvg2 = this.parseSvg(inputStream);
            final SvgDrawable svgDrawable2 = new SvgDrawable((Picture)parseSvg2.picture);
            svgDrawable2.scale = 1.0f;
            svgDrawable2.scaleX = 1.0f;
            svgDrawable2.scaleY = 1.0f;
            svgDrawable2.alpha = 255;
            if (view != null) {
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    view.setLayerType(1, null);
                }
                else {
                    view.post(new ViewActionRunnable(view, 0));
                }
            }
            final RectF bounds2 = (RectF)parseSvg2.bounds;
            svgDrawable2.setBounds((int)bounds2.left, (int)bounds2.top, (int)Math.ceil(bounds2.right), (int)Math.ceil(bounds2.bottom));
            if (Looper.myLooper() == Looper.getMainLooper()) {
                view.setBackground(svgDrawable2);
            }
            else {
                view.post(new DrawableApplier(view, svgDrawable2, 1));
            }
        }
    }
}

/*
 * Holds an abstract base whose subclasses supply a label and a ConvertInput-to-ConvertOutput
 * conversion, with no-op preparation hooks and slide translations that leave a view where it is.
 * The companion object holds independent static helpers: set hashing and equality, argument
 * checks, hex conversion, AES-GCM decryption of Base64 text keyed by AppConstants.decKey,
 * transition and elevation utilities, edge-effect pulls, collection-to-array copies and keyset
 * validation. Key handling is the one connected path: below API 28, dispatchKeyEventCompat routes
 * an event through the activity, action bar or dialog listener, then the window, then
 * unhandled-key dispatch. Its two reflective lookups are cached in mutable companion fields shared
 * by every caller. The array copiers tolerate collections whose size differs from what they yield
 * while iterating.
 */
package unnamed

import android.app.ActionBar
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Build
import android.transition.Scene
import android.transition.Transition
import android.transition.TransitionInflater
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.Base64
import android.util.SparseArray
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EdgeEffect

import androidx.core.view.ViewCompat
import androidx.leanback.transition.FadeAndShortSlide

import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

abstract class AuthOptions : Preparable {

    /**
     * Both Preparable hooks do nothing by default, so a subclass overrides only the ones it needs.
     */
    override fun onPrepare() {}

    override fun onCleanup() {}

    /**
     * The default returns the view's current horizontal translation, so the slide starts and ends
     * where the view already sits; the transition, scene root and position array are not read.
     */
    open fun getSlideTranslationX(fadeAndShortSlide: FadeAndShortSlide, sceneRoot: ViewGroup, view: View,
                                  position: IntArray): Float {
        return view.translationX
    }

    /**
     * Same as the X variant, for the vertical axis.
     */
    open fun getSlideTranslationY(fadeAndShortSlide: FadeAndShortSlide, sceneRoot: ViewGroup, view: View,
                                  position: IntArray): Float {
        return view.translationY
    }

    abstract fun getLabel(): String

    abstract fun convert(input: ConvertInput): ConvertOutput

    companion object {
        /**
         * Adds up the elements' hash codes, counting null as 0, so the result does not depend on
         * iteration order; the double inv() leaves each value unchanged. Example: {1, 2, null}
         * gives 1 + 2 + 0 = 3, and sums past Int.MAX_VALUE wrap around.
         */
        @JvmStatic
        fun setHashCode(obj: Set<*>): Int {
            var ret = 0
            obj.forEach {
                ret += (it?.hashCode() ?: 0).inv().inv()
            }
            return ret
        }

        /**
         * Sets are equal when they have the same size and obj contains every element of other. A
         * NullPointerException or ClassCastException thrown by containsAll, from sets that reject
         * null or foreign types, counts as not equal instead of propagating.
         */
        @JvmStatic
        fun setEquals(obj: Set<*>, other: Any?): Boolean {
            if (other === obj) return true
            return if (other is Set<*>) {
                try {
                    obj.size == other.size && obj.containsAll(other)
                } catch (e: NullPointerException) {
                    false
                } catch (e: ClassCastException) {
                    false
                }
            } else false
        }

        /**
         * Each null argument is rejected with a NullPointerException naming it ("set1" or "set2"),
         * so SetPair never receives null.
         */
        @JvmStatic
        fun pairSets(a: ItemSet?, b: ItemSet?): SetPair {
            if (a == null) {
                throw NullPointerException("set1")
            }
            if (b == null) {
                throw NullPointerException("set2")
            }
            return SetPair(a, b)
        }

        /**
         * Tag 1 selects the cut treatment; 0 and every other value, negatives included, fall back
         * to the rounded one.
         */
        @JvmStatic
        fun createStrategy(tag: Int): CornerTreatment {
            return when (tag) {
                0 -> RoundedCornerTreatment()
                1 -> CutCornerTreatment()
                else -> RoundedCornerTreatment()
            }
        }

        /**
         * Returns the element itself when its key equals the requested key, otherwise null.
         */
        @JvmStatic
        fun getIfKeyMatches(context: ContextElement, key: ContextKey): ContextElement? {
            return if (context.key == key) context else null
        }

        /**
         * Removes a key from a single element: a match leaves the empty context, and any other key
         * leaves the element unchanged.
         */
        @JvmStatic
        fun pickForKey(context: ContextElement, key: ContextKey): CombinedContext {
            return if (context.key == key) EmptyContext.INSTANCE else context
        }

        @JvmStatic
        fun plusContext(element: ContextElement, context: CombinedContext): CombinedContext {
            return ContextDefaults.plus(element, context)
        }

        /**
         * A failure is carried as a Result holding the exception; throwIfFailure below rethrows
         * that exception and lets any other value, null included, pass silently.
         */
        @JvmStatic
        fun wrapFailure(exception: Throwable): Result = Result(exception)

        @JvmStatic
        fun throwIfFailure(value: Any?) {
            if (value is Result) {
                throw value.exception
            }
        }

        /**
         * Inlined at each call site; the given message becomes the NullPointerException's message.
         */
        @JvmStatic
        inline fun checkNotNull(reference: Any?, message: String) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Zero passes; only negative values throw, and the exception carries no message.
         */
        @JvmStatic
        inline fun checkNotNegative(n: Int) {
            if (n < 0) {
                throw IllegalArgumentException()
            }
        }

        /**
         * Narrows a Long to Int and throws when the value does not survive the round trip.
         * Example: 2147483648 becomes -2147483648 as an Int, which widens back to a different
         * Long, so it throws; 42 passes unchanged.
         */
        @JvmStatic
        fun checkedToInt(value: Long): Int {
            val result = value.toInt()
            if (result.toLong() != value) {
                throw IllegalArgumentException(ColorUtils.format("Out of range: %s", value))
            }
            return result
        }

        /**
         * Decodes Base64.DEFAULT text and decrypts it with AES in GCM mode, using
         * AppConstants.decKey both as UTF-8 key bytes and as the IV source. The key must encode to
         * 16, 24 or 32 bytes or cipher init throws, and a key longer than 16 characters would
         * index past the IV array. Malformed Base64 throws IllegalArgumentException.
         */
        @JvmStatic
        fun decryptAesGcm(base64Text: String): String {
            val keyBytes = AppConstants.decKey.toByteArray(Charsets.UTF_8)
            val secretKey = SecretKeySpec(keyBytes, "AES")
            // The IV holds the key's characters, zero-padded to 16 bytes
            val ivBytes = ByteArray(16)
            AppConstants.decKey.forEachIndexed { index, char ->
                ivBytes[index] = char.code.toByte()
            }
            val iv = IvParameterSpec(ivBytes)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)
            val cipherText = android.util.Base64.decode(base64Text, android.util.Base64.DEFAULT)
            // doFinal checks the GCM authentication tag over the whole ciphertext and throws
            // AEADBadTagException on any mismatch, so no partial plaintext is ever returned.
            val decryptedBytes = cipher.doFinal(cipherText)
            return String(decryptedBytes, Charsets.UTF_8)
        }

        /**
         * Runs exactly the same steps as decryptAesGcm, so both give the same plaintext for the
         * same input and throw in the same cases.
         */
        @JvmStatic
        fun decryptAesGcmCopy(base64Text: String): String {
            val keyBytes = AppConstants.decKey.toByteArray(Charsets.UTF_8)
            val secretKey = SecretKeySpec(keyBytes, "AES")
            // The IV holds the key's characters, zero-padded to 16 bytes
            val ivBytes = ByteArray(16)
            AppConstants.decKey.forEachIndexed { index, char ->
                ivBytes[index] = char.code.toByte()
            }
            val iv = IvParameterSpec(ivBytes)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, secretKey, iv)
            val cipherText = android.util.Base64.decode(base64Text, android.util.Base64.DEFAULT)
            val decryptedBytes = cipher.doFinal(cipherText)
            return String(decryptedBytes, Charsets.UTF_8)
        }

        /**
         * Each byte is masked to 0..255 and split into its high and low nibble, each written as a
         * lowercase hex digit. Example: -1 masks to 255, giving "ff", and 10 gives "0a"; the
         * output is always twice the input length.
         */
        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val hexString = StringBuilder(2 * bytes.size)
            for (hh in bytes) {
                val h = hh.toInt() and 0xff
                hexString.append("0123456789abcdef"[h / 16])
                hexString.append("0123456789abcdef"[h % 16])
            }
            return hexString.toString()
        }

        /**
         * Reverses bytesToHex; digits may be upper- or lowercase, and an empty string yields an
         * empty array.
         */
        @JvmStatic
        fun hexToBytes(str: String): ByteArray {
            // An odd length would leave half a byte at the end.
            if (str.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val result = ByteArray(str.length / 2)
            for (i in result.indices) {
                // Character.digit returns -1 for any character that is not a radix-16 digit, which
                // the check below turns into an exception.
                val high = Character.digit(str.get(i * 2), 16)
                val low = Character.digit(str.get(i * 2 + 1), 16)
                if (high == -1 || low == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                // Example: "a5" gives 10 * 16 + 5 = 165, stored as the signed byte -91.
                result[i] = (high * 16 + low).toByte()
            }
            return result
        }

        /**
         * Caches the reflective ActionBar method lookup; the flag below records that the lookup
         * was tried, so a failed lookup is not repeated.
         */
        @JvmField
        var onMenuKeyEventMethod: Method? = null
        @JvmField
        var actionBarMethodLookedUp = false
        /**
         * Caches Dialog's key listener field, with the same tried-once flag.
         */
        @JvmField
        var onKeyListenerField: Field? = null
        @JvmField
        var onKeyListenerFieldLookedUp = false

        /**
         * Returns false when there is no delegate, and from API 28 hands the event straight to it.
         * Below that, an Activity's event is tried in this order: the action bar for the Menu key,
         * then the window, then unhandled-key dispatch on the decor view, and finally the
         * activity's own key callbacks. A Dialog follows the same order, but its key listener
         * takes the place of the action bar.
         */
        @JvmStatic
        fun dispatchKeyEventCompat(keyDelegate: KeyDelegate?,
                                   v: View?, superDelegate: Window.Callback?, event: KeyEvent): Boolean {
            if (keyDelegate == null) {
                return false
            }
            if (Build.VERSION.SDK_INT >= 28) {
                return keyDelegate.superDispatchKeyEvent(event)
            }
            if (superDelegate is Activity) {
                val activity = superDelegate
                activity.onUserInteraction()
                val window = activity.window
                if (window.hasFeature(Window.FEATURE_ACTION_BAR)) {
                    val actionBar: ActionBar? = activity.actionBar
                    // Only the Menu key is offered to the action bar, and only when one exists; a
                    // true answer consumes the event.
                    if (event.keyCode == KeyEvent.KEYCODE_MENU && actionBar != null && onMenuKeyEvent(actionBar, event)) {
                        return true
                    }
                }
                if (!window.superDispatchKeyEvent(event)) {
                    val decorView = window.decorView
                    if (!ViewCompatHelper.dispatchUnhandled(decorView, event)) {
                        // KeyEvent.dispatch calls the receiver's onKeyDown/onKeyUp family, using
                        // the decor view's dispatcher state to track long presses; a null decor
                        // view passes null state.
                        return event.dispatch(activity, decorView?.keyDispatcherState, activity)
                    }
                }
                // Reaching here means the window or the unhandled-key dispatch consumed the event.
                return true
            } else if (superDelegate is Dialog) {
                val dialog = superDelegate
                // A listener set on the dialog sees the key before the dialog's window does.
                val onKeyListener = getOnKeyListener(dialog)
                if (onKeyListener != null && onKeyListener.onKey(dialog, event.keyCode, event)) {
                    return true
                }
                // The dialog must have a window at this point; a null window throws here.
                val window = dialog.window!!
                if (!window.superDispatchKeyEvent(event)) {
                    val decorView = window.decorView
                    if (!ViewCompatHelper.dispatchUnhandled(decorView, event)) {
                        return event.dispatch(dialog, decorView?.keyDispatcherState, dialog)
                    }
                }
                return true
            } else {
                // For any other callback, only v's unhandled-key dispatch is tried before falling
                // back to the delegate.
                if (v != null && ViewCompatHelper.dispatchUnhandled(v, event)) {
                    return true
                }
            }
            return keyDelegate.superDispatchKeyEvent(event)
        }

        /**
         * Returns the action bar's answer to the menu key. It returns false when the method was
         * not found, when invoke throws, or when the call returns null.
         */
        private fun onMenuKeyEvent(actionBar: ActionBar, event: KeyEvent): Boolean {
            if (!actionBarMethodLookedUp) {
                // ActionBar#onMenuKeyEvent(KeyEvent) is looked up reflectively
                val actionBarClass: Class<*> = actionBar.javaClass
                try {
                    onMenuKeyEventMethod = actionBarClass.getMethod("onMenuKeyEvent", KeyEvent::class.java)
                } catch (ignored: NoSuchMethodException) {
                }
                actionBarMethodLookedUp = true
            }
            val method = onMenuKeyEventMethod
            if (method != null) {
                try {
                    val retVal: Any? = method.invoke(actionBar, event)
                    if (retVal != null) {
                        return retVal as Boolean
                    }
                } catch (ignored: IllegalAccessException) {
                } catch (ignored: InvocationTargetException) {
                }
            }
            return false
        }

        /**
         * Reads Dialog's private mOnKeyListener reflectively, returning null when the field is
         * absent, unreadable or unset.
         */
        private fun getOnKeyListener(dialog: Dialog): DialogInterface.OnKeyListener? {
            if (!onKeyListenerFieldLookedUp) {
                try {
                    onKeyListenerField = Dialog::class.java.getDeclaredField("mOnKeyListener")
                            .apply { isAccessible = true }
                } catch (ignored: NoSuchFieldException) {
                    // won't be able to access it, will return null later
                }
                onKeyListenerFieldLookedUp = true
            }
            if (onKeyListenerField != null) {
                try {
                    return onKeyListenerField?.get(dialog) as DialogInterface.OnKeyListener?
                } catch (ignored: IllegalAccessException) {
                    // return null below
                }
            }
            return null
        }

        /**
         * A null listener makes this a no-op; otherwise transition must be a Transition or the
         * cast throws.
         */
        @JvmStatic
        fun addTransitionListener(transition: Any?, listener: ColorUtils?) {
            if (listener == null) {
                return
            }
            (transition as Transition).addListener(TransitionListenerAdapter(1, listener))
        }

        /**
         * Below API 28, reports whether this key was earlier captured for some view and forwards
         * it to that view's listeners; on API 28 and above it always returns false.
         */
        @JvmStatic
        fun dispatchUnhandledKey(view: View, event: KeyEvent): Boolean {
            var handled = false
            if (Build.VERSION.SDK_INT < 28) {
                val tagKey = ViewTagIds.tag_unhandled_key_event_manager
                // Per-view dispatch state lives in a view tag and is created empty on first use.
                var state = view.getTag(tagKey) as UnhandledKeyState?
                var reference: Reference<*>? = null
                if (state == null) {
                    state = UnhandledKeyState()
                    state.viewsWithListeners = null
                    state.capturedKeys = null
                    state.lastDispatchedEvent = null
                    view.setTag(tagKey, state)
                }
                val lastEvent = state.lastDispatchedEvent
                // The weak reference is compared by identity, so the same event object arriving a
                // second time is skipped and the call returns false.
                if (lastEvent == null || lastEvent.get() !== event) {
                    state.lastDispatchedEvent = WeakReference(event)
                    if (state.capturedKeys == null) {
                        state.capturedKeys = SparseArray()
                    }
                    val capturedKeys = state.capturedKeys
                    // An ACTION_UP removes the captured entry for its key code, so a capture lasts
                    // only until the press ends; other actions look the entry up without removing
                    // it.
                    if (event.action == KeyEvent.ACTION_UP) {
                        val index = capturedKeys.indexOfKey(event.keyCode)
                        if (index >= 0) {
                            reference = capturedKeys.valueAt(index) as WeakReference<*>
                            capturedKeys.removeAt(index)
                        }
                    }
                    if (reference == null) {
                        reference = capturedKeys.get(event.keyCode) as WeakReference<*>?
                    }
                    if (reference != null) {
                        val target = reference.get() as View?
                        if (target != null && target.isAttachedToWindow) {
                            val listeners = target.getTag(ViewTagIds.tag_unhandled_key_listeners) as ArrayList<*>?
                            if (listeners != null) {
                                // The newest listener is asked first; one that handles the event
                                // stops the rest.
                                for (index in listeners.size - 1 downTo 0) {
                                    val listener = listeners[index] as ViewCompat.OnUnhandledKeyEventListenerCompat
                                    if (listener.onUnhandledKeyEvent(target, event)) {
                                        break
                                    }
                                }
                            }
                        }
                        // handled becomes true whenever a captured view was recorded for this key,
                        // even if that view has been collected, is detached, or no listener
                        // returned true.
                        handled = true
                    }
                }
            }
            return handled
        }

        /**
         * A null transition makes TransitionManager change the scene without animation.
         */
        @JvmStatic
        fun goToScene(scene: Scene, winchestersRoot: Any?) {
            TransitionManager.go(scene, winchestersRoot as Transition?)
        }

        @JvmStatic
        fun inflateTransition2(context: Context, transition2: Int): Transition {
            return TransitionInflater.from(context).inflateTransition(transition2)
        }

        /**
         * The enter action runs when the scene is entered; null means nothing extra runs.
         */
        @JvmStatic
        fun createSceneWithAction(sceneRoot: ViewGroup, slideAction: Runnable?): Scene {
            val scene = Scene(sceneRoot)
            scene.setEnterAction(slideAction)
            return scene
        }

        /**
         * Child transitions of the set play at the same time rather than one after another.
         */
        @JvmStatic
        fun createTransitionSet(): TransitionSet {
            val transitionSet = TransitionSet()
            transitionSet.setOrdering(TransitionSet.ORDERING_TOGETHER)
            return transitionSet
        }

        /**
         * Signed bytes -128..-65 are 0x80..0xBF, the UTF-8 continuation bytes, so true means an
         * ASCII or lead byte. Example: 0xC3 is -61 and gives true, while 0x80 is -128 and gives
         * false.
         */
        @JvmStatic
        fun isUtf8Start(byte: Byte): Boolean {
            return byte > -65
        }

        /**
         * Views whose background is not an ElevationDrawable are left untouched.
         */
        @JvmStatic
        fun setBackgroundShadowElevation(view: ViewGroup, elevation: Float) {
            val background = view.background
            if (background is ElevationDrawable) {
                background.setShadowElevation(elevation)
            }
        }

        @JvmStatic
        fun updateBackgroundElevation(view: ViewGroup) {
            val background = view.background
            if (background is ElevationDrawable) {
                updateElevationOffset(view, background)
            }
        }

        /**
         * Acts only when the drawable has an overlay provider with theme overlay enabled. It sums
         * the elevation of each ancestor, stopping at the first parent that is not a View; for
         * example, parents at 4 and 2 give 6. The shadow is invalidated only when that sum
         * changes, so repeated calls on an unchanged hierarchy trigger no redraw.
         */
        @JvmStatic
        fun updateElevationOffset(view: View, drawable: ElevationDrawable) {
            val elevationOverlayProvider = drawable.drawableState.elevationOverlayProvider
            if (elevationOverlayProvider != null && elevationOverlayProvider.themeElevationOverlayEnabled) {
                var sumParentElevation = 0f
                var viewParent = view.parent
                while (viewParent is View) {
                    val parentView = viewParent as View
                    sumParentElevation += ElevationHelper.getElevation(parentView)
                    viewParent = viewParent.getParent()
                }
                val state = drawable.drawableState
                if (state.currentParentElevation != sumParentElevation) {
                    state.currentParentElevation = sumParentElevation
                    drawable.invalidateShadow()
                }
            }
        }

        /**
         * Before API 31 there is no distance to query, so 0 is reported.
         */
        @JvmStatic
        fun getEdgeDistance(edgeEffect: EdgeEffect): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.getDistance(edgeEffect)
            } else 0f
        }

        /**
         * From API 31 the platform's consumed distance is returned. Before that the older onPull
         * is used and the whole deltaDistance is reported as consumed.
         */
        @JvmStatic
        fun pullEdgeDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            return if (Build.VERSION.SDK_INT >= 31) {
                EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
            } else {
                EdgeEffectApi21.onPull(edgeEffect, deltaDistance, displacement)
                deltaDistance
            }
        }

        /**
         * Shared zero-length array that toObjectArray returns for empty input; with no slots, it
         * has no contents to change.
         */
        @JvmField
        val EMPTY_ARRAY: Array<Any?> = arrayOfNulls(0)

        /**
         * Elements must be non-null Numbers: null throws NullPointerException at !!, other types
         * throw ClassCastException, and fractions are truncated by toInt (2.9 becomes 2). A
         * PrimitiveCollection is refused with ClassCastException before any copying.
         */
        @JvmStatic
        fun toIntArray(collection: Collection<*>): IntArray {
            return if (collection is PrimitiveCollection) {
                throw ClassCastException()
            } else {
                val args: Array<Any?> = collection.toTypedArray()
                val ret = IntArray(args.size)
                for (i in ret.indices) {
                    ret[i] = (args[i] as Number?)!!.toInt()
                }
                ret
            }
        }

        /**
         * Writes numWords question marks separated by commas: 3 gives "?,?,?", and 0 or a negative
         * count writes nothing.
         */
        @JvmStatic
        fun appendPlaceholders(sb: StringBuilder, numWords: Int) {
            for (i in 0 until numWords) {
                sb.append("?")
                if (i < numWords - 1) {
                    sb.append(",")
                }
            }
        }

        /**
         * The message may be null, in which case the exception has none.
         */
        @JvmStatic
        fun checkArgument(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        @JvmStatic
        fun getDrawable(context: Context, resId: Int): Drawable? {
            return DrawableManager.get().getDrawable(context, resId)
        }

        @JvmField
        val emptyPool = ObjectPool(0)
        @JvmField
        val tenPool = ObjectPool(10)
        @JvmField
        val INSTANCE = PrimitivePool()
        @JvmField
        val linkedPool = LinkedPool()

        // Copies by iterating, growing the array if the collection yields more elements than its size
        @JvmStatic
        fun toObjectArray(collection: Collection<*>): Array<Any?> {
            // The reported size is only a starting capacity; a size of 0, or an iterator that
            // yields nothing, returns the shared EMPTY_ARRAY.
            val size = collection.size
            var result: Array<Any?> = EMPTY_ARRAY
            if (size != 0) {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    result = arrayOfNulls(size)
                    var i = 0
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                return result
                            }
                            // Grows by about half: next = 4 gives (13) ushr 1 = 6. If the
                            // arithmetic overflows to a value no larger than next, the capacity is
                            // pinned at 2147483645, and a collection already that long throws
                            // OutOfMemoryError.
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // When the iterator ends early, the array is trimmed to the elements
                            // actually read; a reported size of 5 with 3 yielded gives length 3.
                            result = Arrays.copyOf(result, next)
                            return result
                        }
                        i = next
                    }
                }
            }
            return result
        }

        // Fills the given array when it is large enough, otherwise a new one of the same component type
        @JvmStatic
        fun toTypedArray(collection: Collection<*>, prim: Array<Any?>): Array<Any?> {
            var array = prim
            val size = collection.size
            var i = 0
            // An empty collection nulls slot 0 of the given array, if it has one, and returns that
            // same array.
            if (size == 0) {
                if (array.size > 0) {
                    array[0] = null
                }
            } else {
                val iterator = collection.iterator()
                if (iterator.hasNext()) {
                    var result: Array<Any?> = if (size <= array.size) {
                        array
                    } else {
                        // The new array has the same runtime component type as prim, so callers
                        // get back the element type they passed in.
                        java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                    }
                    while (true) {
                        val next = i + 1
                        result[i] = iterator.next()
                        if (next >= result.size) {
                            if (!iterator.hasNext()) {
                                array = result
                                return array
                            }
                            var newSize = (next * 3 + 1) ushr 1
                            if (newSize <= next) {
                                newSize = 2147483645
                                if (next >= 2147483645) {
                                    throw OutOfMemoryError()
                                }
                            }
                            result = Arrays.copyOf(result, newSize)
                        } else if (!iterator.hasNext()) {
                            // When the caller's array holds all elements with room to spare, the
                            // slot after the last one is set to null as an end marker: an array of
                            // 5 and 3 elements leaves slot 3 null and slot 4 untouched. A newly
                            // allocated or grown array is trimmed instead.
                            if (result === array) {
                                array[next] = null
                                return array
                            }
                            array = Arrays.copyOf(result, next)
                            return array
                        }
                        i = next
                    }
                }
                // Reached when the size was nonzero but the iterator yielded nothing, which is
                // treated like an empty collection.
                if (array.size > 0) {
                    array[0] = null
                }
            }
            return array
        }

        /**
         * Turns every KeysetEntry into a KeyEntry and checks the primary key id.
         * builder.keyEntries must be a ConcurrentHashMap whose values are lists of KeysetEntry, or
         * the casts throw.
         */
        @JvmStatic
        fun validateKeyset(builder: ChooserConfigBuilder) {
            val entries: MutableList<KeyEntry> = ArrayList()
            for (list in (builder.keyEntries as ConcurrentHashMap<*, *>).values) {
                for (key in list as List<KeysetEntry>) {
                    // Maps by the status enum's ordinal: 1, 2 and 3 become ENABLED, DISABLED and
                    // DESTROYED, while ordinal 0 and anything above 3 are rejected.
                    val status: ValueState = when (key.status.ordinal) {
                        1 -> {
                            ValueState.ENABLED
                        }

                        2 -> {
                            ValueState.DISABLED
                        }

                        3 -> {
                            ValueState.DESTROYED
                        }

                        else -> {
                            throw IllegalStateException("Unknown key status")
                        }
                    }
                    var typeUrl: String = key.typeUrl
                    val prefix = "type.googleapis.com/google.crypto."
                    // Only this exact prefix is stripped: "type.googleapis.com/google.crypto.X"
                    // becomes "X", and other URLs are kept whole.
                    if (typeUrl.startsWith(prefix)) {
                        typeUrl = typeUrl.substring(prefix.length)
                    }
                    entries.add(KeyEntry(status, key.id, typeUrl, key.prefixType.name))
                }
            }
            // A null primary entry skips the check. Otherwise its id must match some entry, or the
            // GeneralSecurityException is rethrown wrapped in an unchecked IllegalStateException.
            val primaryKeyId: Int? = (builder.primaryEntry as KeysetEntry?)?.id
            try {
                if (primaryKeyId != null) {
                    var foundPrimary = false
                    for (keyEntry in entries) {
                        if (keyEntry.id == primaryKeyId) {
                            foundPrimary = true
                            break
                        }
                    }
                    if (!foundPrimary) {
                        throw GeneralSecurityException("primary key ID is not present in entries")
                    }
                }
                Collections.unmodifiableList(entries)
            } catch (e: GeneralSecurityException) {
                throw IllegalStateException(e)
            }
        }
    }
}

/*
 * Collects unrelated static helpers behind an abstract base class whose instances test single
 * characters and receive view-drag callbacks. The companion object covers content-URI lookup and
 * copying into the cache directory, byte-size formatting, a small free list of PoolNode objects,
 * task awaiting and combining, and reflective text printing of ProtoMessage objects. It also keeps
 * JSON text and serialized objects in files under filesDir/data_cache, and has helpers for bitmap
 * orientation, theme and typeface lookup, coroutine context switching and duration encoding.
 * Shared state lives in companion fields: poolSize and poolHead change only under the class lock,
 * the rebase lookup changes only under methodLock, and diskCache is built on the first loadImage
 * call.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.content.res.Resources
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.StrictMode
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.galvilix.player.Activities.SettingActivity
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileReader
import java.io.FileWriter
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.math.BigDecimal
import java.math.RoundingMode
import java.nio.ByteOrder
import java.nio.MappedByteBuffer
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.TreeSet
import java.util.concurrent.Callable
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.math.min
import org.json.JSONArray

/**
 * Subclasses must supply matchesChar and the drag callbacks, and may override the open hooks. The
 * companion members never touch an instance, so they can be called without a subclass.
 */
abstract class FileSizeUtils : InputPredicate<Char> {
    abstract fun matchesChar(char: Char): Boolean

    /**
     * Adapts InputPredicate<Char> to matchesChar with no extra checks, so a subclass's whole
     * predicate logic lives in matchesChar.
     */
    override fun apply(`object`: Char): Boolean {
        return matchesChar(`object`)
    }

    /**
     * Reports 0 for every view unless a subclass overrides it.
     */
    open fun dragRange(view: View): Int {
        return 0
    }

    /**
     * Default offset of 0; subclasses override to shift positions.
     */
    open fun baseOffset(): Int {
        return 0
    }

    /**
     * This hook and the two below are empty, so a subclass overrides only the notifications it
     * cares about.
     */
    open fun onValuesChanged(first: Int, second: Int) {
    }

    open fun onReset() {
    }

    open fun onItemSelected(v: View, position: Int) {
    }

    abstract fun drawAt(target: DrawTarget, x: Float, y: Float)

    abstract fun onStateChanged(state: Int)

    abstract fun onViewMoved(view: View, x: Int, y: Int)

    abstract fun onViewReleased(view: View, xVelocity: Float, yVelocity: Float)

    /**
     * Receives a proposed horizontal position and the view and returns the position to use; any
     * bounds are up to the subclass.
     */
    abstract fun clampHorizontal(position: Int, view: View): Int

    /**
     * Decides per pointer id whether the view may be taken; the subclass alone defines the rule.
     */
    abstract fun canCapture(pointerId: Int, view: View): Boolean

    /**
     * Vertical counterpart of clampHorizontal, with the same contract.
     */
    abstract fun clampVertical(position: Int, view: View): Int

    companion object {
        /**
         * Fixed cost charged to poolSize for each node held by the pool, whatever the node
         * actually contains.
         */
        private const val CHUNK_SIZE: Int = 8192
        /**
         * With CHUNK_SIZE at 8192, this limit lets at most 8 nodes sit in the pool (8 × 8192 =
         * 65536).
         */
        private const val MAX_POOL_SIZE = 64 * 1024 // 64KB

        /**
         * Running total of CHUNK_SIZE for each node on the free list; read and written only inside
         * synchronized(FileSizeUtils::class.java).
         */
        @JvmField
        var poolSize: Long = 0
        /**
         * Head of the singly linked free list, chained through PoolNode.next; null when the pool
         * is empty.
         */
        @JvmField
        var poolHead: PoolNode? = null
        @JvmField
        var lastUri: Uri? = null
        @JvmField
        var sharedFlag = false
        /**
         * Built by loadImage on its first call and reused by every later call.
         */
        @JvmField
        var diskCache: RequestQueue? = null
        /**
         * Cached reflective handle to Theme.rebase; stays null if the lookup failed, and is reset
         * to null after an invocation error so later calls skip it.
         */
        @JvmField
        var rebaseMethod: Method? = null
        /**
         * Set once the lookup has been tried, so getDeclaredMethod runs at most once even when it
         * fails.
         */
        @JvmField
        var rebaseLookupDone = false
        /**
         * Guards rebaseMethod and rebaseLookupDone in rebaseTheme.
         */
        @JvmField
        val methodLock = Any()
        @JvmField
        val cacheLock = Any()
        @JvmField
        val EMPTY_STRINGS = arrayOf<String>()
        @JvmField
        val resumeToken: TokenType = TokenType("RESUME_TOKEN", 5)
        @JvmField
        var counter = 0

        /**
         * Returns the DATA column of the first matching row, or null when the query yields no
         * cursor or no rows. The cursor is closed in finally even if getColumnIndexOrThrow throws
         * because the column is missing.
         */
        fun queryDataPath(activity: SettingActivity, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
            var path: String? = null
            val projection = arrayOf(MediaStore.Images.Media.DATA)

            var cursor: Cursor? = null
            try {
                cursor = activity.contentResolver.query(uri, projection, selection, selectionArgs, null)
                if (cursor != null && cursor.moveToFirst()) {
                    val column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    path = cursor.getString(column_index)
                }
            } finally {
                cursor?.close()
            }
            return path
        }

        fun copyUriToCache(uri: Uri, activity: SettingActivity): String {
            // The query runs outside the try below, so a null cursor throws here to the caller
            // instead of being logged.
            val conResult = activity.contentResolver.query(uri, null, null, null, null)!!
            val columnInd = conResult.getColumnIndex(OpenableColumns.DISPLAY_NAME)
            val sizeInd = conResult.getColumnIndex(OpenableColumns.SIZE)

            // Only the first row is read; the display name becomes the cache file name.
            conResult.moveToFirst()

            val fileName = conResult.getString(columnInd)
            val fileSize = conResult.getLong(sizeInd).toString()

            // File(fileName).name keeps only the last path segment, e.g. "a/b/clip.mp4" becomes
            // "clip.mp4" inside cacheDir.
            val file = File(activity.cacheDir, File(fileName).name)
            try {
                // The trailing separator means the canonical path must lie strictly inside
                // cacheDir. A failing check throws into the catch below, which logs it, and the
                // method still returns file.path without copying anything.
                if (!file.canonicalPath.startsWith(activity.cacheDir.canonicalPath + File.separator)) {
                    throw IOException("Invalid file name: $fileName")
                }
                val inputStream = activity.contentResolver.openInputStream(uri)
                val outputStream = FileOutputStream(file)
                // available() may report 0, so keep the buffer large enough to make progress
                val maxBufferSize = min(inputStream!!.available(), 1024 * 1024).coerceAtLeast(8192)
                // Worked numbers: available() of 0 gives an 8192-byte buffer, and 5,000,000 is
                // capped at 1,048,576.
                val buffers = ByteArray(maxBufferSize)
                var read: Int
                // Copies until read returns -1, writing only the bytes filled in each pass, so a
                // short final read is not padded.
                while (inputStream.read(buffers).also { read = it } != -1) {
                    outputStream.write(buffers, 0, read)
                }
                Log.e("File Size", "Size " + file.length())
                inputStream.close()
                outputStream.close()
                Log.e("File Path", "Path " + file.path)
                Log.e("File Size", "Size " + file.length())
            } catch (e: Exception) {
                Log.e("Exception", e.message ?: e.toString())
            }
            return file.path
        }


        /**
         * Each unit is chosen by comparing the next smaller unit against 1024, strictly. For
         * example, 1,572,864 gives k = 1536 > 1024 and m = 1.5, so "1.5 MB". Exactly 1024 bytes
         * stays "1024.0 B", and 1,048,576 gives "1024.0 KB".
         */
        fun formatFileSize(size: Double): String {
            val hrSize: String
            val k: Double = size / 1024.0
            val m: Double = size / 1024.0 / 1024.0
            val g: Double = size / 1024.0 / 1024.0 / 1024.0

            if (m > 1024) {
                hrSize = roundDecimal(2, g).toString() + " GB"
            } else if (k > 1024) {
                hrSize = roundDecimal(2, m).toString() + " MB"
            } else if (size > 1024) {
                hrSize = roundDecimal(2, k).toString() + " KB"
            } else {
                hrSize = roundDecimal(2, size).toString() + " B"
            }
            return hrSize
        }

        /**
         * BigDecimal(Double) keeps the exact binary value, so HALF_UP acts on it: 2.675 is stored
         * just below that value and rounds to 2.67, not 2.68.
         */
        fun roundDecimal(decimalPlace: Int, value: Double): Double {
            return BigDecimal(value).setScale(decimalPlace, RoundingMode.HALF_UP).toDouble()
        }

        /**
         * FontTarget.closed is compared by identity and raises IllegalStateException; any other
         * value is cast unchecked, so a non-SegmentNode throws ClassCastException.
         */
        fun asSegment(obj: Any?): SegmentNode {
            if (obj === FontTarget.closed) {
                throw IllegalStateException("Does not contain segment")
            }
            return obj as SegmentNode
        }

        fun isClosedSegment(obj: Any?): Boolean {
            return obj === FontTarget.closed
        }

        /**
         * Sizes up to 1024 KB are always small and sizes over 1024 MB never are. In between, the
         * megabyte value is rounded to two places and then truncated, so 15.99 MB becomes 15 and
         * passes while 16.0 MB fails.
         */
        fun isSmallSize(size: Double): Boolean {
            val k = size / 1024.0
            val m = size / 1024.0 / 1024.0

            if (m > 1024) {
                return false;
            } else if (k > 1024) {
                val mSize = roundDecimal(2, m).toInt()
                if (mSize > 15) return false
                return true
            } else {
                return true;
            }
        }

        /**
         * Only the int 0 is rejected outright; any other color, even one with zero alpha, is
         * judged by luminance alone.
         */
        fun isActiveOpacity(opacity: Int): Boolean {
            return opacity != Color.TRANSPARENT && MathUtils.luminance(opacity) > 0.5
        }

        fun startCoroutine(
            scope: ParentScope,
            dispatcher: DefaultDispatcher,
            block: FoldOperation,
            flags: Int
        ): LaunchedJob {
            // Bit 0 of flags replaces the supplied dispatcher with DispatcherDefault.instance; the
            // other bits are not read here.
            val context: ContextAddition = if ((flags and 1) != 0) DispatcherDefault.instance else dispatcher
            val merged = FontTarget.mergeContext(scope.context(), context, true)
            val defaultDispatcher = DispatcherHolder.dispatcher
            // The default dispatcher is added only when the merged context is not already it and
            // carries no InterceptorKey element, so an explicit interceptor is never overridden.
            val finalContext = if (merged !== defaultDispatcher && merged.element(InterceptorKey.key) == null) {
                merged.combine(defaultDispatcher)
            } else merged
            // The job is started before it is returned, so block may begin running before the
            // caller sees the job.
            val job = LaunchedJob(finalContext, true)
            job.start(1, job, block)
            return job
        }

        /**
         * Scales the overlay's own alpha by f before compositing over the base. For example,
         * overlay alpha 200 with f = 0.5 becomes alpha 100.
         */
        fun blendAlpha(
            f: Float,
            colorBase: Int,
            colorOverlay: Int
        ): Int {
            val alpha = Math.round(Color.alpha(colorOverlay) * f)
            val alphaColor: Int = MathUtils.withAlpha(colorOverlay, alpha)

            return MathUtils.composite(alphaColor, colorBase)
        }

        /**
         * Returns null below API 31 and when the configuration carries no adjustment (0, or
         * Int.MAX_VALUE, the undefined value). Otherwise the weight is base plus adjustment,
         * clamped to 1..1000: weight 400 with +300 gives 700, and 900 with +300 gives 1000.
         */
        fun adjustTypefaceWeight(config: Configuration, baseTypeface: Typeface): Typeface? {
            if (Build.VERSION.SDK_INT < 31) {
                return null
            }
            if (config.fontWeightAdjustment == Int.MAX_VALUE || config.fontWeightAdjustment == 0) {
                return null
            }
            return Typeface.create(
                baseTypeface,
                FontProviderLoader.clamp(
                    baseTypeface.weight + config.fontWeightAdjustment,
                    /* min= */1,
                    /* max= */1000
                ),
                baseTypeface.isItalic
            )
        }

        /**
         * Finds the latest end time (startDelay + duration) over all animators and prepends a
         * no-op animator of that length, so the set lasts at least that long. For example, delay
         * 100 with duration 300, beside delay 0 with duration 250, gives 400. The caller's list
         * gains that element at index 0.
         */
        fun playTogetherWithDelay(animatorSet: AnimatorSet, animatorList: ArrayList<Animator>) {
            var totalDuration: Long = 0
            val animationCount = animatorList.size
            for (i in 0 until animationCount) {
                val animator = animatorList[i]
                val startDelay = animator.startDelay
                val duration = animator.duration
                totalDuration = Math.max(totalDuration, startDelay + duration)
            }
            val totalDurationAnimator =
                ValueAnimator.ofInt(0, 0)
            totalDurationAnimator.duration = totalDuration
            animatorList.add(0, totalDurationAnimator)
            animatorSet.playTogether(animatorList)
        }

        /**
         * Works on a duplicate, so the caller's buffer position and byte order are left unchanged.
         */
        @Throws(IOException::class)
        fun readFontMetadata(buffer: MappedByteBuffer): FontMetadataTable {
            val buffer1 = buffer.duplicate()
            buffer1.order(ByteOrder.BIG_ENDIAN)
            // Skips the leading 4-byte field, then reads the table count as an unsigned 16-bit
            // value; more than 100 tables is rejected.
            buffer1.position(buffer1.position() + 4)
            val tableCount = buffer1.short.toInt() and 0xffff
            if (tableCount > 100) {
                throw IOException("Cannot read metadata.")
            }
            buffer1.position(buffer1.position() + 6)
            var metaOffset = -1L
            // Each table record is 16 bytes: the tag, a skipped 4-byte field, the unsigned offset,
            // and another skipped field. The scan stops at the first matching tag.
            for (i in 0 until tableCount) {
                val tag = buffer1.int
                buffer1.position(buffer1.position() + 4)
                val offset = buffer1.int.toLong() and 0xffffffffL
                buffer1.position(buffer1.position() + 4)
                // 'meta' table tag
                if (1835365473 == tag) {
                    metaOffset = offset
                    break
                }
            }
            if (metaOffset != -1L) {
                // Moves from the end of the scanned records to the table's absolute offset, then
                // skips the table's 12-byte header to its entry count.
                val skip = (metaOffset - buffer1.position()).toInt()
                buffer1.position(buffer1.position() + skip)
                buffer1.position(buffer1.position() + 12)
                val groupCount = buffer1.int.toLong() and 0xffffffffL
                var i = 0
                // Each entry is 12 bytes: tag, offset relative to the table start, and a third int
                // that is read and discarded.
                while (i < groupCount) {
                    val tag = buffer1.int
                    val dataOffset = buffer1.int.toLong() and 0xffffffffL
                    buffer1.int
                    // 'Emji' or 'emji' tags
                    if (1164798569 != tag && 1701669481 != tag) {
                        i++
                        continue
                    }
                    // Entry offsets are relative to the table, so metaOffset is added to get an
                    // absolute position.
                    buffer1.position((dataOffset + metaOffset).toInt())
                    val metadata = FontMetadataTable()
                    // The embedded data is little-endian. Its first int is a root offset from the
                    // current position, and the signed int stored at that root is subtracted from
                    // it to find the vtable, whose first short is the vtable size.
                    buffer1.order(ByteOrder.LITTLE_ENDIAN)
                    val rootOffset = buffer1.getInt(buffer1.position())
                    val tablePos = buffer1.position() + rootOffset
                    metadata.buffer = buffer1
                    metadata.position = tablePos
                    val vtableStart = tablePos - buffer1.getInt(tablePos)
                    metadata.vtableStart = vtableStart
                    metadata.vtableSize = metadata.buffer.getShort(vtableStart).toInt()
                    return metadata
                }
            }
            // Reached when no table matched or the table had no matching entry.
            throw IOException("Cannot read metadata.")
        }

        /**
         * API 29 and up delegates to ThemeRebaser; API 23 to 28 calls the hidden rebase method by
         * reflection; below 23 nothing happens.
         */
        fun rebaseTheme(theme: Resources.Theme) {
            val sdk = Build.VERSION.SDK_INT
            if (sdk >= 29) {
                ThemeRebaser.rebase(theme)
            } else if (sdk >= 23) {
                // The lookup and the invoke share methodLock, so concurrent callers see one
                // consistent rebaseMethod.
                synchronized(methodLock) {
                    if (!rebaseLookupDone) {
                        try {
                            val found = Resources.Theme::class.java.getDeclaredMethod("rebase")
                            rebaseMethod = found
                            found.isAccessible = true
                        } catch (e: NoSuchMethodException) {
                        }
                        rebaseLookupDone = true
                    }
                    val method = rebaseMethod
                    if (method != null) {
                        try {
                            method.invoke(theme)
                        } catch (e: IllegalAccessException) {
                            // After a failed call the cached method is dropped, so later calls
                            // return silently without reflecting again.
                            rebaseMethod = null
                        } catch (e: InvocationTargetException) {
                            rebaseMethod = null
                        }
                    }
                }
            }
        }

        /**
         * Precondition: the node is unlinked (both next and prev null), or
         * IllegalArgumentException is thrown. Shared nodes are never pooled, and once 8 nodes are
         * held the node is left for the garbage collector.
         */
        fun recycleNode(node: PoolNode) {
            if (node.next != null || node.prev != null) {
                throw IllegalArgumentException()
            }
            if (node.shared) {
                return
            }
            synchronized(FileSizeUtils::class.java) {
                val newSize = poolSize + CHUNK_SIZE
                if (newSize <= MAX_POOL_SIZE) {
                    poolSize = newSize
                    node.next = poolHead
                    // limit and pos are cleared so a reused node starts empty.
                    node.limit = 0
                    node.pos = 0
                    poolHead = node
                }
            }
        }

        /**
         * Pops the pool head under the lock; when the pool is empty, a new node is created outside
         * the lock.
         */
        fun takeNode(): PoolNode {
            synchronized(FileSizeUtils::class.java) {
                val head = poolHead
                if (head != null) {
                    poolHead = head.next
                    head.next = null
                    poolSize -= CHUNK_SIZE
                    return head
                }
            }
            return PoolNode()
        }

        @Throws(InterruptedException::class, ExecutionException::class)
        fun awaitTask(task: SeriesResult): Any? {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                throw IllegalStateException("Must not be called on the main application thread")
            }
            checkNotNullMessage(task, "Task must not be null")
            if (task.isComplete()) {
                return getTaskResult(task)
            }
            val listener = AwaitListener()
            val immediate = TaskRunners.immediate
            task.addSuccessListener(immediate, listener)
            task.addFailureListener(immediate, listener)
            task.addCancelListener(immediate, listener)
            (listener.latch as CountDownLatch).await()
            // getTaskResult turns failure and cancellation into thrown exceptions.
            return getTaskResult(task)
        }

        /**
         * Lists and maps are flattened into repeated entries under the same name; a map entry
         * prints as name { key value } with its parts two spaces deeper. For example, indent 2,
         * name "id" and value 5 append "\n  id: 5". A null value reaches value!! and throws
         * NullPointerException.
         */
        fun appendTextField(builder: StringBuilder, indent: Int, name: String, value: Any?) {
            if (value is List<*>) {
                for (`object` in value) {
                    appendTextField(builder, indent, name, `object`)
                }
                return
            }
            if (value is Map<*, *>) {
                for (`object` in value.entries) {
                    appendTextField(builder, indent, name, `object`)
                }
                return
            }
            builder.append('\n')
            for (i in 0 until indent) {
                builder.append(' ')
            }
            builder.append(name)
            // Strings are encoded as UTF-8 before escaping, so they print the same way as
            // ByteStrings values.
            if (value is String) {
                builder.append(": \"")
                builder.append(Preconditions.escapeBytes(ByteSequence(value.toByteArray(Utf8Charsets.utf8))))
                builder.append('"')
            } else if (value is ByteStrings) {
                builder.append(": \"")
                builder.append(Preconditions.escapeBytes(value))
                builder.append('"')
            } else if (value is ProtoMessage) {
                builder.append(" {")
                appendMessageFields(value, builder, indent + 2)
                builder.append("\n")
                for (i in 0 until indent) {
                    builder.append(' ')
                }
                builder.append("}")
            } else if (value is Map.Entry<*, *>) {
                builder.append(" {")
                appendTextField(builder, indent + 2, "key", value.key)
                appendTextField(builder, indent + 2, "value", value.value)
                builder.append("\n")
                for (i in 0 until indent) {
                    builder.append(' ')
                }
                builder.append("}")
            } else {
                builder.append(": ")
                builder.append(value!!.toString())
            }
        }

        /**
         * Prints fields found by reflection over the message's own declared methods. setters maps
         * every declared method by name, while getters keeps only no-argument ones. When names
         * collide, the method listed later replaces the earlier one.
         */
        fun appendMessageFields(
            message: ProtoMessage,
            builder: StringBuilder,
            indent: Int
        ) {
            val getters: MutableMap<String, Method?> = HashMap<String, Method?>()
            val setters: MutableMap<String, Method?> = HashMap<String, Method?>()
            // A TreeSet, so fields print in alphabetical order of their getter names.
            val commonMethods: MutableSet<String> = TreeSet<String>()

            for (method in message.javaClass.declaredMethods) {
                setters.put(method.name, method)

                if (method.parameterTypes.isEmpty() == false) {
                    continue
                }

                getters.put(method.name, method)

                if (method.name.startsWith("get")) {
                    commonMethods.add(method.name)
                }
            }

            for (commonMethod: String in commonMethods) {
                val suffix = commonMethod.replaceFirst("get", "")

                // Repeated field: getTagsList returning java.util.List prints under "tags".
                // OrBuilderList getters and a bare "getList" are excluded.
                if (suffix.endsWith("List") && !suffix.endsWith("OrBuilderList") && suffix != "List") {
                    val listName =
                        suffix.substring(0, 1).lowercase() + suffix.substring(1, suffix.length - "List".length)

                    var getter: Method? = getters.get(commonMethod)
                    if (getter != null && getter.returnType == MutableList::class.java) {
                        appendTextField(
                            builder, indent, toSnakeCase(listName), ProtoMessage.invokeMethod(getter, message)
                        )
                        continue
                    }
                }

                // Map field: only public getters not annotated Deprecated and returning
                // java.util.Map qualify; getScoresMap prints as "scores".
                if (suffix.endsWith("Map") && suffix != "Map") {
                    val mapName =
                        suffix.substring(0, 1).lowercase() + suffix.substring(1, suffix.length - "Map".length)

                    val getter: Method? = getters.get(commonMethod)
                    if (getter != null && getter.returnType == MutableMap::class.java
                        && !getter.isAnnotationPresent(Deprecated::class.java) && Modifier.isPublic(getter.modifiers)
                    ) {
                        appendTextField(
                            builder, indent, toSnakeCase(mapName), ProtoMessage.invokeMethod(getter, message)
                        )
                        continue
                    }
                }

                // A plain field prints only when a method named "set" + suffix is also declared.
                if (setters.get("set" + suffix) == null) {
                    continue
                }

                // int/long/etc and java.lang.String fields.
                if (suffix.endsWith("Bytes") && getters.containsKey("get" + suffix.substring(0, suffix.length - "Bytes".length))) {
                    // Bytes field. Skip. (already handled the String field above)
                    continue
                }

                // For example, suffix "UserName" gives "userName", which toSnakeCase turns into
                // "user_name".
                val camelCaseName = suffix.substring(0, 1).lowercase() + suffix.substring(1)
                val getter = getters.get("get" + suffix)
                val hazzer = getters.get("has" + suffix)

                if (getter != null) {
                    val value: Any? = ProtoMessage.invokeMethod(getter, message)

                    val hasTextField: Boolean
                    // Without a has-method, presence means the value differs from its type's
                    // default: false, 0, 0f, 0.0, "", ByteStrings.empty, the instance runMethod(6)
                    // returns, or enum ordinal 0. A value of any other type always counts as
                    // present.
                    if (hazzer == null) {
                        val isDefault = when (value) {
                            is Boolean -> value == false
                            is Int -> value == 0
                            is Float -> value == 0f
                            is Double -> value == 0.0
                            is String -> value == ""
                            is ByteStrings -> value == ByteStrings.empty
                            is ProtoValueMessage -> value === value.runMethod(6)
                            is Enum<*> -> value.ordinal == 0
                            else -> false
                        }
                        hasTextField = !isDefault
                    } else {
                        // With a has-method, its Boolean result alone decides, so a field
                        // explicitly set to its default still prints.
                        hasTextField = ProtoMessage.invokeMethod(hazzer, message) as Boolean
                    }

                    if (hasTextField) {
                        appendTextField(builder, indent, toSnakeCase(camelCaseName), value)
                    }
                }
            }

            val unknown: UnknownFieldStore? = message.unknownFields

            if (unknown != null) {
                for (i in 0 until unknown.count) {
                    // A tag shifted right by 3 drops the wire-type bits and leaves the field
                    // number, e.g. tag 26 prints as "3".
                    appendTextField(
                        builder, indent, (unknown.tags[i] ushr 3).toString(), unknown.values[i]
                    )
                }
            }
        }

        /**
         * Puts an underscore before every uppercase letter and lowercases it: "userName" gives
         * "user_name", "fooURL" gives "foo_u_r_l", and a leading capital gives a leading
         * underscore.
         */
        fun toSnakeCase(camelCase: String): String {
            val out = StringBuilder()

            for (i in 0 until camelCase.length) {
                val current = camelCase[i]
                if (Character.isUpperCase(current)) {
                    out.append("_")
                }
                out.append(Character.toLowerCase(current))
            }

            return out.toString()
        }

        /**
         * Returns the task without waiting for the executor; it is handed to CallableTask together
         * with the callable.
         */
        fun callAsync(executor: Executor, callable: Callable<*>): SimpleTask<Any?> {
            checkNotNullMessage(executor, "Executor must not be null")
            val task = SimpleTask<Any?>()
            executor.execute(CallableTask(task, callable))
            return task
        }

        /**
         * Null and "" both count as empty under TextUtils.isEmpty.
         */
        fun checkNotEmpty(string: String?) {
            if (TextUtils.isEmpty(string)) {
                throw IllegalArgumentException("Given String is empty or null")
            }
        }

        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * String.valueOf turns a null message into the text "null", whereas checkNotEmptyMessage
         * passes null through as the message.
         */
        fun checkArgumentMessage(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                throw IllegalArgumentException(java.lang.String.valueOf(errorMessage))
            }
        }

        fun checkNotEmptyMessage(string: String?, errorMessage: String?) {
            if (TextUtils.isEmpty(string)) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        fun checkNotNull(reference: Any?) {
            if (reference == null) {
                throw NullPointerException("null reference")
            }
        }

        fun checkNotNullMessage(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        fun checkStateMessage(expression: Boolean, errorMessage: String?) {
            if (!expression) {
                throw IllegalStateException(java.lang.String.valueOf(errorMessage))
            }
        }

        /**
         * Codes: 2 mirrors, 3 rotates 180, 4 rotates 180 and mirrors, 5 rotates 90 and mirrors, 6
         * rotates 90, 7 rotates -90 and mirrors, 8 rotates -90. Any other value leaves the
         * identity matrix and returns the same bitmap object.
         */
        fun rotateBitmap(
            bitmap: Bitmap,
            bitmapPool: ReusableBitmaps,
            orientation: Int
        ): Bitmap {
            val matrix = Matrix()
            when (orientation) {
                2 -> matrix.setScale(-1f, 1f)

                3 -> matrix.setRotate(180f)

                4 -> {
                    matrix.setRotate(180f)
                    matrix.postScale(-1f, 1f)
                }

                5 -> {
                    matrix.setRotate(90f)
                    matrix.postScale(-1f, 1f)
                }

                6 -> matrix.setRotate(90f)

                7 -> {
                    matrix.setRotate(-90f)
                    matrix.postScale(-1f, 1f)
                }

                8 -> matrix.setRotate(-90f)

                else -> {
                }
            }

            if (matrix.isIdentity) {
                return bitmap
            }
            val rect =
                RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
            // mapRect gives the bounds of the transformed image. For a 400×300 bitmap rotated 90
            // degrees, the rect is (-300, 0, 0, 400), so the result is 300×400.
            matrix.mapRect(rect)

            val width: Int = Math.round(rect.width())
            val height: Int = Math.round(rect.height())
            // A bitmap without a config falls back to ARGB_8888 for the new one.
            val config: Bitmap.Config = bitmap.config ?: Bitmap.Config.ARGB_8888
            val result: Bitmap = bitmapPool.obtain(width, height, config)
                ?: Bitmap.createBitmap(width, height, config)

            // Shifting by the negated rect origin moves the transformed image into the canvas; in
            // the 90-degree example this is +300 on x.
            matrix.postTranslate(-rect.left, -rect.top)
            val canvas = Canvas(result)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
            canvas.drawBitmap(bitmap, matrix, paint)
            return result
        }

        /**
         * Precondition: the task is complete. Success returns its result; failure is wrapped in
         * ExecutionException. The cancel check assumes a SimpleTask, so any other SeriesResult
         * type throws ClassCastException.
         */
        fun getTaskResult(task: SeriesResult): Any? {
            if (task.isSuccessful()) {
                return task.getResult()
            }
            if ((task as SimpleTask<*>).canceled) {
                throw CancellationException("Task is already canceled")
            }
            throw ExecutionException(task.getException())
        }

        /**
         * Appends new objects whose key is non-empty and not yet seen, keeping every cached
         * element as it was. For example, cached [{id:a}] and new [{id:a},{id:b},{}] with keyField
         * "id" give [{id:a},{id:b}]. On a parse error, newJsonData itself is what gets cached and
         * written.
         */
        fun mergeJsonStreams(
            context: Context,
            contentCache: HashMap<String?, String?>,
            contentUrl: String,
            newJsonData: String?,
            keyField: String
        ): String? {
            var mergedJson = newJsonData
            // The in-memory map is tried first; the disk file is read only on a miss, and its
            // result is stored back into the map below.
            var cachedJson: String? = contentCache.get(contentUrl)
            if (cachedJson == null) {
                cachedJson = readCachedText(context, contentUrl)
            }
            try {
                val cachedArray = if ((cachedJson == null || cachedJson.isEmpty())) JSONArray() else JSONArray(
                    cachedJson
                )
                val newArray = if ((newJsonData == null || newJsonData.isEmpty())) JSONArray() else JSONArray(
                    newJsonData
                )

                val seen: MutableSet<String> = HashSet()
                for (i in 0 until cachedArray.length()) {
                    val obj = cachedArray.optJSONObject(i)
                    if (obj != null) {
                        // Cached objects without the key add "" to seen, which changes nothing
                        // because empty keys are rejected below anyway.
                        seen.add(obj.optString(keyField, ""))
                    }
                }
                for (i in 0 until newArray.length()) {
                    val obj = newArray.optJSONObject(i)
                    if (obj != null) {
                        val key = obj.optString(keyField, "")
                        // seen is updated as objects are appended, so duplicates inside newArray
                        // are dropped too.
                        if (!key.isEmpty() && !seen.contains(key)) {
                            cachedArray.put(obj)
                            seen.add(key)
                        }
                    }
                }
                mergedJson = cachedArray.toString()

            } catch (e: Exception) {
                Log.e("FileMerge", "mergeLiveStreamsJson error: " + e.message)
            }

            contentCache.put(contentUrl, mergedJson)
            writeCachedText(context, contentUrl, mergedJson)
            return mergedJson
        }


        /**
         * Reads filesDir/data_cache/<key>.dat; a missing file, an IOException or an
         * OutOfMemoryError all give null.
         */
        fun readCachedText(context: Context, key: String): String? {
            val cacheDir = File(context.filesDir.toString() + "/data_cache/")
            val cacheFile = File(cacheDir, "$key.dat")
            if (!cacheFile.exists()) {
                return null
            }

            var reader: BufferedReader? = null
            try {
                reader = BufferedReader(FileReader(cacheFile), 16384)
                // Presized from the file length in bytes, capped at Int.MAX_VALUE, to avoid
                // repeated growth while appending.
                val sb = StringBuilder(
                    min(cacheFile.length(), Int.MAX_VALUE.toLong()).toInt()
                )
                val buf = CharArray(4096)
                var length: Int
                while ((reader.read(buf).also { length = it }) != -1) {
                    sb.append(buf, 0, length)
                }
                return sb.toString()
            } catch (e: IOException) {
                Log.e("FileUtils", "Error reading " + key + ": " + e.message)
                return null
            } catch (e: OutOfMemoryError) {
                Log.e("FileUtils", "OOM reading " + key + ": " + e.message)
                return null
            } finally {
                if (reader != null) {
                    try {
                        reader.close()
                    } catch (ignored: IOException) {
                    }
                }
            }
        }

        /**
         * A null key or null json writes nothing, leaving any existing file untouched; otherwise
         * FileWriter replaces the file's contents.
         */
        fun writeCachedText(context: Context, key: String?, json: String?) {
            if (key == null || json == null) {
                return
            }

            val cacheDir = File(context.filesDir.toString() + "/data_cache/")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            val cacheFile = File(cacheDir, "$key.dat")
            var writer: BufferedWriter? = null
            try {
                writer = BufferedWriter(FileWriter(cacheFile), 8192)

                val total = json.length
                var offset = 0
                // Writes in 4096-char slices; a 10,000-char string goes out as 4096, 4096 and
                // 1808.
                while (offset < total) {
                    val chunkLen =
                        min(total, offset + 4096) - offset
                    writer.write(json, offset, chunkLen)
                    offset += 4096
                }
                writer.flush()
            } catch (e: IOException) {
                Log.e("FileUtils", "Error saving " + key + ": " + e.message)
            } catch (e: OutOfMemoryError) {
                Log.e("FileUtils", "OOM saving " + key + ": " + e.message)
            } finally {
                if (writer != null) {
                    try {
                        writer.close()
                    } catch (ignored: IOException) {
                    }
                }
            }
        }

        /**
         * A missing or empty file gives null. A read that throws an Exception also deletes the
         * file, so the same entry is not read again; an OutOfMemoryError keeps the file.
         */
        fun readCachedObject(context: Context, key: String): Any? {
            val cacheDir = File(context.filesDir.toString() + "/data_cache/")
            val cacheFile = File(cacheDir, "$key.ser")
            if (!cacheFile.exists() || cacheFile.length() == 0L) {
                return null
            }

            var ois: ObjectInputStream? = null
            try {
                ois = ObjectInputStream(
                    BufferedInputStream(FileInputStream(cacheFile), 65536)
                )
                return ois.readObject()
            } catch (e: java.lang.Exception) {
                Log.e("FileUtils", "Error reading serialized " + key + ": " + e.message)
                cacheFile.delete()
                return null
            } catch (e: OutOfMemoryError) {
                Log.e("FileUtils", "OOM reading serialized " + key + ": " + e.message)
                return null
            } finally {
                if (ois != null) {
                    try {
                        ois.close()
                    } catch (ignored: IOException) {
                    }
                }
            }
        }

        /**
         * A null object is a no-op and keeps any earlier file. A failed write deletes the file so
         * a half-written stream is not left behind.
         */
        fun writeCachedObject(context: Context, key: String, `object`: Any?) {
            if (`object` == null) {
                return
            }

            val cacheDir = File(context.filesDir.toString() + "/data_cache/")
            if (!cacheDir.exists()) {
                cacheDir.mkdirs()
            }

            val cacheFile = File(cacheDir, "$key.ser")
            var oos: ObjectOutputStream? = null
            try {
                oos = ObjectOutputStream(
                    BufferedOutputStream(FileOutputStream(cacheFile), 65536)
                )
                oos.writeObject(`object`)
                oos.flush()
            } catch (e: IOException) {
                Log.e("FileUtils", "Error saving serialized " + key + ": " + e.message)
                cacheFile.delete()
            } catch (e: OutOfMemoryError) {
                Log.e("FileUtils", "OOM saving serialized " + key + ": " + e.message)
                cacheFile.delete()
            } finally {
                if (oos != null) {
                    try {
                        oos.close()
                    } catch (ignored: IOException) {
                    }
                }
            }
        }

        /**
         * Uses the same path and non-empty test as readCachedObject, but does not check that the
         * contents deserialize.
         */
        fun hasCachedObject(context: Context, key: String): Boolean {
            val cacheFile = File(context.filesDir.toString() + "/data_cache/" + key + ".ser")
            return cacheFile.exists() && cacheFile.length() > 0
        }

        /**
         * All trigger names are read and the cursor closed before any DROP runs, so no statement
         * changes the schema while the sqlite_master query is open. Only names with the
         * room_fts_content_sync_ prefix are dropped.
         */
        fun dropFtsTriggers(database: SqlDatabase) {
            val triggers: MutableList<String> = ArrayList()
            val cursor = database.query(
                "SELECT name FROM sqlite_master WHERE type = 'trigger'"
            )
            try {
                while (cursor.moveToNext()) {
                    triggers.add(cursor.getString(0))
                }
            } finally {
                cursor.close()
            }
            for (triggerName in triggers) {
                // Drop only the FTS content-sync triggers.
                if (triggerName.startsWith("room_fts_content_sync_")) {
                    database.execSQL("DROP TRIGGER IF EXISTS $triggerName")
                }
            }
        }

        /**
         * Calls [Callable.call] under a lax [StrictMode] thread policy and restores the
         * previous policy afterwards.
         *
         * @param callable The [Callable] to call.
         */
        @Throws(Exception::class)
        fun callWithLaxPolicy(callable: Callable<*>): Any? {
            val oldPolicy: StrictMode.ThreadPolicy = StrictMode.getThreadPolicy()
            try {
                StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX)
                return callable.call()
            } finally {
                // Runs in finally, so the old policy comes back even when call() throws.
                StrictMode.setThreadPolicy(oldPolicy)
            }
        }

        /**
         * Doubles the value and sets the low bit: 5 becomes 11. durationOfNanos leaves the low bit
         * 0 for nanosecond values and uses this for millisecond values, so bit 0 records the unit.
         */
        fun encodeDuration(rawValue: Long): Long {
            return (rawValue shl 1) + 1L
        }

        fun loadImage(activity: FragmentActivity, url: String?, view: ImageView?) {
            // diskCache is built once, with its cache in activity.cacheDir, and shared by all
            // later calls.
            if (diskCache == null) {
                val builder = RequestQueueBuilder()
                builder.cache = FileLock(activity.cacheDir)
                diskCache = RequestQueue(builder)
            }

            val getRequest = EventQuery(13)
            getRequest.url(url)
            val request: ImageRequest = getRequest.build()

            val queue = diskCache!!
            // A new PendingCall is made on every call, so the executed flag only stops this one
            // call from being enqueued twice.
            val call = PendingCall(queue, request)
            val callback = TypedHolder(23, view)
            synchronized(call) {
                if (call.executed) {
                    throw IllegalStateException("Already Executed")
                }
                call.executed = true
            }
            // The request runs asynchronously on the queue's dispatcher, and the callback holds
            // the target view.
            queue.dispatcher.enqueue(AsyncCallTask(call, callback))
        }

        /**
         * Null or empty input gives a completed task with a null result. A null element throws
         * NullPointerException before any listener is added. One AllDoneListener, sized to the
         * list, is registered on every task for success, failure and cancel.
         */
        fun getSubset(tasks: List<SeriesResult?>?): SimpleTask<Any?> {
            if (tasks != null && !tasks.isEmpty()) {
                val iterator = tasks.iterator()
                while (iterator.hasNext()) {
                    if (iterator.next() == null) {
                        throw NullPointerException("null tasks are not accepted")
                    }
                }
                val task = SimpleTask<Any?>()
                val listener = AllDoneListener(tasks.size, task)
                for (item in tasks) {
                    val immediate = TaskRunners.immediate
                    item!!.addSuccessListener(immediate, listener)
                    item.addFailureListener(immediate, listener)
                    item.addCancelListener(immediate, listener)
                }
                return task
            }
            return completedTask(null)
        }

        fun failedTask(e: Exception): SimpleTask<Any?> {
            val task = SimpleTask<Any?>()
            task.setException(e)
            return task
        }

        fun completedTask(result: Any?): SimpleTask<Any?> {
            val task = SimpleTask<Any?>()
            task.setResult(result)
            return task
        }

        /**
         * No arguments gives a completed task with an empty list. Otherwise getSubset waits for
         * every task, and ActionDispatcher's continuation, run on TaskRunners.mainThread, produces
         * the final result from the same list.
         */
        fun whenAllArray(vararg `is`: SeriesResult?): SimpleTask<Any?> {
            if (`is`.isEmpty()) {
                return completedTask(Collections.emptyList<Any>())
            }
            val collection: List<SeriesResult?> = Arrays.asList(*`is`)
            val task: SimpleTask<Any?>
            if (!collection.isEmpty()) {
                val list = collection
                val allDone = getSubset(list)
                val dispatcher = ActionDispatcher(list)
                task = allDone.continueWith(TaskRunners.mainThread, dispatcher)
            } else {
                task = completedTask(Collections.emptyList<Any>())
            }
            return task
        }

        /**
         * Integer math scales the color's own alpha by alpha/255: alpha 200 with 128 gives 25600 /
         * 255 = 100.
         */
        fun scaleAlpha(color: Int, alpha: Int): Int {
            return MathUtils.withAlpha(color, Color.alpha(color) * alpha / 255)
        }

        /**
         * Title and message are read from the bundle under fixed keys; a missing key gives a null
         * title or message. A null clickListener still shows the OK button.
         */
        fun createErrorDialog(
            activity: Activity,
            arguments: Bundle,
            clickListener: DialogInterface.OnClickListener?
        ): AlertDialog {
            val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
            builder.setTitle(arguments.getString("de.greenrobot.eventbus.errordialog.title"))
            builder.setMessage(arguments.getString("de.greenrobot.eventbus.errordialog.message"))

            builder.setPositiveButton(android.R.string.ok, clickListener)
            return builder.create()
        }

        fun runWithContext(context: ContextAddition, block: FoldOperation, continuation: SuspendedCall): Any? {
            val oldContext = continuation.getContext()
            // If no element of context is copyable, a plain combine is enough; otherwise
            // mergeContext merges the two contexts.
            val newContext = if (!(context.fold(false, ContextFolds.copyableCheck) as Boolean)) {
                oldContext.combine(context)
            } else {
                FontTarget.mergeContext(oldContext, context, false)
            }
            // An inactive job in the new context cancels before block runs, by throwing the job's
            // own cancellation exception.
            val job = newContext.element(JobKeys.job) as ActiveJob?
            if (job != null && !job.isActive) {
                throw (job as JobState).cancellationException()
            }
            val result: Any?
            if (newContext === oldContext) {
                val scoped = ScopedCall(continuation, newContext)
                result = DispatchUtil.runUndispatched(scoped, scoped, block)
            } else {
                val interceptorKey = InterceptorKey.key
                // A different interceptor means block must be started through dispatch. The loop
                // reads the decision state: 0 is undecided, and a successful swap from 0 to 1
                // marks the caller suspended. 2 means block already finished, so its unboxed
                // result is returned or its failure cause thrown, and any other nonzero value
                // throws "Already suspended".
                if (newContext.element(interceptorKey) != oldContext.element(interceptorKey)) {
                    val dispatched = DispatchedCall(continuation, newContext)
                    CoroutineStarts.startCancellable(block, dispatched, dispatched)
                    while (true) {
                        val decision = DispatchedCall.decisionUpdater
                        val current = decision.get(dispatched)
                        if (current != 0) {
                            if (current != 2) {
                                throw IllegalStateException("Already suspended")
                            }
                            val state = CoroutineStarts.unboxState(dispatched.currentState())
                            if (state is FailedResult) {
                                throw state.cause
                            }
                            return state
                        }
                        if (decision.compareAndSet(dispatched, 0, 1)) {
                            return SuspendMarkers.COROUTINE_SUSPENDED
                        }
                    }
                }
                // Same interceptor but other elements differ: block runs in place after the thread
                // context is switched, and finally restores it even if block throws.
                val undispatched = UndispatchedCall(continuation, newContext)
                val callContext = undispatched.callContext
                val oldState = Preconditions.updateThreadContext(callContext, null)
                try {
                    result = DispatchUtil.runUndispatched(undispatched, undispatched, block)
                } finally {
                    Preconditions.restoreThreadContext(callContext, oldState)
                }
            }
            return result
        }

        fun groupComponents(
            first: FirstComponent,
            second: SecondComponent,
            third: ThirdComponent,
            fourth: FourthComponent
        ): ComponentGroup {
            return ComponentGroup(first, second, third, fourth)
        }

        @Throws(NoSuchAlgorithmException::class)
        fun hmacAlgorithmName(hashType: HashType): String {
            // Mapped by ordinal, not by name, so reordering HashType's constants changes the
            // result. Ordinal 0 and anything above 5 throw NoSuchAlgorithmException.
            return when (hashType.ordinal) {
                1 -> "HmacSha1"
                2 -> "HmacSha384"
                3 -> "HmacSha256"
                4 -> "HmacSha512"
                5 -> "HmacSha224"
                else -> throw NoSuchAlgorithmException("hash unsupported for HMAC: $hashType")
            }
        }

        /**
         * Compares the calling thread's looper with handler.looper; on a thread without a looper,
         * the message says "null current looper".
         */
        fun checkLooper(handler: HasLooper) {
            val looper = Looper.myLooper()
            if (looper != handler.looper) {
                throw IllegalStateException(
                    "Must be called on "
                            + handler.looper.thread.name
                            + " thread, but got "
                            + (if (looper == null) "null current looper" else looper.thread.name)
                            + "."
                )
            }
        }

        fun checkMainThread(s: String) {
            if (Looper.getMainLooper() != Looper.myLooper()) {
                throw IllegalStateException(s)
            }
        }

        /**
         * Creates extras when absent. getTextBeforeCursor is copied into a SpannableStringBuilder,
         * or stored as null, under the surrounding-text key. getTextAfterCursor is stored as the
         * selection head and getSelectedText as the selection end.
         */
        fun setSurroundingText(
            editorInfo: EditorInfo,
            getTextBeforeCursor: CharSequence?,
            getTextAfterCursor: Int,
            getSelectedText: Int
        ) {
            if (editorInfo.extras == null) {
                editorInfo.extras = Bundle()
            }
            val sct: CharSequence? = if (getTextBeforeCursor == null)
                null
            else
                SpannableStringBuilder(getTextBeforeCursor)

            editorInfo.extras.putCharSequence(
                "androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT",
                sct
            )
            editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", getTextAfterCursor)
            editorInfo.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", getSelectedText)
        }

        /**
         * An attribute that does not resolve leaves resourceId 0, and getDrawable then throws
         * NotFoundException, which is caught, so the result is null rather than an exception.
         */
        fun getThemeDrawable(context: Context, attr: Int): Drawable? {
            val value = TypedValue()
            context.theme.resolveAttribute(attr, value, true)
            val resourceId = value.resourceId
            var drawable: Drawable? = null
            try {
                drawable = context.resources.getDrawable(resourceId)
            } catch (e: Resources.NotFoundException) {
            }
            return drawable
        }

        /**
         * The view's canonical class name is passed through to ThemeAttrs.resolveOrThrow.
         */
        fun resolveColorAttr(attr: Int, view: View): Int {
            val context = view.context
            return ThemeAttrs.resolveOrThrow(view.javaClass.canonicalName, context, attr)
        }

        /**
         * Returns the resolved value's raw data, or defaultValue when ThemeAttrs.resolve gives
         * null.
         */
        fun resolveAttrData(context: Context, attr: Int, defaultValue: Int): Int {
            val value = ThemeAttrs.resolve(context, attr)
            if (value != null) {
                return value.data
            }
            return defaultValue
        }

        // Murmur3 mixing step
        fun hashInt(input: Int): Int {
            // Multiplying as Long and truncating with toInt gives the same bits as 32-bit wrapping
            // multiplication.
            return (Integer.rotateLeft((input * -862048943L).toInt(), 15) * 461845907L).toInt()
        }

        /**
         * maxInUnit is the fixed nanosecond bound expressed in the caller's unit. Durations inside
         * ±maxInUnit become nanoseconds shifted left with bit 0 clear; larger ones are converted
         * to milliseconds, clamped by clampMillis, and encoded with bit 0 set.
         */
        fun durationOfNanos(
            duration: Long,
            unit: TimeUnit2
        ): Long {
            val nanos = TimeUnit2.NANOSECONDS
            val maxInUnit = DispatchUtil.convertUnit(4611686018426999999L, nanos, unit)

            if (duration in -maxInUnit..maxInUnit) {
                return DispatchUtil.convertUnit(duration, unit, nanos) shl 1
            }
            val milliseconds = TimeUnit2.MILLISECONDS
            return encodeDuration(
                Preconditions.clampMillis(
                    milliseconds.timeUnit().convert(duration, unit.timeUnit())
                )
            )
        }

        fun durationOfSeconds(
            `val`: Int, unit: TimeUnit2
        ): Long {
            // Units ordered at or below SECONDS go straight to nanoseconds. For SECONDS,
            // Int.MAX_VALUE (2,147,483,647) is about 2.1e18 ns, and shl 1 gives about 4.3e18,
            // still within Long. Coarser units take durationOfNanos with its range check.
            if (unit.compareTo(TimeUnit2.SECONDS) <= 0) {
                return DispatchUtil.convertUnit(`val`.toLong(), unit, TimeUnit2.NANOSECONDS) shl 1
            } else {
                return durationOfNanos(`val`.toLong(), unit)
            }
        }

    }
}

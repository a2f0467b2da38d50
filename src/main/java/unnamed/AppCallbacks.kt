/*
 * A single callback class: one untyped field, value, holds whatever object a given role needs, and
 * each method casts it to the type that role expects. A caller must therefore build the instance
 * with the matching value before calling that method, and a wrong type fails with
 * ClassCastException at the first cast. The int constructor fills value with a preset container
 * chosen by kind. The other constructors take the object directly or build a connection slot pool.
 * The methods cover unrelated roles: media and ad callbacks, cascading menu hover timing, cipher
 * provider choice, flat name/value lists, ID3 tag scanning, a multimap builder, drawer, inset and
 * fragment result handling, store links and crash handling.
 */
package unnamed

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd
import com.google.android.material.appbar.AppBarLayout
import com.evdaria.chromecastapps.UILApplication
import com.evdaria.chromecastapps.atv.AppDetailsActivity
import com.evdaria.chromecastapps.billing.BillingActivity
import java.io.EOFException
import java.lang.ref.WeakReference
import java.security.NoSuchAlgorithmException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.NoSuchPaddingException

class AppCallbacks : NoOpListener, PanelListener, DialogListener,
    ActivityCallback, SettingsProvider, UuidProvider, TypeProvider, ExecutorImpl,
    MediaViewListener, ErrorListener, ViewHandler, CipherProvider {
    /**
     * Shared by every method, and its runtime type decides which methods can run: an
     * ArrayList<String> for addEntry, buildArray and removeIgnoreCase, or a ByteScanner for
     * parseId3Tag.
     */
    @JvmField
    var value: Any? = null

    companion object {
        private const val TAG = "InterstitialAdmobAppOpen"
        /**
         * An ID3 header is three id bytes, two version bytes, one flag byte and a four-byte size;
         * parseId3Tag also uses this as the width of its sliding scan window.
         */
        private const val ID3_HEADER_LENGTH = 10
        private const val ID3_TAG_INT = 4801587

        /**
         * Volatile, so a write from one thread is seen by readers on others; nothing here assigns
         * it.
         */
        @Volatile
        @JvmField
        var instance: AppCallbacks? = null

        /**
         * Fallback used by the kind 1 constructor when the reflective lookup fails.
         */
        @JvmField
        val defaultFactory = InfoFactoryImpl(1)

        @JvmField
        val emptyHolder = EmptyInfoSource()

        /**
         * Returns the capability flags for the given format: 0 for non-image types,
         * 4 for image types that can be decoded on this device, 1 otherwise.
         */
        @JvmStatic
        fun getImageFormatFlags(outputFormat: TrackFormat): Int {
            // Cases are checked top to bottom, so a null or non-image mime type returns the zero
            // flags first. For example, image/heic gives 4 on API 26 or later and 1 on API 25, and
            // image/gif falls to the else branch and gives 1.
            return when {
                outputFormat.mimeType == null || !MimeTypeUtil.isImage(outputFormat.mimeType) -> CapabilityFlags.create(0, 0, 0, 0)
                (outputFormat.mimeType == "image/avif") -> {
                    if (Build.VERSION.SDK_INT >= 34) {
                        CapabilityFlags.create(4, 0, 0, 0)
                    } else {
                        CapabilityFlags.create(1, 0, 0, 0)
                    }
                }

                outputFormat.mimeType == "image/heic" || outputFormat.mimeType == "image/heif" -> {
                    if (Build.VERSION.SDK_INT >= 26) {
                        CapabilityFlags.create(4, 0, 0, 0)
                    } else {
                        CapabilityFlags.create(1, 0, 0, 0)
                    }
                }


                outputFormat.mimeType == "image/jpeg"
                        || outputFormat.mimeType == "image/webp"
                        || outputFormat.mimeType == "image/bmp"
                        || outputFormat.mimeType == "image/png" -> {
                    CapabilityFlags.create(4, 0, 0, 0)
                }
                else -> CapabilityFlags.create(1, 0, 0, 0)
            }
        }
    }

    /**
     * Any kind not listed, such as 0 or 3, falls to a HashSet. The chosen type must match the
     * methods called later: kind 26 for the header list methods, kind 27 for parseId3Tag.
     */
    constructor(kind: Int) {
        when (kind) {
            1 -> {
                // Prefer the descriptor based factory when it is available on the classpath.
                val factory: InfoFactory = try {
                    // Any failure here (class or method missing, or a result that is not an
                    // InfoFactory) lands in the catch, which picks defaultFactory.
                    Class.forName("com.google.crypto.tink.shaded.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance").invoke(null) as InfoFactory
                } catch (e: Exception) {
                    defaultFactory
                }
                val composite = CompositeInfoFactory()
                composite.factories = arrayOf<InfoFactory>(InfoFactoryImpl.generated, factory)
                value = composite
            }
            2 -> value = ArrayHolder(
                17, arrayOf<InfoSource>(
                    InfoSources.defaultSource, emptyHolder
                )
            )
            6 -> value = AtomicBoolean(false)
            24 -> value = HashMap<Any?, Any?>()
            // Holds entries flat as alternating name and value, so 20 is room for ten pairs.
            26 -> value = ArrayList<Any?>(20)
            // Sized to one ten-byte ID3 header for the first peek; parseId3Tag grows it to 20 once
            // the window starts sliding.
            27 -> value = ByteScanner(10)
            else -> value = HashSet<Any?>()
        }
    }

    constructor(value: Any?) {
        this.value = value
    }

    /**
     * Wraps a slot pool on the shared task runner with maxIdle and keepAlive as given.
     */
    constructor(maxIdle: Int, keepAlive: Long) {
        this.value = ConnectionSlots(TaskRunners.shared, maxIdle, keepAlive)
    }

    constructor()

    /**
     * value must be the FacebookRtbNativeAd; a null t ignores the event, otherwise a.f() is called
     * whatever b holds.
     */
    override fun onComplete(view: MediaView?) {
        value.let { value ->
            (value as FacebookRtbNativeAd).t.let {
                if (it != null) {
                    when (it.b) {
                        0 -> it.a.f()
                        else -> it.a.f()
                    }
                }
            }
        }
    }

    /**
     * The remaining media view events need no handling.
     */
    override fun onFullscreenForeground(view: MediaView?) {
    }

    override fun onFullscreenBackground(view: MediaView?) {
    }

    override fun onEnterFullscreen(view: MediaView?) {
    }

    override fun onExitFullscreen(view: MediaView?) {
    }

    override fun onPause(view: MediaView?) {
    }

    override fun onPlay(view: MediaView?) {
    }

    override fun onVolumeChange(view: MediaView?, volume: Float) {
    }

    override fun get(): Any? {
        // value must be a ContextHolder whose context is a Context, or this cast throws.
        val context = (value as ContextHolder).context as Context
        return ComponentFactory.create(KeyedValue(13, PresetValues.standard), ContextTask(context, 1))
    }

    /**
     * Always null, whatever value holds.
     */
    fun getEmptyResult(): DecryptionConfig? {
        return null
    }

    fun getSettings(): SessionError = (value as SessionError)
    /**
     * Returns the shared nil UUID constant regardless of value.
     */
    fun getUuid(): UUID = MediaConstants.NIL_UUID
    fun getType() = 1

    fun onStateRestored(description: SessionEventDispatcher?) {

    }

    fun onStateChanged(description: SessionEventDispatcher?) {
    }

    /**
     * Only messages tokened with this menu are removed, so hover tasks for other menus stay
     * queued.
     */
    override fun removePendingCallbacks(menu: MenuModel?, currentMenuInfo: MenuItem?) =
        (value as CascadingPopup).handler.removeCallbacksAndMessages(menu)

    /**
     * Finds this menu among the showing menus, then schedules a HoverRunnable 200 ms later with
     * the next menu in the cascade, or null when this menu is last. For example, with three
     * showing menus and this one at index 1, nextItem is the entry at index 2.
     */
    override fun scheduleNext(menu: MenuModel?, ld: MenuItemModel?) {
        (value as CascadingPopup).run {
            // A null token clears every pending task, so at most one hover task is queued after
            // this call.
            handler.removeCallbacksAndMessages(null)
            var startMenuIndex = -1
            showingMenus.let { items ->
                items.size.let {
                    for (i in 0 until it) {
                        if (menu === (items[i] as MenuInfo).menu) {
                            startMenuIndex = i
                            break
                        }
                    }
                }
                // A menu that is not showing schedules nothing.
                if (startMenuIndex == -1) return
                val nextIndex = startMenuIndex + 1
                val nextItem = if (nextIndex < items.size) items[nextIndex] as MenuInfo else null
                // Using menu as the token lets removePendingCallbacks cancel exactly this post;
                // postAtTime expects the uptimeMillis clock.
                handler.postAtTime(
                    HoverRunnable(this@AppCallbacks, nextItem, ld, menu, 0), menu,
                    SystemClock.uptimeMillis() + 200L
                )
            }
        }
    }

    override fun onTypefaceLoaded(typeface: Typeface?) = (value as FontTarget).applyTypeface(typeface)

    /**
     * value must be a WindowDelegate for both panel methods.
     */
    override fun onPanelClosed(menu: MenuModel?, allMenusAreClosing: Boolean) =
        (value as WindowDelegate).closeActionMenu(menu)

    override fun openPanel(panel: MenuModel?): Boolean {
        val window = (value as WindowDelegate).window
        val cb = window.callback
        // 108 is the support action bar feature id.
        cb?.onMenuOpened(108, panel)
        // Reports the panel as opened even when the window has no callback.
        return true
    }

    /**
     * Tries the preferred security providers in order and falls back to the default provider.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getCipher(transformation: String?): Any? {
        val instance = value as CipherEngine
        var ex: Exception? = null
        val providers = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL")
        val ps = ArrayList<Provider>()
        // Providers are tried in array order, and one missing on the device is skipped.
        for (i in 0..1) {
            val p = Security.getProvider(providers[i])
            if (p != null) {
                ps.add(p)
            }
        }
        for (p in ps) {
            try {
                return instance.getInstance(transformation, p)
            } catch (e: Exception) {
                // Retain first exception we get
                if (ex == null) {
                    ex = e
                }
            }
        }

        // Reached only when no preferred provider exists or each one threw; exceptions from this
        // call reach the caller.
        return instance.getInstance(transformation, null /* default provider */)
    }

    /**
     * Stores the name at an even index and its trimmed value at the next odd index, so the list
     * length stays even.
     */
    fun addEntry(name: String, value: String) {
        (this.value as ArrayList<String>).run {
            add(name)
            add(Texts.trimWhitespace(value).toString())
        }
    }

    fun buildArray(): HeaderList =
        HeaderList((this.value as ArrayList<String>).toTypedArray())

    /**
     * Checks names only, at even indexes, and removes every matching pair. Example: [A, 1, b, 2,
     * a, 3] with "a" first removes A and 1, and i returns to 0. It then skips b and removes the
     * pair now at index 2, leaving [b, 2].
     */
    fun removeIgnoreCase(s: String) {
        (this.value as ArrayList<*>).run {
            var i = 0
            while (i < this.size) {
                if (s.equals(get(i) as String?, ignoreCase = true)) {
                    removeAt(i)
                    // The value has shifted into the name's slot, so the same index is removed
                    // again.
                    removeAt(i)
                    // Steps back so the next round re-checks the name that moved into this slot.
                    i -= 2
                }
                i += 2
            }
        }
    }

    /**
     * Peeks ahead for ID3 tags and returns the metadata from the first tag, or null if none is
     * found; tags after it are skipped, not decoded. On the exits that reset, the peek position
     * ends just past the last whole tag, at totalBytesRead.
     */
    fun parseId3Tag(input: PeekableInput, outFormat: FramePredicate?, maxAtomSize: Int): TagMetadata? {
        val scratch = value as ByteScanner
        var frames: TagMetadata? = null
        var totalBytesRead = 0
        do {
            // How many bytes the window has slid past the current start while looking for a
            // header.
            var searchedBytes = 0
            while (true) {
                // The window is ten bytes wide and moves one byte per miss inside a 20-byte
                // buffer. Example: searchedBytes 13 gives offset 3 and limit 13, so the window
                // covers bytes 3 to 12.
                val frameOffset = searchedBytes % ID3_HEADER_LENGTH
                val frameLimit = frameOffset + ID3_HEADER_LENGTH
                if (frameOffset == 0) {
                    // When the offset wraps to 0, the window's last nine bytes move to the front,
                    // so the next one-byte peek at index 9 keeps the window contiguous.
                    if (searchedBytes != 0) System.arraycopy(scratch.data, ID3_HEADER_LENGTH, scratch.data, 0, ID3_HEADER_LENGTH - 1)
                }
                // The first peek reads a whole header; each later peek adds only the next byte at
                // the window's end.
                val requiredLength = if (searchedBytes == 0) ID3_HEADER_LENGTH else 1
                try {
                    input.peekFully(frameLimit - requiredLength, requiredLength, scratch.data)
                } catch (e: EOFException) {
                    // Running out of input ends the scan with whatever was decoded so far.
                    input.resetPeek()
                    input.advancePeek(totalBytesRead)
                    return frames
                }
                scratch.setPosition(frameOffset)
                scratch.setLimit(frameLimit)
                if (scratch.bytesLeft() < 3) {
                    Bounds.verify(scratch.position, scratch.limit)
                    return null
                }
                val id = scratch.readUnsignedInt24()
                // Rewinds so tagStart marks the id's first byte.
                scratch.position -= 3
                val tagStart = scratch.position
                if (id == ID3_TAG_INT) { // "ID3".
                    scratch.skipBytes(6) // Skip the tag id, version and flags.
                    // The size is synchsafe, seven bits per byte, so four bytes hold at most 2^28
                    // - 1.
                    val id3Size = scratch.readSynchSafeInt()
                    // Header plus body: a size of 1000 gives tagSize 1010.
                    val tagSize: Int = id3Size + ID3_HEADER_LENGTH
                    // Only the first tag is decoded; its header comes from the scratch window and
                    // its body is peeked right after it.
                    if (frames == null) {
                        val id3Data = ByteArray(tagSize)
                        System.arraycopy(scratch.data, tagStart, id3Data, 0, ID3_HEADER_LENGTH)
                        input.peekFully(ID3_HEADER_LENGTH, id3Size, id3Data)
                        frames = TagDecoder(outFormat).decode(tagSize, id3Data)
                    } else {
                        input.advancePeek(id3Size)
                    }
                    totalBytesRead += tagSize
                    // Leaves the inner loop so the outer loop restarts the search at the byte
                    // after this tag.
                    break
                }
                // A window that is not a valid frame header keeps sliding, up to maxAtomSize
                // bytes; a valid header or too long a search ends the scan.
                if (FrameHeader.frameSizeOf(scratch.readInt()) == -1) {
                    if (searchedBytes == 0) {
                        // Grown on the first slide so the wrapping window never runs past the
                        // buffer.
                        scratch.resize(20)
                    }
                    if (++searchedBytes <= maxAtomSize) {
                        continue
                    }
                }
                input.resetPeek()
                input.advancePeek(totalBytesRead)
                return frames
            }
        } while (true)
    }

    /**
     * Adds each of moreValues to the set builder stored under key value, creating the EntryMap and
     * builder on first use. A null key throws with the values listed: values 1 and 2 give a
     * message ending null=[1, 2]. An empty moreValues creates nothing.
     */
    fun putEntries(value: Any?, vararg moreValues: Any?) {
        val values: List<Any?> = Arrays.asList(*moreValues)
        if (value == null) {
            val joined = StringBuilder("[")
            var first = true
            for (v in values) {
                if (!first) {
                    joined.append(", ")
                }
                joined.append(v)
                first = false
            }
            throw NullPointerException("null key in entry: null=" + joined.append(']').toString())
        }
        val iterator = values.iterator()
        if (iterator.hasNext()) {
            val entries = (this.value as EntryMap?) ?: EntryMap.create().also { this.value = it }
            val builder = (entries.get(value) as CollectionBuilder?) ?: run {
                // values comes from Arrays.asList, a List, so the Set branch is not taken here and
                // the capacity stays 4.
                val initialCapacity = if (values is Set<*>) maxOf(4, values.size) else 4
                ArgChecks.checkNonNegative(initialCapacity, "expectedSize")
                SetBuilder(initialCapacity).also { a ->
                    a.hashTable = arrayOfNulls<Any>(HashedSet.tableSizeFor(initialCapacity))
                    val target = (this.value as EntryMap?) ?: EntryMap.create().also { this.value = it }
                    target.put(value, a)
                }
            }
            while (iterator.hasNext()) {
                val v = iterator.next()
                ArgChecks.checkEntryNotNull(value, v)
                builder.add(v)
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: AdLoadError?) {
        // loadAdError must be non-null; the follow-up runs on the main thread as task kind 19
        // holding this instance.
        Log.d(TAG, "Ad failed to load. Error Code " + loadAdError!!.code() + "- " + loadAdError.message())
        MainThread.post(TaskRunnable(19, this))
    }

    override fun onAdLoaded(appOpenAd: Any?) {
        Log.d(TAG, "App Open Ad Loaded")
        // Fails the cast if appOpenAd is not an AppOpenAdHolder.
        MainThread.post(AdLoadedRunnable(1, this, appOpenAd as AppOpenAdHolder?))
    }

    override fun dismissBilling() = BillingActivity.handleBillingEvent(value as BillingActivity)

    override fun closeDrawer(view: View?): Boolean {
        val drawerLayout = value as DrawerLayout
        // Calls b(view, true) only when the view passes DrawerLayout.k and g does not return 2;
        // the result tells the caller whether it acted.
        if (DrawerLayout.k(view) && drawerLayout.g(view) != 2) {
            drawerLayout.b(view, true)
            return true
        } else {
            return false
        }
    }

    override fun deliverActivityResult(event: Any?) {
        val result = event as ResultData
        val manager = value as FragmentRegistry
        // pollFirst removes the oldest launch record, so results are matched to launches in order.
        val resultRecord = manager.launchedFragments.pollFirst() as LaunchedFragmentInfo?
        if (resultRecord == null) {
            Log.w("FragmentManager", "No Activities were started for result for $this")
            return
        }
        val who = resultRecord.who
        val requestCode = resultRecord.requestCode
        val fragment: ManagedFragment? = manager.fragmentStore.findByWho(who)
        // A fragment no longer found by its who id drops the result with only a warning.
        if (fragment == null) {
            Log.w("FragmentManager", "Activity result delivered for unknown Fragment $who")
            return
        }
        fragment.onActivityResult(requestCode, result.resultCode, result.data)
    }

    override fun onDownloadAccepted() {
        // Does nothing once the referenced activity is gone, destroyed or finishing.
        val activity = (value as AppDetailsActivity).activityRef.get() as AppDetailsActivity?
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            UILApplication.logEvent("atv_download_atv_dialog_accepted", activity.app.packageId)
            try {
                val uri = Uri.parse("market://details?id=" + activity.app.packageId)
                // The store app link is tried first, then the web URL.
                val intent = Intent("android.intent.action.VIEW", uri)
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    activity.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/details?id=" + activity.app.packageId)
                        )
                    )
                }
            } catch (e: ActivityNotFoundException) {
                // Reached when the web URL also has no activity to handle it.
                val builder = AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert)
                WeakReference(activity)
                builder.setTitle("Google Play Error")
                    .setMessage("It is impossible to open Google Play. Contact your device manufacturer.")
                    .setIcon(android.R.drawable.ic_dialog_alert).show()
            }
        }
    }

    override fun onApplyWindowInsets(
        view: View?,
        insets: InsetsSnapshot
    ): InsetsSnapshot {
        (value as AppBarLayout).run {
            // Keeps the insets only when the bar fits system windows; otherwise null is compared
            // and stored.
            val oldWindowInsets = if (fitsSystemWindows) insets else null
            if (!Objects.equals(g, oldWindowInsets)) {
                g = oldWindowInsets
                // Drawing is turned off when v is null or topInset is not positive.
                setWillNotDraw(v == null || topInset <= 0)
                requestLayout()
            }
        }
        // The insets are passed on unchanged either way.
        return insets
    }

    fun handleUncaughtException(
        task: SettingsSource?,
        thread: Thread?,
        ex: Throwable?
    ) {
        val controller = value as CrashController
        // Holding the controller's lock handles concurrent uncaught exceptions one at a time; the
        // calling thread blocks until the crash work ends.
        synchronized(controller) {
            val message = "Handling uncaught exception \"$ex\" from thread ${thread!!.name}"
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", message, null)
            }

            val timestampMillis = System.currentTimeMillis()
            val taskQueue = controller.backgroundWorker.taskQueue as SerialTaskQueue
            val operation = CrashHandlingCallable(controller, timestampMillis, ex, thread, task)
            // Chaining onto tail and replacing it under the queue lock runs tasks in the order
            // they were submitted.
            val loggedCrashResult: PendingTask = synchronized(taskQueue.lock) {
                (taskQueue.tail as PendingTask).continueWithTask(
                    taskQueue.executor as ExecutorService, ContinuationAdapter(8, operation)
                ).let {
                    taskQueue.tail = it
                    it
                }
            }

            // Timeouts and failures are only logged, so the method returns normally either way.
            try {
                TaskAwait.await(loggedCrashResult)
            } catch (e: TimeoutException) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null)
            } catch (e: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e)
            }
        }
    }
}

// Left out of the build: the roles of unnamed.ServiceHolder whose types exist nowhere (protobuf MessageInfoFactory, Facebook
// AdComponentViewParentApi, Glide factories and rewinders, the jsoup text visitor, Crashlytics continuation, ...), moved here
// unchanged. The fields instance/application/kind/value, the (int, boolean) and (int, Object) constructors, the Volley
// request-queue singleton of the feed loader (getInstance, addToRequestQueue, getRequestQueue: now the real Volley) and the
// BillingActivity purchase roles (onPurchasesResponse, onFragmentInteraction, onPurchaseOwned) stand in
// src/main/java/unnamed/ServiceHolder.java.
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.work.impl.WorkDatabase;

import com.facebook.ads.internal.api.AdComponentFrameLayout;
import com.facebook.ads.internal.api.AdComponentViewParentApi;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.billing.BillingActivity;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.NoSuchPaddingException;

/**
 * One object fills many callback roles. The kind chosen at construction decides what value holds,
 * and each method casts value to the type its role needs, so calling a method whose role does not
 * match the kind throws ClassCastException.
 */
public final class ServiceHolder implements
                                    MenuPresenterCallback,
                                    AdComponentViewParentApi,
                                    LoaderFactory,
                                    FetcherFactory,
                                    PurchasesListener,
                                    BillingStateListener,
                                    ResultCallback,
                                    TaskContinuation,
                                    InstanceProvider,
                                    Rewinder,
                                    ByteReader,
                                    NodeStepListener,
                                    EngineFactory,
                                    ValueFunction,
                                    TypefaceCallback
{
    /**
     * Fallback for the default-kind constructor when the descriptor-based factory cannot be
     * obtained by reflection.
     */
    public static final GeneratedInfoFactory emptyFactory = new GeneratedInfoFactory(1);
    /**
     * The same fallback for kind 2, built from the alternate factory types.
     */
    public static final AltGeneratedInfoFactory emptyProvider = new AltGeneratedInfoFactory(1);
    
    /**
     * Kinds 2, 6, 7, 17, 27 and 28 each get their own value. Any other kind passed here gets the
     * composite protobuf factory. The other constructors set kind and value directly and skip this
     * switch.
     */
    public ServiceHolder(final int kind) {
        this.kind = kind;
        switch (kind) {
            default: {
                // Prefer the descriptor-based factory when it is on the classpath
                InfoFactory messageInfoFactory = null;
                try {
                    // Any exception here falls back to emptyFactory: a missing class, a missing
                    // getInstance or a failed cast alike.
                    messageInfoFactory = (InfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", (Class<?>[])new Class[0]).invoke(null, new Object[0]);
                }
                catch (Exception ex) {
                    messageInfoFactory = ServiceHolder.emptyFactory;
                }
                final CompositeInfoFactory value = new CompositeInfoFactory();
                // The generated factory is listed first and the descriptor-based or fallback
                // factory second.
                value.factories = new InfoFactory[] { GeneratedInfoFactory.instance, messageInfoFactory };
                final Charset charset = ProtoInternal.CHARSET;
                this.value = value;
                break;
            }
            case 28: {
                this.value = new MultiPurposeHandler(5);
                break;
            }
            case 27: {
                this.value = new AtomicBoolean(false);
                break;
            }
            case 17: {
                this.value = new StateReference(States.INITIAL);
                break;
            }
            case 7: {
                this.value = new CopyOnWriteArrayList<>();
                break;
            }
            case 6: {
                this.value = new AtomicInteger(0);
                break;
            }
            case 2: {
                AltInfoFactory proxy = null;
                try {
                    proxy = (AltInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance", (Class<?>[])new Class[0]).invoke(null, new Object[0]);
                }
                catch (Exception ex2) {
                    proxy = ServiceHolder.emptyProvider;
                }
                final AltCompositeInfoFactory composite = new AltCompositeInfoFactory(new AltInfoFactory[] { AltGeneratedInfoFactory.instance, proxy });
                final Charset charset = AltProtoInternal.CHARSET;
                this.value = composite;
                break;
            }
        }
    }
    
    @Override
    public int getUInt16() throws IOException {
        // Big-endian: Java evaluates the left operand first, so the first byte read becomes the
        // high byte. Bytes 0x12 then 0x34 give 0x1234 = 4660. If either read hits the end of the
        // stream, it throws, so a lone trailing byte is never returned.
        return (this.getUInt8() << 8) | this.getUInt8();
    }
    
    @Override
    public void addView(final View view, final int n, final ViewGroup.LayoutParams viewGroup$LayoutParams) {
        // Every AdComponentViewParentApi method forwards its arguments unchanged to a static
        // access method of the AdComponentFrameLayout held in value.
        AdComponentFrameLayout.access$801((AdComponentFrameLayout)this.value, view, n, viewGroup$LayoutParams);
    }
    
    @Override
    public Object apply() {
        // Returns value itself rather than a copy.
        return (ResultValue)this.value;
    }
    
    @Override
    public void onTypefaceLoaded(final Typeface typeface) {
        ((TypefaceTarget)this.value).applyTypeface(typeface);
    }
    
    @Override
    public void bringChildToFront(final View view) {
        AdComponentFrameLayout.access$501((AdComponentFrameLayout)this.value, view);
    }
    
    @Override
    public void onCloseMenu(final MenuModel menu, final boolean b) {
        // A closing submenu closes its whole root menu, with false, before the presenter's
        // callback is told.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel)menu).parentMenu.getRootMenu().close(false);
        }
        // The presenter may have no callback. In that case the close is not passed on.
        final MenuPresenterCallback e = ((MenuPresenter)this.value).callback;
        if (e != null) {
            e.onCloseMenu(menu, b);
        }
    }
    
    @Override
    public void onStepStarted(final Node node, final int n) {
        // Text nodes append their normalised text. A block element or br adds one space, but only
        // after some text already exists and when the builder does not already end in whitespace.
        // So "a" followed by a p element gives "a ", and a second block start adds nothing more.
        final StringBuilder sb = (StringBuilder)this.value;
        if (node instanceof TextNode) {
            HtmlElement.appendNormalisedText(sb, (TextNode)node);
            return;
        }
        if (node instanceof HtmlElement) {
            final HtmlElement htmlElement = (HtmlElement)node;
            if (sb.length() > 0) {
                final ElementTag tag = htmlElement.tag;
                if ((tag.block || tag.name.equals("br")) && !TextNode.lastCharIsWhitespace(sb)) {
                    sb.append(" ");
                }
            }
        }
    }
    
    @Override
    public void onResult(final Object o) {
        final ActivityResultData result = (ActivityResultData)o;
        final FragmentController controller = (FragmentController)this.value;
        // Launched intent senders are matched to results in FIFO order. The oldest is taken, and
        // an empty queue logs and drops the result.
        final LaunchedIntentInfo info = (LaunchedIntentInfo)controller.launchedIntentSenders.pollFirst();
        if (info == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        final String who = info.who;
        final int requestCode = info.requestCode;
        // The target fragment is looked up by its who string. If no fragment matches, the result
        // is dropped with a warning.
        final BaseFragment fragment = controller.fragmentStore.findFragmentByWho(who);
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
            return;
        }
        fragment.onActivityResult(requestCode, result.resultCode, result.data);
    }
    
    @Override
    public void onBillingIdle() {
    }
    
    @Override
    public Object get() {
        // Builds a new object on every call, so nothing is cached between calls.
        return new ContextComponent(7, (Context)((ContextRef)this.value).context, new KindedProvider(20), new KindedProvider(14));
    }
    
    @Override
    public void onStepFinished(final Node node, final int n) {
    }
    
    @Override
    public short getUInt8() throws IOException {
        final InputStream inputStream = (InputStream)this.value;
        final int read = inputStream.read();
        // End of stream throws instead of returning a sentinel, so the result is always 0 to 255.
        if (read == -1) {
            throw new EndOfStreamException();
        }
        return (short)read;
    }
    
    @Override
    public int read(final int length, final byte[] buffer) throws IOException {
        // The loop keeps reading until length bytes are filled or the stream ends. If length is 10
        // and only 4 bytes remain, it returns 4. The next call reads -1 with nothing filled and
        // throws. A length of 0 returns 0 without reading.
        int total = 0;
        int count = 0;
        for (; total < length; total += count) {
            count = ((InputStream)this.value).read(buffer, total, length - total);
            if (count == -1) {
                break;
            }
        }
        if (total == 0 && count == -1) {
            throw new EndOfStreamException();
        }
        return total;
    }
    
    @Override
    public PendingTask then(final Object o) {
        final AppSettings settings = (AppSettings)o;
        final CrashController controller = ((CrashTaskContext)this.value).controller;
        // Without settings nothing is sent. An already completed task with a null result is
        // returned, so callers still get a task.
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", (Throwable)null);
            return TaskUtils.forResult((Object)null);
        }
        // The returned task completes when both the pending-report flush and the report send,
        // which runs on the background worker's executor, complete.
        return TaskUtils.whenAll(Arrays.asList(new PendingTask[] { CrashController.flushPendingReports(controller), controller.reportCoordinator.sendReports(null, (WorkerExecutor)controller.backgroundWorker.executor) }));
    }
    
    @Override
    public Object rewindAndGet() {
        // Only the position is reset. The same buffer is returned, so every caller reads it from
        // the start.
        final ByteBuffer buffer = (ByteBuffer)this.value;
        ((Buffer)buffer).position(0);
        return buffer;
    }
    
    @Override
    public Loader build(final LoaderRegistry registry) {
        // Kind 5 builds an asset loader that uses this object as its fetcher factory. Any other
        // kind expects a MultiPurposeHandler in value.
        switch (this.kind) {
            case 5:
                return new AssetLoader(0, (AssetManager)this.value, this);
            default:
                return new HandlerLoader((MultiPurposeHandler)this.value);
        }
    }
    
    @Override
    public Fetcher buildFetcher(final AssetManager assetManager, final String s) {
        // A new fetcher is built on every call.
        return new AssetFetcher(assetManager, s, 0);
    }
    
    @Override
    public void onAttachedToWindow() {
        AdComponentFrameLayout.access$201((AdComponentFrameLayout)this.value);
    }
    
    @Override
    public void onDetachedFromWindow() {
        AdComponentFrameLayout.access$301((AdComponentFrameLayout)this.value);
    }
    
    @Override
    public void onMeasure(final int n, final int n2) {
        AdComponentFrameLayout.access$101((AdComponentFrameLayout)this.value, n, n2);
    }
    
    @Override
    public void onVisibilityChanged(final View view, final int n) {
        AdComponentFrameLayout.access$701((AdComponentFrameLayout)this.value, view, n);
    }
    
    @Override
    public void onWindowFocusChanged(final boolean b) {
        AdComponentFrameLayout.access$601((AdComponentFrameLayout)this.value, b);
    }
    
    public State getState() {
        final StateReference reference = (StateReference)this.value;
        // The reference stores NullMarker.NULL in place of null, and this turns it back into null.
        final Object current = StateReference.UPDATER.get(reference);
        return (State)(current == NullMarker.NULL ? null : current);
    }
    
    @Override
    public boolean onOpenSubMenu(final MenuModel o) {
        final MenuPresenter presenter = (MenuPresenter)this.value;
        boolean r = true;
        // When the opened menu is the presenter's own menu, or there is no callback, the result is
        // false. Otherwise the submenu item's id is recorded and the callback's answer is
        // returned.
        if (o != presenter.menu) {
            presenter.openSubMenuId = ((SubMenuModel)o).item.itemId;
            final MenuPresenterCallback e = presenter.callback;
            if (e != null) {
                if (!e.onOpenSubMenu(o)) {
                    r = false;
                }
                return r;
            }
        }
        return false;
    }
    
    @Override
    public Object createEngine(final String s) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Passes null as the second argument.
        return ((EngineProvider)this.value).create(s, null);
    }
    
    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams viewGroup$LayoutParams) {
        AdComponentFrameLayout.access$001((AdComponentFrameLayout)this.value, viewGroup$LayoutParams);
    }
    
    @Override
    public void setMeasuredDimension(final int n, final int n2) {
        AdComponentFrameLayout.access$401((AdComponentFrameLayout)this.value, n, n2);
    }
    
    @Override
    public long skip(final long n) throws IOException {
        // A negative count skips nothing and leaves the stream untouched.
        if (n < 0L) {
            return 0L;
        }
        long n2 = n;
        while (n2 > 0L) {
            final long skip = ((InputStream)this.value).skip(n2);
            if (skip > 0L) {
                n2 -= skip;
            }
            else {
                // skip() made no progress; fall back to reading a single byte
                if (((InputStream)this.value).read() == -1) {
                    break;
                }
                --n2;
            }
        }
        return n - n2;
    }
    
    /**
     * Lock-free update: it reads, computes the next state and retries if another thread changed
     * the reference in between.
     */
    public void updateState(final State state) {
        final StateReference reference = (StateReference)this.value;
        Object current;
        Object next;
        do {
            current = StateReference.UPDATER.get(reference);
            // next starts as the null marker, so a null candidate is stored as the marker.
            next = NullMarker.NULL;
            if (current == next) {
                current = null;
            }
            State candidate = (State)current;
            // From EmptyState or INITIAL, any new state wins. A RankedState is replaced only by a
            // higher rank: rank 2 with a new rank 3 becomes 3, while rank 1 keeps 2 and the CAS
            // rewrites the same value. A FinalState is kept. Any other state type reports an error
            // and returns without writing.
            if (candidate instanceof EmptyState ? false : !Equality.areEqual(candidate, States.INITIAL)) {
                if (!(candidate instanceof RankedState)) {
                    if (!(candidate instanceof FinalState)) {
                        StateErrors.unexpected();
                        return;
                    }
                } else if (state.rank > candidate.rank) {
                    candidate = state;
                }
            } else {
                candidate = state;
            }
            // current is turned back into the marker so the expected value of the CAS is the
            // object actually stored.
            if (current == null) {
                current = next;
            }
            if (candidate != null) {
                next = candidate;
            }
        } while (!reference.compareAndSet(current, next));
    }
    
    @Override
    public void addView(final View view) {
        AdComponentFrameLayout.access$901((AdComponentFrameLayout)this.value, view);
    }
    
    @Override
    public void addView(final View view, final int n) {
        AdComponentFrameLayout.access$1001((AdComponentFrameLayout)this.value, view, n);
    }
    
    @Override
    public void addView(final View view, final ViewGroup.LayoutParams viewGroup$LayoutParams) {
        AdComponentFrameLayout.access$1101((AdComponentFrameLayout)this.value, view, viewGroup$LayoutParams);
    }
    
    @Override
    public void addView(final View view, final int n, final int n2) {
        AdComponentFrameLayout.access$1201((AdComponentFrameLayout)this.value, view, n, n2);
    }
    
    public ServiceHolder(final MapBuilder mapBuilder) {
        this.kind = 26;
        // The builder's map is copied into a new HashMap before wrapping, so later changes to the
        // builder do not show here. The wrapper rejects changes.
        this.value = Collections.unmodifiableMap(new HashMap<>((HashMap)mapBuilder.map));
    }
    
    public ServiceHolder(final WorkDatabase workDatabase) {
        this.kind = 29;
        // getClass() throws NullPointerException on a null database, which works as a null check
        // before the database is stored.
        workDatabase.getClass();
        this.value = workDatabase;
    }
    
    public ServiceHolder(final TextView textView) {
        this.kind = 21;
        // value is a new helper wrapping the view.
        this.value = new TextViewHelper(textView);
    }
    
    public ServiceHolder(final CrashTaskContext crashTaskContext, final String s) {
        this.kind = 15;
        this.value = crashTaskContext;
    }
}

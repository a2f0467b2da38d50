// Left out of the build: the roles of unnamed.ProxyHolder whose types exist nowhere (media3 codec adapters and captions,
// leanback GridLayoutManager, appcompat menus, protobuf, mediarouter, Crashlytics, security providers, the YouTube iframe
// player-vars builder, monitorNetwork, ...), moved here unchanged. The fields, the (int, Object) constructor, kind 13 (the
// CastManager session listener: onConnected ... onRelease, now the Cast SessionManagerListener) and kind 10 (the billing
// purchase-failed callback, onBillingInit, now onPurchaseFailed) stand in src/main/java/unnamed/ProxyHolder.java.
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.util.SparseArray;
import android.view.MenuItem;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.leanback.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.evdaria.chromecastapps.billing.BillingActivity;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyHolder implements MenuCallback, PlayerCallback, Supplier,
        SettingsListener, Listener, Factory, ActivityCallback, Callback,
        Reporter, Handler, Sink, Loader, ExecutorImpl, Proxy, Resolver {


    /**
     * Kind 16 keeps only the service's connection, cast to ConnectionHandle, as the delegate.
     */
    public ProxyHolder(Service connectionClient) {
        this.kind = 16;
        this.delegate = (ConnectionHandle) connectionClient.connection;
    }

    /**
     * Kind 9 wraps a ConnectionClient; requireNonNull fails at construction, so
     * onConnectionFailed2 can rely on a non-null client in the delegate.
     */
    public ProxyHolder(ConnectionClient c) {
        super();
        this.kind = 9;
        Objects.requireNonNull(c);
        this.delegate = c;
    }

    /**
     * Kind 29 keeps only the drawable as its delegate.
     */
    public ProxyHolder(Drawable d, Uri uri) {
        super();
        this.kind = 29;
        this.delegate = d;
    }

    @Override
    public void onPlaybackState(int i) {}

    @Override
    public CodecAdapter createAdapter(CodecConfiguration configuration) throws IOException {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk < 31) {
            Context context = (HostContext) this.delegate;
            // Asynchronous adapters are only forced on Amazon TV devices before API 31
            if (context == null || sdk < 28 || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
                return new SyncAdapterFactory(9).createAdapter(configuration);
            }
        }
        // The track type is derived from the format's sample MIME type and is reused both for the
        // log line and for both thread suppliers.
        int trackType = Util.getTrackType(((Format) configuration.format).sampleMimeType);
        Logs.debug("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(TrackTypes.toName(trackType)));
        AsyncAdapterFactory factory = new AsyncAdapterFactory(new CodecThreadSupplier(trackType, 0), new CodecThreadSupplier(trackType, 1));
        // The flag is set on the factory before createAdapter is called, so the adapter built here
        // is created with it on.
        factory.asyncEnabled = true;
        return factory.createAdapter(configuration);
    }

    /**
     * Kind 18 returns early with a Pool of size 10 as its delegate. Every other kind falls through
     * and gets a Composite of two factories.
     */
    public ProxyHolder(int arg) {
        super();
        this.kind = arg;
        switch(arg) {
            case 18: {
                this.delegate = new Pool(10);
                return;
            }
        }
        Empty empty = Empty.INSTANCE;
        Factory2 factory = null;
        try {
            // Looks the descriptor factory up by reflection. Any Exception (missing class, missing
            // method, failed invoke) falls back to sharedInstance, so construction does not fail
            // on that account.
            Class<?> dmi = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
            Method getInstance = dmi.getDeclaredMethod("getInstance");
            factory = (Factory2) getInstance.invoke(null);
        }catch(Exception ignore){
            factory = sharedInstance;
        }
        // IntFactory.DEFAULT comes first and the reflective or fallback factory second, so a
        // Composite reading its array in order reaches the default first.
        Factory2[] factories = new Factory2[] {IntFactory.DEFAULT, factory};
        Composite composite = new Composite();
        composite.factories = factories;
        Charset utf8 = Charsets.UTF_8;
        this.delegate = composite;
    }

    /**
     * Walks a loop of tag/length descriptors over the sample bytes. Each descriptor is one tag
     * byte, one length byte and then a payload. Only tag 134 is parsed; all other tags are skipped
     * whole. When no 134 descriptor appears, the list held in the delegate is returned unchanged.
     * When several appear, each one replaces the list, so only the last one's formats are
     * returned.
     */
    public List parseCaptions(Sample sample) {
        List formats;
        ProxyHolder adapter = this;
        formats = (List) adapter.delegate;
        ParsableByteArray data = new ParsableByteArray((byte[]) sample.data);
        while(true) {
            int nextPosition;
            int isDigital;
            if(data.bytesLeft() <= 0) {
                break;
            }

            int tag = data.readUnsignedByte();
            // The length is added after both header bytes have been read, so nextPosition points
            // just past the payload. For example, a tag at 10 with length 7 leaves position at 12
            // and nextPosition at 19.
            nextPosition = data.readUnsignedByte() + data.position;
            // 134: caption service descriptor
            if(tag == 134) {
                formats = new ArrayList();
                // Only the low five bits hold the service count, so at most 31 services are read.
                // Each service uses six bytes: a three-byte language, a type byte, a flags byte
                // and one skipped byte.
                int count = data.readUnsignedByte() & 31;
                int i;
                for(i = 0; i < count; i = i + 1) {
                    String language = data.readString(3, StandardCharsets.UTF_8);
                    int captionTypeByte = data.readUnsignedByte();
                    // Bit 7 (128) of the type byte selects a CEA-708 service; a clear bit means
                    // CEA-608.
                    if((captionTypeByte & 128) != 128) {
                        isDigital = 0;
                    }
                    else {
                        isDigital = 1;
                    }

                    String str = "application/cea-608";
                    int accessibilityChannel = 1;
                    String mimeType;
                    if(isDigital != 0) {
                        mimeType = "application/cea-708";
                        // For CEA-708, the low six bits become the accessibility channel, while
                        // CEA-608 keeps channel 1. For example, type byte 0xC3 gives CEA-708 on
                        // channel 3.
                        accessibilityChannel = captionTypeByte & 63;
                    }
                    else {
                        mimeType = str;
                    }

                    byte flags = ((byte)data.readUnsignedByte());
                    data.skipBytes(1);
                    List initializationData = null;
                    if(isDigital != 0) {
                        int easyReader;
                        // Bit 6 (64) of the flags byte becomes a single-byte initialization entry,
                        // 1 or 0, for CEA-708 only. CEA-608 formats keep null initialization data.
                        if((flags & 64) != 0) {
                            easyReader = 1;
                        }
                        else {
                            easyReader = 0;
                        }

                        byte[] emptyBytes = ByteArrays.EMPTY;
                        if(easyReader != 0) {
                            initializationData = Collections.singletonList(new byte[]{((byte)1)});
                        }
                        else {
                            initializationData = Collections.singletonList(new byte[]{((byte)0)});
                        }
                    }

                    FormatBuilder templateFormat = new FormatBuilder();
                    templateFormat.sampleMimeType = Util.normalizeMimeType(mimeType);
                    templateFormat.language = language;
                    templateFormat.accessibilityChannel = accessibilityChannel;
                    templateFormat.initializationData = initializationData;
                    formats.add(new Format(templateFormat));
                }
            }
            // Seeking to nextPosition after every descriptor skips unknown tags and any bytes of a
            // 134 payload beyond the services read.
            data.setPosition(nextPosition);
        }
        return formats;
    }

    /**
     * Adds h to g.b(). The view lookups below subtract the same h from their index, so counts and
     * positions stay in the same numbering.
     */
    public int getItemCount() {
        return ((GridLayoutManager) this.delegate).g.b() + ((GridLayoutManager) this.delegate).h;
    }

    /**
     * Returns the decorated end of the child when bit 262144 of n is set, and its decorated start
     * otherwise.
     */
    public int getChildEnd(int index) {
        View view = ((GridLayoutManager) this.delegate).findViewByPosition(index - ((GridLayoutManager) this.delegate).h);
        int reversed = ((GridLayoutManager) this.delegate).n & 262144 ;
        EdgeHelper helper =((GridLayoutManager) this.delegate).e;
        return reversed != 0? helper.getDecoratedEnd(view):helper.getDecoratedStart(view);
    }

    /**
     * Fills the shared static Rect S with the child's decorated bounds plus margins. It returns
     * the width when d is 0 and the height otherwise. The value is read at once, before any other
     * caller can reuse S.
     */
    public int getChildSize(int index) {
        View view = ((GridLayoutManager) this.delegate).findViewByPosition(index - ((GridLayoutManager) this.delegate).h);
        Rect bounds = GridLayoutManager.S;
        ((GridLayoutManager) this.delegate).getDecoratedBoundsWithMargins(view, bounds);
        return ((GridLayoutManager) this.delegate).d == 0? bounds.width():bounds.height();
    }

    /**
     * When the low two bits of n equal 1, the view is detached into the recycler's scrap;
     * otherwise it is removed and recycled.
     */
    public void removeItem(int index) {
        GridLayoutManager layoutManager = (GridLayoutManager) this.delegate;
        View view = layoutManager.findViewByPosition(index - layoutManager.h);
        int mode = layoutManager.n & 3;
        RecyclerView.Recycler recycler = layoutManager.m;
        if (mode == 1) {
            layoutManager.detachAndScrapView(view, recycler);
            return;
        }
        layoutManager.removeAndRecycleView(view, recycler);
    }

    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem menuItem) {
        MenuItemClickListener listener = ((ActionMenuView) this.delegate).A;
        if(listener != null) {
            Toolbar toolbar = (Toolbar) ((ToolbarMenuClickListener) listener).toolbar;
            // Iterating a CopyOnWriteArrayList works on a snapshot, so providers added or removed
            // during dispatch do not disturb this loop.
            Iterator iterator = ((CopyOnWriteArrayList) toolbar.G.c).iterator();
            boolean handled;
            while(true) {
                if(!iterator.hasNext()) {
                    ListenerHolder holder = toolbar.I;
                    handled = holder != null ? ((MenuHost) ((NotificationParams) holder).payload).windowCallback.onMenuItemSelected(0, menuItem) : false;
                    break;
                }
                if(((ItemHolder) iterator.next()).provider.onMenuItemSelected(menuItem)) {
                    handled = true;
                    break;
                }
            }
            if(handled) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public Object get() {
        switch(this.kind) {
            case 22: {
                Object context = ((Getter)this.delegate).get();
                Object packageName = ((Context)context).getPackageName();
                if(packageName == null) {
                    ExceptionUtil.throwNullPointer("Cannot return null from a non-@Nullable @Provides method");
                }
                return packageName;
            }
            default: {
                Client client = (Client) ((Wrapper)this.delegate).value;
                Objects.requireNonNull(client);
                ClientUtil instance = ClientUtil.INSTANCE;
                return ClientUtil.provide(client);
            }
        }
    }

    @Override
    public void onVolumeChanged(int i, float volume) {
    }

    @Override
    public void onSeekState(int i) {
    }

    @Override
    public void onConnectionFailed2(ConnectionResult connectionResult) {
        boolean success = connectionResult.errorCode == 0 ? true : false;
        ConnectionClient client = (ConnectionClient) this.delegate;
        if(success){
            client.getRemoteService(null, client.getScopes());
        } else if(client.getOnConnectionFailedListener() != null){
            client.getOnConnectionFailedListener().onConnectionFailed(connectionResult);
        }
    }

    public void stopLayout() {
        ((Holder)this.delegate).controller.refresh();
    }

    /**
     * Handles state changes for two controllers. When the pending controller reports a non-null
     * descriptor, an Entry is built for the pending route's provider, using the route id from
     * assignRouteId. The selection is then changed with reason 3. The pending fields are passed to
     * changeRoute before they are cleared, so that order must stay. For the selected controller,
     * the route is updated only when the descriptor is non-null, but its children are always
     * updated. Any other request is ignored.
     */
    @Override
    public void onStateChanged(Request sb, Descriptor stateMachine, Collection collection) {
        Dispatcher dispatcher = (Dispatcher) this.delegate;
        if(sb == dispatcher.pendingController && stateMachine != null) {
            Key provider = dispatcher.pendingRoute.provider;
            String uru = stateMachine.getId();
            String isru = dispatcher.assignRouteId(provider, uru);
            Entry sh = new Entry(provider, uru, isru, false);
            sh.update(stateMachine);
            if(dispatcher.selectedRoute != sh) {
                dispatcher.changeRoute(dispatcher, sh, dispatcher.pendingController, 3, dispatcher.pendingRoute, collection);
                dispatcher.pendingRoute = null;
                dispatcher.pendingController = null;
            }
        }
        else {
            if(sb != dispatcher.selectedController){
                return;
            }
            if(stateMachine!= null) {
                dispatcher.updateRoute(dispatcher.selectedRoute, stateMachine);
            }
            dispatcher.selectedRoute.updateChildren(collection);
        }
    }

    /**
     * Writes the message as a protobuf group: a start-group tag (wire type 3), the body, and then
     * an end-group tag (wire type 4) with the same field number.
     */
    public void writeTo(int index, Object object, Writer writer) {
        CodedOutput output = (CodedOutput) this.delegate;
        StateMachine message = (StateMachine) object;
        output.writeTag(index, 3);
        writer.writeTo(message, output.wrapper);
        output.writeTag(index, 4);
    }

    /**
     * Writes the message as a length-delimited field: a tag with wire type 2, then the serialized
     * size, then the body. The size is computed before the body because the length prefix comes
     * first on the wire.
     */
    public void readFrom(int index, Object object, Writer writer) {
        StateMachine message = (StateMachine) object;
        CodedOutput output = (CodedOutput) this.delegate;
        output.writeTag(index, 2);
        output.writeLength(message.getSerializedSize(writer));
        writer.writeTo(message, this);
    }

    @Override
    public Object getSecurityProvider(String name) throws GeneralSecurityException {
        Object[] potentialProviderNames;
        ArrayList availableProviders = null;
        potentialProviderNames =
                new Object[]{"GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt"};
        availableProviders = new ArrayList();

        for (int i = 0; i < 3; i++) {
            Provider p =
                    Security.getProvider((String) potentialProviderNames[i]);

            if (p != null) {
                availableProviders.add(p);
            }
        }
        Exception cause = null;
        for (Object provider: availableProviders) {
            try {
                return ((ProviderEngine) this.delegate).getInstance(name, (Provider) provider);
            } catch (Exception e) {
                if (cause == null) {
                    cause = e;
                }
            }
        }
        throw new GeneralSecurityException("No good Provider found.", cause);
    }

    /**
     * Places one child along the primary axis and then settles pending scroll moves. An edge of
     * Integer.MIN_VALUE or MAX_VALUE means no edge was given, so the primary axis padding is used
     * instead: paddingMin when H.c is false, and size minus paddingMax when it is true.
     */
    public void layoutChild(Object object, int index, int length, int rowIndex, int edge) {
        GridLayoutManager layoutManager = (GridLayoutManager) this.delegate;
        ResultHolder alignment = layoutManager.J;
        View view = (View) object;
        if(edge == 0x80000000 || edge == 0x7FFFFFFF) {
            if(!layoutManager.H.c) {
                edge = ((Axis) alignment.primary).paddingMin;
            }
            else {
                Axis axis = (Axis) alignment.primary;
                edge = axis.size - axis.paddingMax;
            }
        }

        int end;
        int start;
        // When H.c is false the child runs forward from the edge, and otherwise it runs backward.
        // For example, edge 100 with length 40 gives 100..140 forward or 60..100 backward.
        if(!layoutManager.H.c) {
            end = length + edge;
            start = edge;
        }
        else {
            start = edge - length;
            end = edge;
        }
        int secondary = layoutManager.m(rowIndex) + ((Axis) alignment.secondary).paddingMin - layoutManager.v;
        // The saved view state is looked up by the index written as a decimal string and is
        // restored before the view is positioned by t.
        ViewStateStore stateStore = layoutManager.O;
        if((StateCache) stateStore.cache != null) {
            String key = Integer.toString(index);
            SparseArray savedState = (SparseArray) ((StateCache) stateStore.cache).get(key);
            if(savedState != null) {
                view.restoreHierarchyState(savedState);
            }
        }

        layoutManager.t(view, rowIndex, start, end, secondary);
        if(!layoutManager.g.g) {
            layoutManager.M();
        }

        // This step is skipped when the low two bits of n equal 1. For staggered grids, the
        // pending moves are first reduced through z. The scroller then targets q and stops in
        // three cases: no moves remain, moves are positive and r() holds, or moves are negative
        // and the list is empty or I(0) is non-null.
        if((layoutManager.n & 3) != 1) {
            PendingMoveScroller scroller = layoutManager.s;
            if(scroller != null) {
                GridLayoutManager manager = scroller.layoutManager;
                if(scroller.staggeredGrid) {
                    int moves = scroller.pendingMoves;
                    if(moves != 0) {
                        scroller.pendingMoves = manager.z(moves, true);
                    }
                }

                int moves = scroller.pendingMoves;
                if(moves == 0 || moves > 0 && manager.r() || scroller.pendingMoves < 0 && (manager.getItemCount() == 0 || manager.c.I(0) != null)) {
                    scroller.setTargetPosition(manager.q);
                    scroller.stop();
                }
            }
        }
    }

    @Override
    public View findNextFocus(int direction, View view) {
        BrowseHost host = (BrowseHost) this.delegate;
        // While a headers transition is pending, focus stays on the current view.
        if(host.headersSupported && (host.pendingTransition != null)) {
            return view;
        }

        View titleView = host.titleView;
        // Moving up from any view other than the title moves focus to the title. Moving down from
        // a focused title goes to the headers grid when it is shown, and to the main fragment's
        // view otherwise.
        if((titleView != null) && (view != titleView) && (direction == 33)) {
            return titleView;
        }

        if((titleView != null) && (titleView.hasFocus()) && (direction == 130)) {
            if(host.headersSupported && (host.showingHeaders)) {
                return host.headersFragment.gridView;
            }
            return host.mainFragment.getView();
        }

        boolean isRtl = view.getLayoutDirection() == 1;
        // Focus directions toward and away from the headers, mirrored for RTL layouts
        int towardHeaders = isRtl ? 66 : 17;
        int towardContent = isRtl ? 17 : 66;
        if(host.headersSupported && direction == towardHeaders) {
            // While the headers grid is scrolling or a transition is running, a move toward the
            // headers or the content keeps the current view.
            if(host.headersFragment.gridView.getScrollState() != 0 || host.transitionState.isRunning()) {
                return view;
            }
            // Moving toward hidden headers lands on the headers grid only when the rows adapter
            // has items. When the headers are already showing, the method falls through and keeps
            // the current view.
            if(!host.showingHeaders) {
                ItemList rows = host.rowsAdapter;
                if(rows != null && rows.size() != 0) {
                    return host.headersFragment.gridView;
                }
                return view;
            }
        }
        else if(direction == towardContent) {
            if(host.headersFragment.gridView.getScrollState() != 0 || host.transitionState.isRunning()) {
                return view;
            }
            ContentFragment mainFragment = host.mainFragment;
            if(mainFragment != null && mainFragment.getView() != null) {
                return host.mainFragment.getView();
            }
        }
        else if(direction != 130 || !host.showingHeaders) {
            return null;
        }

        return view;
    }

    @Override
    public void onMenuModeChange(MenuBuilder menu) {
        ActionMenuView actionMenuView =(ActionMenuView) this.delegate;
        MenuCallback menuCallback = actionMenuView.v;
        if(menuCallback != null) {
            menuCallback.onMenuModeChange(menu);
        }
    }

    @Override
    public Adapter createFactory(ResultHolder resultHolder) {
        switch (this.kind){
            case 7:{
                return new AssetFactory(0, (AssetManager)this.delegate, this);
            }
        }
        return new ResourceFactory(1, (Pool) this.delegate);
    }

    @Override
    public TypefaceLoader openFont(AssetManager assetManager, String s) {
        return new AssetStreamLoader(assetManager, s, 1);
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.delegate;
        WeakHashMap viewMap = ViewCompat.viewMap;
        WindowInsets applied = collapsingToolbarLayout.getFitsSystemWindows()? insets: null;
        if(!Objects.equals(collapsingToolbarLayout.A, applied)) {
            collapsingToolbarLayout.A = applied;
            collapsingToolbarLayout.requestLayout();
        }

        return insets.impl.consume();
    }

    /**
     * Attaches the view for an index and returns its size along the primary axis, j when d is 0
     * and i otherwise. The view is always written to viewArr[0], even when its holder is removed
     * and the attach steps are skipped. isViewDP selects a disappearing add, and isViewAP appends
     * the view while its absence inserts it at 0.
     */
    public int attachView(int index, boolean isViewAP, Object[] viewArr, boolean isViewDP) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) this.delegate;
        View view = gridLayoutManager.q(index - gridLayoutManager.h);
        if(!((LayoutParamsOpt) view.getLayoutParams()).viewHolder.isRemoved()) {
            if(isViewDP) {
                if(isViewAP){
                    gridLayoutManager.addDisappearingView(view);
                } else {
                    gridLayoutManager.addDisappearingView(view,0);
                }
            }
            else {
                if(isViewAP){
                    gridLayoutManager.addView(view);
                }else {
                    gridLayoutManager.addView(view,0);
                }
            }

            int visibility = gridLayoutManager.u;
            // A value of -1 in u means no forced visibility.
            if(visibility != 0xFFFFFFFF) {
                view.setVisibility(visibility);
            }

            PendingMoveScroller scroller = gridLayoutManager.s;
            if(scroller != null) {
                GridLayoutManager manager = scroller.layoutManager;
                if(!scroller.staggeredGrid) {
                    int moves = scroller.pendingMoves;
                    if(moves != 0) {
                        int focusPosition = manager.q;
                        int position;
                        // Consumes pending moves onto siblings that are already laid out, stepping
                        // F positions per move in the direction of the sign. For example, with
                        // q=5, F=3 and two moves, positions 8 and then 11 are checked. Each
                        // visible sibling that qualifies becomes q and uses up one move, and the
                        // loop stops at the first missing view.
                        if(moves > 0) {
                            position = focusPosition + manager.F;
                        } else {
                            position = focusPosition - manager.F;
                        }
                        View newSelected = null;
                        // Consume pending moves onto siblings that are already laid out
                        while(scroller.pendingMoves != 0) {
                            View sibView = scroller.findViewByPosition(position);
                            if(sibView == null) {
                                break;
                            }

                            // Visibility 0 is View.VISIBLE. While the manager holds focus, a
                            // sibling must also be focusable to be chosen.
                            if(sibView.getVisibility() == 0 && (!manager.hasFocus() || sibView.hasFocusable())) {
                                manager.q = position;
                                if(scroller.pendingMoves > 0) {
                                    scroller.pendingMoves--;
                                } else {
                                    scroller.pendingMoves++;
                                }
                                newSelected = sibView;
                            }
                            if(scroller.pendingMoves > 0) {
                                position += manager.F;
                                continue;
                            }
                            position -= manager.F;
                        }

                        if((newSelected != null) && (manager.hasFocus())) {
                            // Bit 32 of n is set only for the duration of requestFocus; and-ing
                            // with -33 clears just that bit.
                            manager.n |= 32;
                            newSelected.requestFocus();
                            manager.n &= -33;
                        }
                    }
                }
            }

            if(view.findFocus() != null){
                ((LayoutParamsOpt) view.getLayoutParams()).getClass();
            }

            int status;
            // When the low two bits are not 1, e() runs for the q index only if no scroller is
            // active. Otherwise, with bit 4 clear: if bit 16 is clear, e() runs for the q index.
            // If bit 16 is set, the first focusable view at or after q becomes q, bit 16 is
            // cleared and e() runs, so later views do not claim it again.
            if(((status = gridLayoutManager.n) & 3) != 1) {
                if(index == gridLayoutManager.q) {
                    if(gridLayoutManager.s == null) {
                        gridLayoutManager.e();
                    }
                }
            }
            else {
                if((status & 4) == 0){
                    if(((status & 16) == 0)) {
                        if(index == gridLayoutManager.q) {
                            gridLayoutManager.e();
                        }
                    } else {
                        if(index >= gridLayoutManager.q) {
                            if(view.hasFocusable()) {
                                gridLayoutManager.q = index;
                                gridLayoutManager.n &= 0xFFFFFFEF;
                                gridLayoutManager.e();
                            }
                        }
                    }
                }
            }
            gridLayoutManager.v(view);
        }

        viewArr[0] = view;
        return gridLayoutManager.d == 0 ? gridLayoutManager.j(view) : gridLayoutManager.i(view);
    }

    @Override
    public Task onSettingsLoaded(Object appSettingsData) {
        AppSettings settings = (AppSettings) appSettingsData;
        ServiceHolder holder = (ServiceHolder) this.delegate;
        if(settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", (Throwable) null);
            return Tasks.forResult(null);
        }
        ReportManager reportManager = (ReportManager) holder.reportManager;
        ReportManager.prepare(reportManager);
        reportManager.reportingCoordinator.sendReports(null, (SettingsData) reportManager.settingsProvider.settings);
        reportManager.reportActionTask.trySetResult(null);
        return Tasks.forResult(null);
    }

    /**
     * Passes silently on an empty list. Any element makes it throw the exception built from the
     * iterator.
     */
    public static void throwIfNotEmpty(List list) {
        Iterator iterator = list.iterator();
        if(iterator.hasNext()) {
            throw ObjectsUtil.throwIllegalStateFor(iterator);
        }
    }

    public ProxyHolder(Context ctx) {
        super();
        this.kind = 28;
        JSONObject json = new JSONObject();
        this.delegate = json;
        this.putOption(0, "autoplay");
        this.putOption(0, "mute");
        this.putOption(0, "controls");
        this.putOption(1, "enablejsapi");
        this.putOption(0, "fs");
        String source = "https://" + ctx.getPackageName();
        try {
            json.put("origin", source);
        }catch(JSONException e){
            Logger.logError("Illegal JSON value origin: " + source);
            throw null;
        }

        this.putOption(0, "rel");
        this.putOption(3, "iv_load_policy");
        this.putOption(0, "cc_load_policy");
    }

    public void putOption(int value, String option) {
        // The value is kept under a second name only for the exception message. putOption turns a
        // JSONException into a RuntimeException, so callers see no checked exception.
        int original = value;
        try {
            ((JSONObject)this.delegate).put(option, value);
        }
        catch(JSONException e) {
            throw new RuntimeException("Illegal JSON value " + option + ": " + original);
        }
    }

    /**
     * Used as the second factory by the int constructor when the reflective lookup fails.
     */
    public static final IntFactory sharedInstance = new IntFactory(1);

    /**
     * Wraps the item info in a kind 2 holder. obtain takes the spans before the flags, so the
     * arguments are reordered from this method's signature.
     */
    public static ProxyHolder obtainItemInfo(boolean heading, boolean selected, int rowIndex, int rowSpan, int columnIndex, int columnSpan) {
        return new ProxyHolder(2, AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, heading, selected));
    }

    /**
     * Sets only the kind and leaves the delegate at its default null; the boolean is not read.
     */
    public ProxyHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * Returns a kind 0 holder in every case. When the connectivity service exists, a default
     * network callback wrapping the holder is registered. If registration throws a
     * RuntimeException, the delegate is cleared under the class lock before returning.
     */
    public static ProxyHolder monitorNetwork(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager)ctx.getSystemService("connectivity");
        ProxyHolder holder = new ProxyHolder(0, false);
        if(cm != null) {
            try {
                cm.registerDefaultNetworkCallback(new MixedCallbackHandler(6, holder));
                return holder;
            }
            catch(RuntimeException e) {
                synchronized(ProxyHolder.class) {
                    holder.delegate = null;
                    return holder;
                }
            }
        }

        return holder;
    }

    /**
     * Kind 14 links back by storing itself as the output's wrapper, which writeTo passes to the
     * writer. The null check runs before either field is set.
     */
    public ProxyHolder(CodedOutput codedOutput) {
        this.kind = 14;
        Preconditions.checkNotNull(codedOutput, "output");
        this.delegate = codedOutput;
        codedOutput.wrapper = this;
    }
}

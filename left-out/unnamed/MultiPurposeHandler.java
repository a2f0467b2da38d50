// Left out of the build: the roles of unnamed.MultiPurposeHandler whose types exist nowhere or are obfuscated (RecyclerView
// bounds and item animation, SwipeDismissBehavior, Pangle bidding, Binder one-way call, WebView ProfileStore, protobuf writer,
// Glide loader factory, toolbar menu, and WatchUrlPlayerActivity's URL-resolve callbacks, which nothing registers), moved
// here unchanged. The fields, both constructors, the analytics singleton and trackEvent, the interstitial callbacks
// (InterstitialController, OnBoardingNew), the TV card click and the search/feed callbacks (onArticlesLoaded,
// onDownloadIssue, now onServerError) stand in src/main/java/unnamed/MultiPurposeHandler.java.
package unnamed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.openadsdk.api.init.PAGBidCallback;
import com.bytedance.sdk.openadsdk.api.init.PAGBidError;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;
import com.evdaria.chromecastapps.UILApplication;
import com.evdaria.chromecastapps.WatchUrlPlayerActivity;
import com.evdaria.chromecastapps.atv.AppDetailsActivity;
import com.evdaria.chromecastapps.atv.MainFragment;
import com.evdaria.chromecastapps.atv.SearchFragment;
import com.evdaria.chromecastapps.onboarding.OnBoardingNew;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;

public final class MultiPurposeHandler implements ViewBoundsCallback, UrlResolveCallback, ItemClickListener, DownloadIssueCallback, InterstitialListener, PAGBidCallback, AccessibilityCommand, ComponentCreator, DataLoaderFactory, TaskCompleteListener, ArticlesCallback, RemoteInvocation, CancelCallback, MainThreadTask, StringResultCallback, MenuCallback, ProtoWriter, ItemAnimationCallback {
    /**
     * Cached by getProfileStoreInstance, which returns this same object on every call after the
     * first successful one.
     */
    public static MultiPurposeHandler profileInstance;

    /**
     * The feature check runs on every call and throws before the factory is touched, so an
     * unsupported WebView never creates the cached handler. The first supported call builds a kind
     * 10 handler around the factory's profile store, and later calls return that same object.
     */
    public static MultiPurposeHandler getProfileStoreInstance() {
        if (!WebFeatureFlags.PROFILE_FEATURE.isSupported()) {
            throw WebFeatureFlags.unsupportedError();
        }
        if (profileInstance == null) {
            profileInstance = new MultiPurposeHandler(10, WebViewFactoryHolder.FACTORY.getProfileStore());
        }
        return profileInstance;
    }

    /**
     * Writes one embedded message as a length-delimited protobuf field: the key, then the body's
     * byte size as a varint, then the body itself through the codec with this handler as writer.
     * The size must come before the body so that a reader knows where the nested message ends.
     * With the standard key (fieldNumber << 3) | 2, field 3 becomes the single byte 26.
     */
    public void writeMessage(int fieldNumber, Object message, MessageCodec codec) throws ProtoWriteException {
        ProtoOutput output = (ProtoOutput) this.target;
        ProtoMessageBase protoMessage = (ProtoMessageBase) message;
        // wire type 2: length-delimited
        output.writeTag(fieldNumber, 2);
        output.writeVarint(protoMessage.getSerializedSize(codec));
        codec.writeTo(protoMessage, this);
    }

    /**
     * Kind 29 wraps a ProtoOutput and sets output.wrapper back to this handler, so the two refer
     * to each other. writeMessage relies on target being that output.
     */
    public MultiPurposeHandler(ProtoOutput output) {
        this.kind = 29;
        Charset charset = ProtoCharsets.DEFAULT_CHARSET;
        this.target = output;
        output.wrapper = this;
    }

    /**
     * Kind 1 keeps only the row holder as target; the presenter argument is not stored.
     */
    public MultiPurposeHandler(RowListPresenter presenter, RowHolder rowHolder) {
        this.kind = 1;
        this.target = rowHolder;
    }

    private void noOp() {
    }

    /**
     * Throws any Throwable, checked ones included, without wrapping it. The cast to T is erased,
     * and T is inferred as RuntimeException at the call site, so no throws clause is needed. The
     * RuntimeException return type lets callers write throw rethrowUnchecked(th), so the compiler
     * treats that path as ending.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Sends the target request to the bound service as a one-way Binder call (flags 1 is
     * FLAG_ONEWAY), so no reply parcel is passed. The result sink is completed with null as soon
     * as transact returns, without waiting for the remote side.
     */
    @Override
    public final void accept(Object obj, Object object2) {
        try {
            ResultSink resultSink = (ResultSink) object2;
            RemoteBinderProxyBase proxy = (RemoteBinderProxy) ((ServiceClient) obj).getService();
            ParcelableList request = (ParcelableList) this.target;
            Parcel obtain = Parcel.obtain();
            obtain.writeInterfaceToken(proxy.descriptor);
            int i = ParcelHelper.MARKER;
            // A leading int tells the receiver whether a parcelable follows: 0 for a null request,
            // or 1 followed by the request's own fields.
            if (request == null) {
                obtain.writeInt(0);
            } else {
                obtain.writeInt(1);
                request.writeToParcel(obtain, 0);
            }
            // recycle runs in finally, so the pooled parcel is returned even when transact throws;
            // that exception then reaches the outer catch and is rethrown unchanged.
            try {
                proxy.remote.transact(1, obtain, null, 1);
            } finally {
                obtain.recycle();
            }
            resultSink.setResult(null);
        } catch (Throwable th) {
            throw rethrowUnchecked(th);
        }
    }

    /**
     * Outer left edge of a child: its decorated left (bounds plus item decoration insets) minus
     * its left margin. For example, 40 - 8 = 32.
     */
    @Override
    public final int getChildStart(View view) {
        return ((RecyclerView.LayoutManager) this.target).getDecoratedLeft(view) - ((RecyclerLayoutParams) view.getLayoutParams()).leftMargin;
    }

    /**
     * Fallback when URL resolution fails: plays str as given, without storing it in resolvedUrl as
     * onResolved does. Both callbacks skip playback once the activity is finishing or destroyed,
     * because the result can arrive after the screen has gone.
     */
    @Override
    public final void onResolveFailed(String str, Exception exc) {
        WatchUrlPlayerActivity watchUrlPlayerActivity = (WatchUrlPlayerActivity) this.target;
        if (!watchUrlPlayerActivity.isFinishing() && !watchUrlPlayerActivity.isDestroyed()) {
            Log.w("WatchUrlPlayer", "archive.org resolution failed \u2014 attempting original URL", exc);
            int i = WatchUrlPlayerActivity.DEFAULT_VALUE;
            watchUrlPlayerActivity.playUrl(str);
        }
    }

    @Override
    public final void onResolved(String str) {
        // Stores the resolved URL before playing it, so resolvedUrl matches what is playing.
        WatchUrlPlayerActivity watchUrlPlayerActivity = (WatchUrlPlayerActivity) this.target;
        if (!watchUrlPlayerActivity.isFinishing() && !watchUrlPlayerActivity.isDestroyed()) {
            watchUrlPlayerActivity.resolvedUrl = str;
            watchUrlPlayerActivity.playUrl(str);
        }
    }

    @Override
    public final int getParentStart() {
        return ((RecyclerView.LayoutManager) this.target).getPaddingLeft();
    }

    /**
     * Handles the command only when w() returns true; otherwise it returns false, so the command
     * counts as not performed.
     */
    @Override
    public final boolean perform(View view) {
        boolean z;
        SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.target;
        if (swipeDismissBehavior.w()) {
            WeakHashMap weakHashMap = ViewCompatState.viewMap;
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.getLayoutDirection() == 1) {
                z = true;
            } else {
                z = false;
            }
            // The pair picks the sign. d 0 in RTL or d 1 in LTR moves the view left, and any other
            // pair moves it right; for example, d 0, LTR and width 300 give an offset of +300.
            int i = swipeDismissBehavior.d;
            // slide out to the start side or the end side depending on direction and layout direction
            if ((i == 0 && z) || (i == 1 && !z)) {
                z = true;
            } else {
                z = false;
            }
            // Moves the view a full width left (negative) or right, hides it and tells the dismiss
            // listener. Returning true reports the command as handled.
            view.offsetLeftAndRight((int) ((z ? -1.0f : 1.0f) * ((float) view.getWidth())));
            view.setAlpha(0.0f);
            if (swipeDismissBehavior.listener != null) {
                swipeDismissBehavior.listener.onDismiss(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void postToMainThread() {
        AdmobInitializer.runOnMainThread(new DispatchRunnable(23, this));
    }

    /**
     * Together with getParentStart this bounds the area that children lay out in. For example,
     * width 1080 with 16 of padding on each side gives the span 16 to 1064.
     */
    @Override
    public final int getParentEnd() {
        RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager) this.target;
        return layoutManager.getWidth() - layoutManager.getPaddingRight();
    }

    /**
     * Reports every item selection as not handled.
     */
    @Override
    public final boolean onMenuItemSelected(MenuModel menu, MenuItem menuItem) {
        return false;
    }

    /**
     * Builds the component by applying the target function to the lookup. Nothing is cached here,
     * so each call returns whatever the function gives.
     */
    @Override
    public final Object create(ComponentLookup lookup) {
        return ((UnaryFunction) this.target).invoke(lookup);
    }

    /**
     * Pairs the Resources target with the loader that the factory supplies for Uri models
     * producing AssetFileDescriptor data. A new ResourceDataLoader is built on every call.
     */
    @Override
    public final DataLoader build(CompositeLoaderFactory factory) {
        return new ResourceDataLoader((Resources) this.target, factory.buildLoader(Uri.class, AssetFileDescriptor.class));
    }

    @Override
    public final View getChildAt(int i) {
        return ((RecyclerView.LayoutManager) this.target).getChildAt(i);
    }

    @Override
    public final void onBiddingTokenCollected(String str) {
        ((ads_mobile_sdk.g93) ((BidSignalCallback) this.target)).onSuccess(str);
    }

    /**
     * elapsedRealtime counts milliseconds since boot, including deep sleep, so the measured span
     * is not affected by wall-clock changes. Only the error's message goes into the result; the
     * code is read but not kept.
     */
    @Override
    public final void onBiddingTokenFailed(PAGBidError pAGBidError) {
        BidSignalCallback callback = (BidSignalCallback) this.target;
        pAGBidError.getCode();
        String reason = pAGBidError.getMessage();
        ads_mobile_sdk.g93 signal = (ads_mobile_sdk.g93) callback;
        ads_mobile_sdk.m83 result = signal.d;
        // only the first outcome is reported
        if (signal.e.getAndSet(true)) {
            return;
        }
        result.f = 2;
        int i = DurationMath.INIT_MARKER;
        result.g = DurationMath.toWholeMillis(DurationMath.minus(DurationConversions.toDuration(SystemClock.elapsedRealtime(), TimeUnitKind.MILLISECONDS), signal.a));
        result.e = reason;
        signal.c.resumeWith(result);
    }

    @Override
    public final void onCancel() {
        ((CancelHandler) this.target).cancel();
    }

    /**
     * The exception is checked first, so a failed task resumes with a FailureResult even if
     * canceled is also set. A canceled task with no exception cancels the continuation with no
     * cause. Otherwise the continuation resumes with the task's result.
     */
    @Override
    public final void onComplete(PendingTask task) {
        Exception exception = task.getException();
        if (exception == null) {
            boolean canceled = task.canceled;
            ResumableContinuation continuation = (ResumableContinuation) this.target;
            if (canceled) {
                continuation.cancel(null);
                return;
            }
            continuation.resumeWith(task.getResult());
            return;
        }
        ((ResumableContinuation) this.target).resumeWith(new FailureResult(exception));
    }

    /**
     * Outer right edge: the decorated right plus the right margin, for example 500 + 8 = 508. With
     * getChildStart it gives the full width that a child takes up.
     */
    @Override
    public final int getChildEnd(View view) {
        return ((RecyclerView.LayoutManager) this.target).getDecoratedRight(view) + ((RecyclerLayoutParams) view.getLayoutParams()).rightMargin;
    }

    @Override
    public final void onResult(String str) {
        ((ScreenFullPost) this.target).handleResult(str);
    }

    /**
     * Only kind 4 has a custom form, reading target as a ComponentName in its short flattened
     * form. Every other kind falls back to Object.toString.
     */
    @Override
    public final String toString() {
        switch (this.kind) {
            case 4:
                return String.format("ProviderMetadata{ componentName=%s }", new Object[]{((ComponentName) this.target).flattenToShortString()});
            default:
                return super.toString();
        }
    }

    /**
     * Each call asks the store to get or create the profile named str, casts the returned object
     * to ProfileBoundaryInterface through BoundaryReflection and wraps it. On an unsupported
     * WebView it throws instead.
     */
    public final ProfileWrapper getProfile(String str) {
        if (WebFeatureFlags.PROFILE_FEATURE.isSupported()) {
            return new ProfileWrapper((ProfileBoundaryInterface) BoundaryReflection.castTo(ProfileBoundaryInterface.class, ((ProfileStoreBoundaryInterface) this.target).getOrCreateProfile(str)));
        }
        throw WebFeatureFlags.unsupportedError();
    }

    /**
     * The holder is made non-recyclable so it is not reused mid-animation. A changed left or top
     * animates a move, for example from pre (10, 20) to post (10, 50). A null pre, or the same
     * position, resets any running animation and queues a fade-in from alpha 0. a0() runs only
     * when the animator reports queued work.
     */
    public final void animateChange(RecyclerView.ViewHolder holder, HolderBounds preInfo, HolderBounds postInfo) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        holder.setIsRecyclable(false);
        ItemAnimatorImpl animator = (ItemAnimatorImpl) recyclerView.N;
        boolean z;
        // move when the position changed, otherwise fade the item in
        if (preInfo != null && (preInfo.left != postInfo.left || preInfo.top != postInfo.top)) {
            z = animator.animateMove(holder, preInfo.left, preInfo.top, postInfo.left, postInfo.top);
        } else {
            animator.resetAnimation(holder);
            holder.itemView.setAlpha(0.0f);
            animator.pendingAdditions.add(holder);
            z = true;
        }
        if (z) {
            recyclerView.a0();
        }
    }

    /**
     * When toolbar.o() returns true, the window callback gets onPanelClosed. Otherwise
     * onMenuOpened follows only if onPreparePanel, asked with feature 0 and no view, returns true.
     */
    @Override
    public final void onMenuModeChange(MenuModel menu) {
        ToolbarActionController controller = (ToolbarActionController) this.target;
        boolean overflowShowing = controller.toolbarWrapper.toolbar.o();
        Window.Callback callback = controller.windowCallback;
        if (overflowShowing) {
            callback.onPanelClosed(108, menu);
        } else if (callback.onPreparePanel(0, (View) null, menu)) {
            callback.onMenuOpened(108, menu);
        }
    }

    /**
     * A null post falls back to the view's current left and top. A removed holder, or one whose
     * position did not change, is queued as a removal. Otherwise the view is laid out at its new
     * position with its size kept, and a move animates from the old one. For example, pre (0,
     * 100), post (0, 200) and height 80 give layout(0, 200, width, 280), then a move from (0,
     * 100).
     */
    public final void animatePersistence(RecyclerView.ViewHolder holder, HolderBounds preInfo, HolderBounds postInfo) {
        RecyclerView recyclerView = (RecyclerView) this.target;
        recyclerView.c.m(holder);
        recyclerView.h(holder);
        holder.setIsRecyclable(false);
        ItemAnimatorImpl animator = (ItemAnimatorImpl) recyclerView.N;
        int i = preInfo.left;
        int i2 = preInfo.top;
        View view = holder.itemView;
        int left = postInfo == null ? view.getLeft() : postInfo.left;
        int top = postInfo == null ? view.getTop() : postInfo.top;
        boolean z = false;
        if (holder.isRemoved() || (i == left && i2 == top)) {
            animator.resetAnimation(holder);
            animator.pendingRemovals.add(holder);
            z = true;
        } else {
            view.layout(left, top, view.getWidth() + left, view.getHeight() + top);
            z = animator.animateMove(holder, i, i2, left, top);
        }
        if (z) {
            recyclerView.a0();
        }
    }
}

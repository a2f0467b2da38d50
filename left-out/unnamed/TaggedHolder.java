// Left out of the build: the roles of unnamed.TaggedHolder whose types exist nowhere or are obfuscated (Fragment lifecycle
// dispatcher, ConstraintSet XML parser, appcompat ActionMode wrapper, Glide source generator and registry, media3 PS seek scan,
// Firebase Installations file lock, DataTransport backend registry, IMA JS operators, CardView padding, BottomSheet insets,
// and the AdMob native load callbacks on obfuscated types), moved here unchanged. The fields, the (int, Object, Object[, boolean])
// and (int, boolean) constructors, the ScreenFullPost post-load callbacks (onServerError, onItemsLoaded, now onArticlesLoaded)
// and the billing product-details listener stand in src/main/java/unnamed/TaggedHolder.java.
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.XmlResourceParser;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.util.Log;
import android.util.SparseArray;
import android.util.Xml;
import android.view.ActionMode;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.work.impl.WorkDatabase_Impl;

import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage$MsgChannel;
import com.google.ads.interactivemedia.v3.impl.JavaScriptMessage$MsgType;
import com.google.ads.interactivemedia.v3.impl.data.ActivityMonitorData;
import com.google.ads.interactivemedia.v3.impl.data.NetworkResponseData;
import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.evdaria.chromecastapps.R;
import com.evdaria.chromecastapps.ScreenFullPost;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Each instance serves one role selected by the constructor that built it, recorded in kind, with
 * first and second holding that role's collaborators. Every method casts those two fields to the
 * types its role expects. A holder must only receive the calls for its own role; any other call
 * fails with ClassCastException or NullPointerException.
 */
public class TaggedHolder implements xx2, g5, su, ArticlesCallback, m21, wh0, no2, pu6, ug5 {

    /**
     * Kind 18 holder for the stream seek scan in a(): first converts raw SCR values to
     * microseconds. The new bs2 in second is the scratch buffer that each scan refills and d()
     * resets.
     */
    public TaggedHolder(lu3 adjuster) {
        this.kind = 18;
        this.first = adjuster;
        second = new bs2();
    }

    /**
     * Kind 12 holder for fragment lifecycle dispatch. first is a CopyOnWriteArrayList of p91
     * callback holders, which can be iterated while onViewRemoved deletes entries. second is the
     * y91 whose parent chain the dispatch methods walk.
     */
    public TaggedHolder(y91 fragmentManager) {
        this.kind = 12;
        this.first = new CopyOnWriteArrayList<>();
        this.second = fragmentManager;
    }

    /**
     * second starts null so that getBackendFactory can tell that it has not yet built and cached
     * its name map.
     */
    public TaggedHolder(Context context, int kind) {
        this.kind = kind;
        this.first = context;
        this.second = null;
    }

    /**
     * Kind 5 holder whose only collaborator is the CardView in second; setCardPadding is the only
     * method here that reads it, and first stays null.
     */
    public TaggedHolder(CardView cardView) {
        this.kind = 5;
        this.second = cardView;
    }

    /**
     * Kind 23 holder: the r30 in first is the shared store. The private Object in second exists
     * only as the monitor that getEntry, findEntry, containsEntry and getEntries synchronize on.
     */
    public TaggedHolder(r30 tokens) {
        this.kind = 23;
        this.first = tokens;
        this.second = new Object();
    }

    /**
     * Kind 8 holder. The AtomicBoolean starts false and is set to true the first time the loader
     * reports ClassNotFoundException. After that createExtractor stops trying and returns null.
     * The flag also serves as the lock for that check.
     */
    public TaggedHolder(ok0 extensionLoader) {
        this.kind = 8;
        this.first = extensionLoader;
        this.second = new AtomicBoolean(false);
    }

    /**
     * The getClass calls throw NullPointerException on a null argument before either field is
     * assigned, so a kind 25 holder always has both collaborators.
     */
    public TaggedHolder(px2 processor, lg3 executor) {
        this.kind = 25;
        processor.getClass();
        executor.getClass();
        this.first = processor;
        this.second = executor;
    }

    /**
     * Kind 0 holder: the dd built from the same database is stored alongside it in second.
     */
    public TaggedHolder(WorkDatabase_Impl database) {
        this.kind = 0;
        this.first = database;
        this.second = new dd(database, 4, false);
    }

    /**
     * The kind alone decides what first and second hold. Kind 13 gets a map and leaves second null
     * for getUnmodifiableMap. Kind 17 gets two counters, and kind 19 gets the key list and map
     * used by getListForKey and findHandler. Kind 27 builds the operator registry used by
     * evaluate. Every other kind gets a byte buffer with a data stream writing into it.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 13: {
                this.first = new HashMap<>();
                return;
            }
            case 17: {
                this.first = new AtomicInteger();
                this.second = new AtomicInteger();
                return;
            }
            case 19: {
                this.first = new ArrayList<>();
                this.second = new HashMap<>();
                return;
            }
            case 27: {
                // first maps each operator id string to the qe5 group that handles it. The qe5(6)
                // in second is the fallback for names that no group registers.
                this.first = new HashMap<String, qe5>();
                this.second = new qe5(6);
                // Groups 0 to 5 and 7 are registered below. No operator is listed in two groups;
                // if one were, HashMap.put would let the later group win.
                qe5 bitwiseOperators = new qe5(0);
                bitwiseOperators.a.add(mh5.BITWISE_AND);
                bitwiseOperators.a.add(mh5.BITWISE_LEFT_SHIFT);
                bitwiseOperators.a.add(mh5.BITWISE_NOT);
                bitwiseOperators.a.add(mh5.BITWISE_OR);
                bitwiseOperators.a.add(mh5.BITWISE_RIGHT_SHIFT);
                bitwiseOperators.a.add(mh5.BITWISE_UNSIGNED_RIGHT_SHIFT);
                bitwiseOperators.a.add(mh5.BITWISE_XOR);
                registerOperators(bitwiseOperators);
                qe5 equalityOperators = new qe5(1);
                equalityOperators.a.add(mh5.EQUALS);
                equalityOperators.a.add(mh5.GREATER_THAN);
                equalityOperators.a.add(mh5.GREATER_THAN_EQUALS);
                equalityOperators.a.add(mh5.IDENTITY_EQUALS);
                equalityOperators.a.add(mh5.IDENTITY_NOT_EQUALS);
                equalityOperators.a.add(mh5.LESS_THAN);
                equalityOperators.a.add(mh5.LESS_THAN_EQUALS);
                equalityOperators.a.add(mh5.NOT_EQUALS);
                registerOperators(equalityOperators);
                qe5 controlOperators = new qe5(2);
                controlOperators.a.add(mh5.APPLY);
                controlOperators.a.add(mh5.BLOCK);
                controlOperators.a.add(mh5.BREAK);
                controlOperators.a.add(mh5.CASE);
                controlOperators.a.add(mh5.DEFAULT);
                controlOperators.a.add(mh5.CONTINUE);
                controlOperators.a.add(mh5.DEFINE_FUNCTION);
                controlOperators.a.add(mh5.FN);
                controlOperators.a.add(mh5.IF);
                controlOperators.a.add(mh5.QUOTE);
                controlOperators.a.add(mh5.RETURN);
                controlOperators.a.add(mh5.SWITCH);
                controlOperators.a.add(mh5.TERNARY);
                registerOperators(controlOperators);
                qe5 booleanOperators = new qe5(3);
                booleanOperators.a.add(mh5.AND);
                booleanOperators.a.add(mh5.NOT);
                booleanOperators.a.add(mh5.OR);
                registerOperators(booleanOperators);
                qe5 loopOperators = new qe5(4);
                loopOperators.a.add(mh5.FOR_IN);
                loopOperators.a.add(mh5.FOR_IN_CONST);
                loopOperators.a.add(mh5.FOR_IN_LET);
                loopOperators.a.add(mh5.FOR_LET);
                loopOperators.a.add(mh5.FOR_OF);
                loopOperators.a.add(mh5.FOR_OF_CONST);
                loopOperators.a.add(mh5.FOR_OF_LET);
                loopOperators.a.add(mh5.WHILE);
                registerOperators(loopOperators);
                qe5 numberOperators = new qe5(5);
                numberOperators.a.add(mh5.ADD);
                numberOperators.a.add(mh5.DIVIDE);
                numberOperators.a.add(mh5.MODULUS);
                numberOperators.a.add(mh5.MULTIPLY);
                numberOperators.a.add(mh5.NEGATE);
                numberOperators.a.add(mh5.POST_DECREMENT);
                numberOperators.a.add(mh5.POST_INCREMENT);
                numberOperators.a.add(mh5.PRE_DECREMENT);
                numberOperators.a.add(mh5.PRE_INCREMENT);
                numberOperators.a.add(mh5.SUBTRACT);
                registerOperators(numberOperators);
                qe5 otherOperators = new qe5(7);
                otherOperators.a.add(mh5.ASSIGN);
                otherOperators.a.add(mh5.CONST);
                otherOperators.a.add(mh5.CREATE_ARRAY);
                otherOperators.a.add(mh5.CREATE_OBJECT);
                otherOperators.a.add(mh5.EXPRESSION_LIST);
                otherOperators.a.add(mh5.GET);
                otherOperators.a.add(mh5.GET_INDEX);
                otherOperators.a.add(mh5.GET_PROPERTY);
                otherOperators.a.add(mh5.NULL);
                otherOperators.a.add(mh5.SET_PROPERTY);
                otherOperators.a.add(mh5.TYPEOF);
                otherOperators.a.add(mh5.UNDEFINED);
                otherOperators.a.add(mh5.VAR);
                registerOperators(otherOperators);
                return;
            }
            default: {
                ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
                this.first = stream;
                this.second = new DataOutputStream(stream);
                return;
            }
        }
    }

    // Maps every operator id of the macro to the macro itself.
    public void registerOperators(qe5 macro) {
        // Each key is the operator id in decimal, so an id of 5 is stored under "5". evaluate
        // looks up the call name with that same string form.
        for (Object op : (ArrayList) macro.a) {
            ((HashMap) this.first).put(Integer.valueOf(((mh5) op).a).toString(), macro);
        }
    }

    /**
     * Values that are not rd5 calls are returned unchanged. A call goes to the group registered
     * for its name, or to the fallback in second when the name is unknown. The scope and the
     * call's argument list are passed along.
     */
    public kd5 evaluate(lg3 scope, kd5 value) {
        b3.L(scope);
        if (value instanceof rd5) {
            rd5 call = (rd5) value;
            ArrayList arguments = call.b;
            String name = call.a;
            HashMap macros = (HashMap) this.first;
            return (macros.containsKey(name) ? (qe5) macros.get(name) : (qe5) second).a(name, scope, arguments);
        }
        return value;
    }

    /**
     * The key is appended to the ordered list in first only once, and its handler list is created
     * empty on first request. The list returned is the one stored in the map, so handlers a caller
     * adds to it are seen by later findHandler calls.
     */
    public synchronized List<z63> getListForKey(String key) {
        List<z63> entry;
        if (!((ArrayList<String>) this.first).contains(key)) {
            ((ArrayList<String>) this.first).add(key);
        }
        entry = ((HashMap<String, List<z63>>) this.second).get(key);
        if (entry == null) {
            entry = new ArrayList<z63>();
            ((HashMap<String, List<z63>>) this.second).put(key, entry);
        }
        return entry;
    }

    /**
     * Keys are walked in the order they were first requested, and within each key in list order. A
     * handler matches when its a type accepts fileClass and its b type is a subtype of coreClass.
     * For example, a=Object and b=String match fileClass Integer with coreClass CharSequence, so
     * String is added. Each b appears at most once, and the result may be empty.
     */
    public synchronized ArrayList<Class<?>> findHandler(Class<?> fileClass, Class<?> coreClass) {
        List<z63> handlerList;
        ArrayList<Class<?>> result = new ArrayList<Class<?>>();
        for (String format : (ArrayList<String>) this.first) {
            handlerList = ((HashMap<String, List<z63>>) this.second).get(format);
            if (handlerList == null) {
                continue;
            }

            for (z63 handler : handlerList) {
                if (handler.a.isAssignableFrom(fileClass) && coreClass.isAssignableFrom(handler.b) && !result.contains(handler.b)) {
                    result.add(handler.b);
                }
            }
        }
        return result;
    }

    /**
     * The snapshot is copied from first on the first call and then reused. Entries put into first
     * afterwards never show up in the returned map.
     */
    public synchronized Map getUnmodifiableMap() {
        if (second == null) {
            second = Collections.unmodifiableMap(new HashMap<>((HashMap) this.first));
        }
        return (Map) this.second;
    }

    /**
     * The wrapped callback is told first, with the mode converted through the wrapper's n. After
     * that the delegate's own state is torn down.
     */
    public void finishActionMode(x3 mode) {
        lg3 callbackWrapper;
        callbackWrapper = (lg3) this.first;
        ((ActionMode.Callback) callbackWrapper.a).onDestroyActionMode(callbackWrapper.n(mode));
        le delegate;
        delegate = (le) this.second;
        // When v is set, the pending w runnable is removed from the decor view so that it cannot
        // run after the mode has ended.
        if (delegate.v != null) {
            delegate.l.getDecorView().removeCallbacks(delegate.w);
        }
        if (delegate.u != null) {
            // Any animator still running on u is cancelled before a new one toward 0 replaces it.
            // It is kept in x so that a later call can cancel it in turn. When it ends, the be
            // listener receives this holder.
            ya4 previousAnimator;
            previousAnimator = delegate.x;
            if (previousAnimator != null) {
                previousAnimator.b();
            }

            ya4 fadeOut;
            fadeOut = y94.a(delegate.u);
            fadeOut.a(0.0f);
            delegate.x = fadeOut;
            fadeOut.d(new be(2, this));
        }

        // t is cleared before J() is called on the delegate.
        delegate.t = null;
        ViewGroup subDecor;
        subDecor = delegate.z;
        WeakHashMap viewCompatMap = y94.a;
        n94.c(subDecor);

        delegate.J();
    }

    public boolean prepareActionMode(x3 mode, Menu menu) {
        ViewGroup subDecor = ((le) this.second).z;
        WeakHashMap viewCompatMap = y94.a;
        n94.c(subDecor);

        lg3 callbackWrapper;
        callbackWrapper = (lg3) this.first;
        // The cache in d keys each wrapped menu by the original menu. Repeated prepares of the
        // same menu therefore hand the callback the same be2 wrapper instead of building a new one
        // each time.
        ActionMode.Callback callback = (ActionMode.Callback) callbackWrapper.a;
        hq3 wrappedMode = callbackWrapper.n(mode);
        uj3 menuCache = (uj3) callbackWrapper.d;
        Menu wrappedMenu;
        wrappedMenu = (Menu) menuCache.get(menu);
        if (wrappedMenu == null) {
            wrappedMenu = new be2((Context) callbackWrapper.b, (hd2) menu);
            menuCache.put(menu, wrappedMenu);
        }

        boolean value;
        // The callback's answer is returned as is.
        value = callback.onPrepareActionMode(wrappedMode, wrappedMenu);
        return value;
    }

    public void parseConstraintSet(Context context, XmlResourceParser parser) {
        bb0 constraintSet = new bb0();
        int attributeCount = parser.getAttributeCount();
        // Only the first attribute named "id" is acted on. The method returns right after storing
        // that set, and a tag without an id stores nothing.
        for (int i = 0; i < attributeCount; i++) {
            String attributeName = parser.getAttributeName(i);
            String attributeValue = parser.getAttributeValue(i);
            if (attributeName != null && attributeValue != null && "id".equals(attributeName)) {
                int identifier;
                // A value with a slash, such as "@+id/name", is resolved by the part after the
                // slash. A value without one skips resource lookup.
                if (attributeValue.contains("/")) {
                    String idName = attributeValue.substring(attributeValue.indexOf('/') + 1);
                    identifier = context.getResources().getIdentifier(idName, "id", context.getPackageName());
                } else {
                    identifier = -1;
                }
                if (identifier == -1) {
                    // The numeric fallback drops the first character and parses the rest, so "x42"
                    // gives 42. A one-character value logs an error and leaves the id at -1. A
                    // tail that is not numeric throws NumberFormatException, which this method
                    // does not catch.
                    if (attributeValue.length() > 1) {
                        identifier = Integer.parseInt(attributeValue.substring(1));
                    } else {
                        Log.e("ConstraintLayoutStates", "error in parsing id");
                    }
                }
                try {
                    wa0 constraint = null;
                    // 0: start of document, 1: end of document, 2: start tag, 3: end tag
                    parsing:
                    for (int eventType = parser.getEventType(); eventType != 1; eventType = parser.next()) {
                        if (eventType == 0) {
                            parser.getName();
                        } else if (eventType == 2) {
                            // ConstraintOverride, Guideline, Barrier and Constraint each start a
                            // new constraint. Guideline sets d.a to true and Barrier sets d.h0 to
                            // 1. The child tags add to the open constraint and throw a
                            // RuntimeException naming the XML line when none is open.
                            switch (parser.getName()) {
                                case "Layout":
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    constraint.d.a(context, Xml.asAttributeSet(parser));
                                    break;
                                case "Motion":
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    constraint.c.a(context, Xml.asAttributeSet(parser));
                                    break;
                                case "ConstraintOverride":
                                    constraint = bb0.c(context, Xml.asAttributeSet(parser), true);
                                    break;
                                case "PropertySet":
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    constraint.b.a(context, Xml.asAttributeSet(parser));
                                    break;
                                case "Transform":
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    constraint.e.a(context, Xml.asAttributeSet(parser));
                                    break;
                                case "Guideline":
                                    constraint = bb0.c(context, Xml.asAttributeSet(parser), false);
                                    constraint.d.a = true;
                                    break;
                                case "Barrier":
                                    constraint = bb0.c(context, Xml.asAttributeSet(parser), false);
                                    constraint.d.h0 = 1;
                                    break;
                                case "Constraint":
                                    constraint = bb0.c(context, Xml.asAttributeSet(parser), false);
                                    break;
                                case "CustomAttribute":
                                case "CustomMethod":
                                    if (constraint == null) {
                                        throw new RuntimeException("XML parser error must be within a Constraint " + parser.getLineNumber());
                                    }
                                    oa0.a(context, parser, constraint.f);
                                    break;
                                default:
                                    break;
                            }
                        } else if (eventType == 3) {
                            // End tags are matched in lower case. A closing guideline, constraint
                            // or constraintoverride stores the open constraint in the set under
                            // its own a key and clears it. The closing constraintset tag ends the
                            // scan.
                            switch (parser.getName().toLowerCase(Locale.ROOT)) {
                                case "guideline":
                                case "constraint":
                                case "constraintoverride":
                                    constraintSet.c.put(constraint.a, constraint);
                                    constraint = null;
                                    break;
                                case "constraintset":
                                    break parsing;
                                default:
                                    break;
                            }
                        }
                    }
                } catch (XmlPullParserException e) {
                    // Parse errors are only logged, so the set parsed up to that point is still
                    // stored under the identifier below.
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                } catch (IOException e) {
                    Log.e("ConstraintSet", "Error parsing XML resource", e);
                }
                ((SparseArray) second).put(identifier, constraintSet);
                return;
            }
        }
    }

    public kn3 getEntry(rg4 id) {
        // A null id throws NullPointerException before the lock is taken.
        id.getClass();
        synchronized (this.second) {
            kn3 token = ((r30) this.first).d(id);
            return token;
        }
    }

    public kn3 findEntry(rg4 reference) {
        synchronized (this.second) {
            // Unlike getEntry, a null reference is passed through to the store's f unchecked.
            kn3 obj = ((r30) this.first).f(reference);
            return obj;
        }
    }

    public boolean containsEntry(rg4 id) {
        synchronized (this.second) {
            // Reads the store's a map directly under the same lock as the other accessors.
            return ((r30) this.first).a.containsKey(id);
        }
    }

    public List getEntries(String location) {
        // A null location throws NullPointerException before the lock is taken.
        location.getClass();
        synchronized (this.second) {
            List list = ((r30) this.first).e(location);
            return list;
        }
    }

    public void setCardPadding(int i, int i2, int i3, int i4) {
        CardView cardView = (CardView) this.second;
        // The requested content padding is kept in d. The padding actually applied adds c's shadow
        // insets on each side, so i=8 with c.left=4 gives a left value of 12.
        cardView.d.set(i, i2, i3, i4);
        Rect rect = cardView.c;
        CardView.a(cardView, i + rect.left, i2 + rect.top, i3 + rect.right, i4 + rect.bottom);
    }

    public void scheduleWithDelay(kn3 request, int delayMs) {
        // A null request throws NullPointerException here instead of later on the executor. The
        // task passes false and the delay to ao3 with the processor from first.
        request.getClass();
        ((lg3) second).j(new ao3((px2) first, request, false, delayMs));
    }

    public void scheduleLoad(kn3 request, ee3 listener) {
        // The w6 task gets this holder, the request and the listener, and runs on the executor in
        // second.
        request.getClass();
        ((lg3) second).j(new w6(21, this, request, listener));
    }

    public void releaseFileLock() {
        // The lock is released before its channel is closed. An IOException from either step is
        // logged and swallowed, so a release that fails never throws to the caller.
        try {
            ((FileLock) second).release();
            ((FileChannel) this.first).close();
        } catch (IOException caught) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", caught);
        }
    }

    public static TaggedHolder acquireFileLock(Context context) {
        FileLock lock = null;
        FileChannel channel = null;
        try {
            File filesDir;
            // The lock file lives in the app's files directory. RandomAccessFile in "rw" mode
            // creates it when absent.
            filesDir = new File(context.getFilesDir(), "generatefid.lock");
            channel = new RandomAccessFile(filesDir, "rw").getChannel();
            // FileChannel.lock blocks until this process is granted an exclusive lock on the whole
            // file. It throws OverlappingFileLockException when this JVM already holds an
            // overlapping lock.
            lock = channel.lock();
            TaggedHolder obj;
            // The returned kind 7 holder keeps the channel in first and the lock in second, the
            // order that releaseFileLock reads them in.
            obj = new TaggedHolder(7, channel, lock, false);
            return obj;
        } catch (IOException | Error | OverlappingFileLockException caught) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", caught);
            // On failure whatever was opened is released and closed, and null is returned. Callers
            // must treat null as running without the lock.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }

            }

            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }

            }

            return null;
        }
    }

    public c21 createExtractor(Object... vargs) {
        Constructor constructor = null;
        // A missing extension class is remembered in the flag, so later calls skip the lookup. Any
        // other lookup failure is rethrown as a RuntimeException. While the flag stays false, the
        // loader's b() is consulted on every call.
        synchronized (second) {
            if (!((AtomicBoolean) this.second).get()) {
                try {
                    constructor = ((ok0) first).b();
                } catch (ClassNotFoundException ignored) {
                    ((AtomicBoolean) second).set(true);
                } catch (Exception e) {
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }

        if (constructor == null) {
            return null;
        }

        c21 extractor;
        try {
            // The variadic arguments are passed straight to the extension's constructor. A failure
            // there is logged through br4.l and returns null instead of throwing.
            extractor = (c21) constructor.newInstance(vargs);
        } catch (Exception e) {
            br4.l("Unexpected error creating extractor", e);
            extractor = null;
        }

        return extractor;
    }

    public CctBackendFactory getBackendFactory(String name) {
        // The name map is built on the first call and cached in second, even when it is empty, so
        // the manifest metadata is read at most once.
        if (second == null) {
            Context context = (Context) this.first;
            BaseBundle metadata;
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.");
                    metadata = null;
                } else {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context,
                            TransportBackendDiscovery.class), 128);
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData;
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                        metadata = null;
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("BackendRegistry", "Application info not found.");
                metadata = null;
            }
            Map backendNames;
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
                backendNames = Collections.EMPTY_MAP;
            } else {
                HashMap namesByBackend = new HashMap<>();
                for (String key : metadata.keySet()) {
                    Object value = metadata.get(key);
                    // Only string values under keys starting with "backend:" count, and
                    // substring(8) drops that 8-character prefix. For example, "backend:p.Factory"
                    // = "cct, alt" maps both "cct" and "alt" to "p.Factory". Blank entries after
                    // trimming are skipped. A name repeated under another key keeps whichever key
                    // is visited last.
                    if (value instanceof String && key.startsWith("backend:")) {
                        for (String entry : ((String) value).split(",", -1)) {
                            String backendName = entry.trim();
                            if (!backendName.isEmpty()) {
                                namesByBackend.put(backendName, key.substring(8));
                            }
                        }
                    }
                }
                backendNames = namesByBackend;
            }
            second = backendNames;
        }
        // An unknown name returns null. A known one is instantiated through its public no-argument
        // constructor, and every reflection failure is logged and also returns null.
        String className = (String) ((Map) second).get(name);
        if (className == null) {
            return null;
        }
        try {
            return Class.forName(className).asSubclass(CctBackendFactory.class)
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", e);
        } catch (IllegalAccessException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (InstantiationException e) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", e);
        } catch (NoSuchMethodException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        } catch (InvocationTargetException e) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), e);
        }
        return null;
    }

    @Override
    public ru a(d21 input, long targetTimestamp) {
        long inputPosition = input.getPosition();
        // At most 20000 bytes from the current position are scanned, fewer when j() minus the
        // position is smaller. All offsets below are relative to that position.
        int bytesToSearch = (int) Math.min(20000L, input.j() - inputPosition);
        bs2 packetBuffer = (bs2) this.second;
        packetBuffer.J(bytesToSearch);
        input.a(0, bytesToSearch, packetBuffer.a);
        int lastPackEndPosition = -1;
        int lastPackStartPosition = -1;
        // This sentinel means no SCR has been seen yet. It is also passed as the time when a
        // result carries only a position.
        long lastScrTimeUs = -9223372036854775807L;
        while (packetBuffer.a() >= 4) {
            // 442 (0x1BA): pack start code
            if (x51.m(packetBuffer.b, packetBuffer.a) != 442) {
                packetBuffer.N(1);
                continue;
            }
            packetBuffer.N(4);
            long scrValue = mz2.c(packetBuffer);
            if (scrValue != -9223372036854775807L) {
                long scrTimeUs = ((lu3) this.first).b(scrValue);
                // The first SCR past the target returns -1 with that time when no earlier pack was
                // seen, meaning the target lies before this window. Otherwise it returns 0 with
                // the previous pack's offset.
                if (scrTimeUs > targetTimestamp) {
                    if (lastScrTimeUs == -9223372036854775807L) {
                        return new ru(-1, scrTimeUs, inputPosition);
                    }
                    return new ru(0, -9223372036854775807L, inputPosition + lastPackStartPosition);
                }
                lastScrTimeUs = scrTimeUs;
                lastPackStartPosition = packetBuffer.b;
                // A pack less than 100000 us before the target is close enough to seek to
                // directly. For a target of 1000000, a pack at 950000 returns here because 1050000
                // > 1000000, but one at 800000 does not (900000).
                if (100000L + lastScrTimeUs > targetTimestamp) {
                    return new ru(0, -9223372036854775807L, inputPosition + lastPackStartPosition);
                }
            }
            int limit = packetBuffer.c;
            skipPackHeader:
            {
                // Any pack header or system header cut off by the end of the window moves the read
                // position to the limit, which ends the outer loop.
                if (packetBuffer.a() < 10) {
                    packetBuffer.M(limit);
                } else {
                    // After the 9 fixed header bytes, the next byte's low 3 bits give 0 to 7
                    // stuffing bytes to skip.
                    packetBuffer.N(9);
                    int stuffingLength = packetBuffer.z() & 7;
                    if (packetBuffer.a() < stuffingLength) {
                        packetBuffer.M(limit);
                    } else {
                        packetBuffer.N(stuffingLength);
                        if (packetBuffer.a() >= 4) {
                            // 443 (0x1BB): system header start code
                            if (x51.m(packetBuffer.b, packetBuffer.a) == 443) {
                                packetBuffer.N(4);
                                int headerLength = packetBuffer.G();
                                if (packetBuffer.a() < headerLength) {
                                    packetBuffer.M(limit);
                                    break skipPackHeader;
                                }
                                packetBuffer.N(headerLength);
                            }
                            // Skip PES packets up to the next pack or the program end code (441, 0x1B9)
                            while (packetBuffer.a() >= 4) {
                                int nextStartCode = x51.m(packetBuffer.b, packetBuffer.a);
                                // The loop stops at the next pack, at the end code, or at any word
                                // whose top 24 bits are not the start code prefix. The outer loop
                                // then resumes its byte-by-byte search there.
                                if (nextStartCode == 442 || nextStartCode == 441 || nextStartCode >>> 8 != 1) {
                                    break;
                                }
                                packetBuffer.N(4);
                                if (packetBuffer.a() < 2) {
                                    packetBuffer.M(limit);
                                    break;
                                }
                                int pesLength = packetBuffer.G();
                                // Each packet is skipped by its length field, capped at the limit
                                // so that a bad length cannot move past the data read.
                                packetBuffer.M(Math.min(packetBuffer.c, packetBuffer.b + pesLength));
                            }
                        } else {
                            packetBuffer.M(limit);
                        }
                    }
                }
            }
            lastPackEndPosition = packetBuffer.b;
        }
        // -2 means every SCR found was before the target, and it returns the latest time with the
        // end of the last pack. ru.d covers a window that held no SCR at all.
        if (lastScrTimeUs != -9223372036854775807L) {
            return new ru(-2, lastScrTimeUs, inputPosition + lastPackEndPosition);
        }
        return ru.d;
    }

    @Override
    public void d() {
        bs2 packetBuffer = (bs2) this.second;
        byte[] emptyBytes = m64.c;
        // Points the scratch buffer back at the shared m64.c array, using that array's length.
        packetBuffer.K(emptyBytes.length, emptyBytes);
    }

    @Override
    public lg3 g(kd5 value) {
        // Sets the name held in second to the value through O, then returns the same scope for
        // chaining.
        lg3 scope = (lg3) this.first;
        scope.O((String) second, value);
        return scope;
    }

    @Override
    public Object get() {
        // Both providers are asked again on each call, so every get() builds a new rg3 from
        // whatever they return at that moment.
        gd0 firstDependency = (gd0) ((kz2) first).get();
        mi0 secondDependency = (mi0) ((kz2) second).get();
        return new rg3(firstDependency, secondDependency);
    }

    @Override
    public void zza(Throwable thrown) {
        // Kind 26 logs only the message text, which String.valueOf turns into "null" when absent.
        // Other kinds pass the whole throwable.
        switch (this.kind) {
            case 26:
                t36.A("Failed to collect viewability data: ".concat(String.valueOf(thrown.getMessage())));
                break;
            default:
                t36.B("Failure to make Native-layer network request", thrown);
                break;
        }
    }

    @Override
    public void f(Object obj) {
        String rawMsg;
        switch (this.kind) {
            // Kind 26 wraps activity monitor data in a message typed by first and tagged with
            // monitor.b, then sends it through monitor.a.
            case 26: {
                es5 monitor = (es5) this.second;
                JavaScriptMessage$MsgChannel channel = JavaScriptMessage$MsgChannel.activityMonitor;
                JavaScriptMessage$MsgType msgType = (JavaScriptMessage$MsgType) this.first;
                rawMsg = monitor.b;
                ns1 parsedMessage = new ns1(channel, msgType, rawMsg, (ActivityMonitorData) obj, null);
                ((aj5) monitor.a).e(parsedMessage);
                break;
            }
            default: {
                // Other kinds wrap the network response as a native response tagged with the id
                // kept in first, then send it through the tm5's b.
                NetworkResponseData networkResponseData = (NetworkResponseData) obj;
                rawMsg = (String) this.first;
                ns1 parsedMessage = new ns1(JavaScriptMessage$MsgChannel.nativeXhr, JavaScriptMessage$MsgType.nativeResponse, rawMsg, networkResponseData, null);
                ((aj5) ((tm5) this.second).b).e(parsedMessage);
                break;
            }
        }
    }

    @Override
    public void b(Exception exception) {
        pl3 generator = (pl3) this.second;
        vf2 loadData = (vf2) this.first;
        vf2 currentLoadData = generator.f;

        // A failure is forwarded only while the generator's current load is still the one this
        // callback was created for. Results from a load that has been replaced are dropped.
        if (currentLoadData != null && currentLoadData == loadData) {
            generator.b.onDataFetcherFailed(generator.g, exception, loadData.c, loadData.c.h());
        }
    }

    @Override
    public void c(Object data) {
        pl3 generator = (pl3) this.second;
        vf2 loadData;
        loadData = (vf2) this.first;
        vf2 currentLoadData = generator.f;
        // The same staleness check as b(): a callback for a replaced load does nothing.
        if (currentLoadData == null || currentLoadData != loadData) {
            return;
        }

        sq0 diskCacheStrategy = generator.a.p;
        // Non-null data that the disk cache strategy accepts for this source is stored in e, and
        // the job is rescheduled instead of being handed over now. In every other case, including
        // null data, it goes straight to onDataFetcherReady.
        if (data != null && diskCacheStrategy.c(loadData.c.h())) {
            generator.e = data;
            generator.b.reschedule();
            return;
        }

        generator.b.onDataFetcherReady(loadData.a, data, loadData.c, loadData.c.h(), generator.g);

    }

    @Override
    public void onAdLoaded(Object ad) {
        yq nativeAd = (yq) ad;
        Log.d("NativeAdMob", "Banner ad is loaded and ready to be displayed!");
        // The loaded ad gets a yy2 event callback built with this holder and the ad itself.
        nativeAd.setAdEventCallback(new yy2(16, this, nativeAd));
    }

    @Override
    public void onAdFailedToLoad(p12 loadAdError) {
        String errorMessage = loadAdError.w();
        Log.w("NativeAdMob", "Failed BannerAdmob: " + errorMessage);
        NativeAdHandler nativeAdHandler = (NativeAdHandler) this.first;
        // The failure reaches the handler in first only through the mj2 task given to q6.c, not by
        // a direct call.
        q6.c(new mj2(nativeAdHandler, 3));
    }

    @Override
    public rf4 u(View view, rf4 windowInsetsCompat) {
        pv paddingHelper = (pv) this.first;
        // second holds the view's initial padding: a is start, b is end and c is bottom. Each pass
        // adds insets to these values, so they do not pile up across repeated inset callbacks.
        i2 initialPadding = (i2) this.second;
        int start = initialPadding.a;
        int end = initialPadding.b;
        int bottom = initialPadding.c;
        pf4 windowInsetsCompatImpl = windowInsetsCompat.a;
        // Type 7 combines status bars, navigation bars and caption bar. 0x20 is the mandatory
        // system gestures type.
        mp1 systemBarInsets = windowInsetsCompatImpl.f(7);
        mp1 gestureInsets = windowInsetsCompatImpl.f(0x20);
        BottomSheetBehavior sheetBehavior = (BottomSheetBehavior) paddingHelper.c;
        int insetTop = systemBarInsets.b;
        int insetRight = systemBarInsets.c;
        int insetLeft = systemBarInsets.a;
        sheetBehavior.w = insetTop;
        WeakHashMap viewCompatMap = y94.a;
        // Layout direction 1 is right-to-left. Start and end padding then swap sides, so with
        // start 16, end 8 and a left inset of 24, the left padding is 40 in LTR and 32 in RTL.
        boolean isRtl = view.getLayoutDirection() == 1;

        int finalPaddingBottom = view.getPaddingBottom();
        int finalPaddingLeft = view.getPaddingLeft();
        int finalPaddingRight = view.getPaddingRight();
        boolean paddingBottomFromInsets = sheetBehavior.o;
        if (paddingBottomFromInsets) {
            // The bottom value from the insets is kept in v and added to the initial bottom
            // padding.
            sheetBehavior.v = windowInsetsCompat.a();
            finalPaddingBottom = sheetBehavior.v + bottom;
        }

        if (sheetBehavior.p) {
            finalPaddingLeft = (isRtl ? end : start) + insetLeft;
        }

        if (sheetBehavior.q) {
            finalPaddingRight = (isRtl ? start : end) + insetRight;
        }

        ViewGroup.MarginLayoutParams layoutInfo = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        boolean marginsChanged = false;
        // Each margin is updated only when its flag is set and the value differs. setLayoutParams
        // is called once, and only if something changed.
        if (sheetBehavior.s && layoutInfo.leftMargin != insetLeft) {
            layoutInfo.leftMargin = insetLeft;
            marginsChanged = true;
        }

        if (sheetBehavior.t && layoutInfo.rightMargin != insetRight) {
            layoutInfo.rightMargin = insetRight;
            marginsChanged = true;
        }

        if (sheetBehavior.u && layoutInfo.topMargin != systemBarInsets.b) {
            layoutInfo.topMargin = systemBarInsets.b;
            marginsChanged = true;
        }

        if (marginsChanged) {
            view.setLayoutParams(layoutInfo);
        }
        view.setPadding(finalPaddingLeft, view.getPaddingTop(), finalPaddingRight, finalPaddingBottom);
        boolean updateGestureInsets = paddingHelper.b;
        if (updateGestureInsets) {
            // The bottom of the gesture insets becomes m. Either bottom change makes the behavior
            // recompute through N().
            sheetBehavior.m = gestureInsets.d;
        }

        if (paddingBottomFromInsets || updateGestureInsets) {
            sheetBehavior.N();
        }

        // The insets are returned unchanged, so children still receive them.
        return windowInsetsCompat;

    }

    public void onViewRemoved(f91 fragment, View child, boolean isReentering) {
        // The parent fragment's manager is told first. It is passed true, so at that level its
        // callbacks are skipped and only the walk further up continues.
        f91 parent = ((y91) this.second).w;
        if (parent != null) {
            parent.getParentFragmentManager().m.onViewRemoved(fragment, child, true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) this.first) {
            if (isReentering) {
                // getClass throws NullPointerException on a null holder even when the holder is
                // skipped.
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
            y91 fragmentManager = (y91) this.second;
            // A callback whose fragment b is the one losing its view removes its own holder,
            // matched by identity, under the list's lock. The iteration is over a snapshot, so the
            // loop continues safely. fv2.b then receives the child view and the callback's
            // container c.
            if (fragment == (f91) callback.b) {
                TaggedHolder dispatcher = fragmentManager.m;
                synchronized ((CopyOnWriteArrayList) dispatcher.first) {
                    int size = ((CopyOnWriteArrayList) dispatcher.first).size();
                    for (int i = 0; i < size; i++) {
                        if (((p91) ((CopyOnWriteArrayList) dispatcher.first).get(i)).a == callback) {
                            ((CopyOnWriteArrayList) dispatcher.first).remove(i);
                            break;
                        }
                    }
                }
                fv2.b(child, (FrameLayout) callback.c);
            }
        }

    }

    /**
     * Same parent-first pattern: each manager forwards to its parent's dispatcher with true until
     * a manager without a parent fragment w is reached.
     */
    public void dispatchPrimaryChanged(boolean isReentering) {
        f91 act;
        act = ((y91) this.second).w;
        if (act != null) {
            act.getParentFragmentManager().m.dispatchPrimaryChanged(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) this.first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }

    }

    /**
     * Forwards up the parent chain like the other dispatch methods, with the same null check on
     * each holder.
     */
    public void dispatchLowMemory(boolean isReentering) {
        f91 act;
        act = ((y91) this.second).w;
        if (act != null) {
            act.getParentFragmentManager().m.dispatchLowMemory(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }

    }

    /**
     * The walk stops at the first manager whose w is null.
     */
    public void dispatchAttach(boolean isReentering) {
        f91 act;
        act = ((y91) this.second).w;
        if (act != null) {
            act.getParentFragmentManager().m.dispatchAttach(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }

    }

    /**
     * Forwards to the parent's dispatcher, then walks the local holders unless re-entering.
     */
    public void dispatchStart(boolean isReentering) {
        f91 act;
        act = ((y91) this.second).w;
        if (act != null) {
            act.getParentFragmentManager().m.dispatchStart(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }

    }

    /**
     * Same parent-first forwarding, passing true upward.
     */
    public void dispatchSaveState(boolean isReentering) {
        f91 act;
        act = ((y91) this.second).w;
        if (act != null) {
            act.getParentFragmentManager().m.dispatchSaveState(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }

    }

    /**
     * Same parent-first forwarding, passing true upward.
     */
    public void dispatchStop(boolean isReentering) {
        f91 act;
        act = ((y91) this.second).w;
        if (act != null) {
            act.getParentFragmentManager().m.dispatchStop(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }
    }

    /**
     * Same parent-first forwarding, passing true upward.
     */
    public void dispatchResume(boolean isReentering) {
        f91 act;
        act = ((y91) this.second).w;
        if (act != null) {
            act.getParentFragmentManager().m.dispatchResume(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }

    }

    /**
     * Same parent-first forwarding, passing true upward.
     */
    public void dispatchDestroy(boolean isReentering) {
        f91 act;
        act = ((y91) this.second).w;
        if (act != null) {
            act.getParentFragmentManager().m.dispatchDestroy(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }

    }

    /**
     * Same parent-first forwarding, passing true upward.
     */
    public void dispatchConfigurationChanged(boolean isReentering) {
        f91 act;
        act = ((y91) this.second).w;
        if (act != null) {
            act.getParentFragmentManager().m.dispatchConfigurationChanged(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }

    }

    /**
     * Same parent-first forwarding, passing true upward.
     */
    public void dispatchPause(boolean isReentering) {
        f91 act;
        act = ((y91) this.second).w;
        if (act != null) {
            act.getParentFragmentManager().m.dispatchPause(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }

    }

    /**
     * Reads the manager once and then forwards through its parent fragment w as the others do.
     */
    public void dispatchActivityCreated(boolean isReentering) {
        y91 activityFragmentManager;
        activityFragmentManager = (y91) this.second;
        i91 activity = activityFragmentManager.u.b;
        f91 parent = activityFragmentManager.w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchActivityCreated(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) this.first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }

    }

    /**
     * Same parent-first forwarding, passing true upward.
     */
    public void dispatchCreate(boolean isReentering) {
        f91 act;
        act = ((y91) this.second).w;
        if (act != null) {
            act.getParentFragmentManager().m.dispatchCreate(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) this.first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }
    }

    /**
     * Reads the manager once and then forwards through its parent fragment w as the others do.
     */
    public void dispatchDestroyView(boolean isReentering) {
        y91 activityFragmentManager;
        activityFragmentManager = (y91) this.second;
        i91 activity = activityFragmentManager.u.b;
        f91 parent = activityFragmentManager.w;
        if (parent != null) {
            parent.getParentFragmentManager().m.dispatchDestroyView(true);
        }

        for (p91 callbackHolder : (CopyOnWriteArrayList<p91>) this.first) {
            if (isReentering) {
                callbackHolder.getClass();
                continue;
            }
            fd callback = callbackHolder.a;
        }

    }
}

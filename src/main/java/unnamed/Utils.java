/*
 * Collects unrelated static helpers. They cover ad error messages, affiliate redirect lookup by
 * regex rules, PSSH box parsing, system property reads, UTF-8 length counting, and launching,
 * blocking on or switching context for tasks of a coroutine-style task system. The task helpers
 * share one flow: build a context from the caller's, create a task, call start with a StartMode
 * and the block, then either return the task or read its final state. Failed states are rethrown
 * through sneakyThrow so checked throwables pass unchanged. The abstract members declare swap, put
 * and compare-and-set hooks over future internals for subclasses.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Pattern;

import org.chromium.net.ApiVersion;

public abstract class Utils {
    public static boolean sEnabled;
    public static int sCounter;
    /**
     * Used by firstCompleted as the executor on which both completion listeners run.
     */
    public static final XNoteParser sFuzzer = new XNoteParser(2);
    public static final ObjectPool sPool = new ObjectPool(6);
    public static final Object sMonitor = new Object();

    /**
     * The code-1 or InternalError test runs first, so any error with code 1 reports "Internal
     * error." whatever its subtype. Each other known subtype maps to its own text. ThrowableError
     * falls back to its wrapped error's toString when message is null.
     */
    public static String getErrorMessage(ads_mobile_sdk.AdError AdError) {
        if ((AdError.getCode() == 1) || ((Object) AdError instanceof ads_mobile_sdk.InternalError)) {
            return "Internal error.";
        }
        if ((Object) AdError instanceof ads_mobile_sdk.HttpError) {
            ads_mobile_sdk.HttpError HttpError = (ads_mobile_sdk.HttpError) (Object) AdError;
            return "WebView HTTP error " + HttpError.statusCode + ": " + HttpError.statusMessage + " on url: " + HttpError.url;
        } else if ((Object) AdError instanceof ads_mobile_sdk.RendererGoneError) {
            return "The system WebView required for this operation was terminated.";
        } else if ((Object) AdError instanceof ads_mobile_sdk.MessageError) {
            return ((ads_mobile_sdk.MessageError) (Object) AdError).message;
        } else if ((Object) AdError instanceof ads_mobile_sdk.ThrowableError) {
            ads_mobile_sdk.ThrowableError ThrowableError = (ads_mobile_sdk.ThrowableError) (Object) AdError;
            String str2 = ThrowableError.message;
            if (str2 == null) {
                return ThrowableError.error.toString();
            }
            return str2;
        } else if ((Object) AdError instanceof ads_mobile_sdk.UriError) {
            return ((ads_mobile_sdk.UriError) (Object) AdError).uri.toString();
        } else if ((Object) AdError instanceof ads_mobile_sdk.UnknownError) {
            return ((Object) AdError).toString();
        } else if ((Object) AdError instanceof ads_mobile_sdk.TimeoutError) {
            return ((ads_mobile_sdk.TimeoutError) (Object) AdError).message;
        } else if ((Object) AdError instanceof ads_mobile_sdk.NetworkError) {
            return ((ads_mobile_sdk.NetworkError) (Object) AdError).message;
        } else if ((Object) AdError instanceof ads_mobile_sdk.ConnectionError) {
            return ((ads_mobile_sdk.ConnectionError) (Object) AdError).message;
        } else if ((Object) AdError instanceof ads_mobile_sdk.JsError) {
            return ((ads_mobile_sdk.JsError) (Object) AdError).message;
        } else {
            mapValue.throwMalformed();
        }
        return null; // unreachable
    }

    /**
     * The affiliate tag is lower-cased to find a rule group, and rules are tried in order. A rule
     * applies when one include pattern matches the whole lower-cased URL (matches, not find) and
     * no exclude pattern does. The first applying rule's target is returned lower-cased. A missing
     * group or no applying rule gives "". Because matching runs on the lower-cased URL, upper-case
     * letters in a pattern can never match.
     */
    public static String resolveRedirect(ads_mobile_sdk.AdSettings this_, String url, String affiliateTag) {
        Map ruleMap = this_.getRuleMap();
        String key = affiliateTag.toLowerCase(Locale.ROOT);
        ads_mobile_sdk.RuleGroup ruleGroup = (ads_mobile_sdk.RuleGroup) ruleMap.get(key);
        if (ruleGroup != null) {
            rules: for (ads_mobile_sdk.UrlRule rule : (Iterable<ads_mobile_sdk.UrlRule>) ruleGroup.getRules()) {
                List includePatterns = rule.getIncludePatterns();
                // A rule with no include patterns can never apply, so it is skipped.
                if (includePatterns instanceof Collection && includePatterns.isEmpty()) {
                    continue;
                }
                for (String includePattern : (List<String>) includePatterns) {
                    // Patterns are compiled again for every URL check; nothing is cached.
                    Pattern pattern = Pattern.compile(includePattern);
                    String lowerUrl = url.toLowerCase(Locale.ROOT);
                    if (pattern.matcher(lowerUrl).matches()) {
                        StringList excludePatterns = rule.getExcludePatterns();
                        if (!excludePatterns.isEmpty()) {
                            for (String excludePattern : (Iterable<String>) excludePatterns) {
                                Pattern exclude = Pattern.compile(excludePattern);
                                String lowerUrlForExclude = url.toLowerCase(Locale.ROOT);
                                if (exclude.matcher(lowerUrlForExclude).matches()) {
                                    // An excluded URL skips the whole rule.
                                    continue rules;
                                }
                            }
                        }
                        String target = rule.getRedirectTarget();
                        return target.toLowerCase(Locale.ROOT);
                    }
                }
            }
        }
        return "";
    }

    /**
     * Bit 1 of defaults swaps the caller's context for the empty one. The task is started at once
     * in DEFAULT mode and returned.
     */
    public static DeferredTask startDeferred(TaskScope scope, TaskContext context, SuspendBlock block, int defaults) {
        TaskContext newContext = ContextUtils.newContext(scope, (defaults & 1) != 0 ? EmptyTaskContext.INSTANCE : context);
        DeferredTask task = new DeferredTask(newContext, true);
        task.start(StartMode.DEFAULT, task, block);
        return task;
    }

    /**
     * Acts only when a controller is stored under the saved-state tag and not yet attached; the
     * lookup holds impl.lock. After attaching, any state other than INITIALIZED that compares
     * below STARTED defers runOnNextRecreation to a lifecycle observer. INITIALIZED and later
     * states run it now.
     */
    public static final void attachSavedStateController(ScopedModel model, StateRegistry registry, LifecycleSource lifecycle) {
        ScopedModelImpl impl = model.impl;
        AutoCloseable closeable;
        if (impl != null) {
            synchronized (impl.lock) {
                closeable = (AutoCloseable) impl.closeables.get("androidx.lifecycle.savedstate.vm.tag");
            }
        } else {
            closeable = null;
        }
        StateHandleController controller = (StateHandleController) closeable;
        if (controller != null && !controller.attached) {
            controller.attach(registry, lifecycle);
            LifecycleState state = ((LifecycleRegistryImpl) lifecycle).state;
            if (state != LifecycleState.INITIALIZED && state.compareTo(LifecycleState.STARTED) < 0) {
                // Wait until the lifecycle is started before scheduling recreation.
                lifecycle.addObserver(new LifecycleCallback(3, lifecycle, registry));
                return;
            }
            registry.runOnNextRecreation();
        }
    }

    /**
     * Processes exactly 10 elements, so both arrays need at least that many. The values are
     * handled as ints, so each stored long is the sign-extended low 32 bits of the chosen value.
     */
    public static void conditionalCopy(long[] target, long[] source, int flag) {
        // flag is 0 or 1; the mask selects source without branching.
        int mask = -flag;
        // mask is all ones for flag 1 and zero for flag 0. So v ^ ((v ^ s) & mask) yields s or v.
        // Example: v=5, s=9, flag 1 gives 5^12=9; flag 0 leaves 5.
        for (int index = 0; index < 10; index++) {
            long value = target[index];
            target[index] = (int) value ^ ((int) value ^ (int) source[index]) & mask;
        }
    }

    public static int getCronetApiLevel() {
        // Only the major version before the first dot counts. Example: "58.0.1" gives 58, below
        // 59, so getApiLevel is used. A non-numeric major part throws NumberFormatException.
        if (Integer.parseInt(ApiVersion.getCronetVersion().split("\\.")[0]) < 59) {
            return ApiVersion.getApiLevel();
        }
        return ApiVersion.getMaximumAvailableApiLevel();
    }

    public static boolean isFromSource(MotionEvent event, int source) {
        // Every bit in source must be set, so a mask of two source classes needs both.
        return (event.getSource() & source) == source;
    }

    /**
     * A LAZY start builds a LazyStandaloneTask; start is still called with the given mode.
     */
    public static final StandaloneTask launch(TaskScope scope, TaskContext context, StartMode start, SuspendBlock block) {
        TaskContext newContext = ContextUtils.newContext(scope, context);
        StandaloneTask task;
        if (start == StartMode.LAZY) {
            task = new LazyStandaloneTask(newContext, block);
        } else {
            task = new StandaloneTask(newContext, true);
        }
        task.start(start, task, block);
        return task;
    }

    public static StandaloneTask launchDefault(TaskScope scope, TaskContext context, StartMode start, SuspendBlock block, int defaults) {
        // defaults bit 1 forces the empty context and bit 2 forces DEFAULT start. Example:
        // defaults 3 applies both.
        return launch(scope, (defaults & 1) != 0 ? EmptyTaskContext.INSTANCE : context, (defaults & 2) != 0 ? StartMode.DEFAULT : start, block);
    }

    /**
     * 32 bytes is the smallest box: size, type and version/flags words (12), a 16-byte system ID
     * and a data-size word (4). The size field must equal the whole buffer length. Version 1
     * inserts a key-ID count and 16-byte key IDs before the data size. Any mismatch logs and
     * returns null. Example: a version-0 box with 8 data bytes is 40 bytes long.
     */
    public static PsshAtom parsePsshAtom(byte[] atom) {
        ByteReader reader = new ByteReader(atom);
        if (reader.limit < 32) {
            return null;
        }
        reader.setPosition(0);
        int bytesLeft = reader.bytesLeft();
        int atomSize = reader.readInt();
        if (atomSize != bytesLeft) {
            Logger.warn("PsshAtomUtil", "Advertised atom size (" + atomSize + ") does not match buffer size: " + bytesLeft);
            return null;
        }
        int atomType = reader.readInt();
        // 1886614376 is the "pssh" box type.
        if (atomType != 1886614376) {
            LogHelper.warnWithValue(atomType, "Atom type is not pssh: ", "PsshAtomUtil");
            return null;
        }
        int version = BoxUtil.parseVersion(reader.readInt());
        // Only versions 0 and 1 are accepted; only version 1 carries key IDs, so keyIds stays null
        // for version 0.
        if (version > 1) {
            LogHelper.warnWithValue(version, "Unsupported pssh version: ", "PsshAtomUtil");
            return null;
        }
        UUID systemId = new UUID(reader.readLong(), reader.readLong());
        UUID[] keyIds;
        if (version == 1) {
            int keyIdCount = reader.readUnsignedIntToInt();
            keyIds = new UUID[keyIdCount];
            for (int index = 0; index < keyIdCount; index++) {
                keyIds[index] = new UUID(reader.readLong(), reader.readLong());
            }
        } else {
            keyIds = null;
        }
        int dataSize = reader.readUnsignedIntToInt();
        int remaining = reader.bytesLeft();
        // The data must use up exactly the rest of the buffer; trailing or missing bytes reject
        // the box.
        if (dataSize != remaining) {
            Logger.warn("PsshAtomUtil", "Atom data size (" + dataSize + ") does not match the bytes left: " + remaining);
            return null;
        }
        byte[] data = new byte[dataSize];
        reader.readBytes(0, dataSize, data);
        return new PsshAtom(systemId, version, data, keyIds);
    }

    /**
     * One listener instance, sharing the done flag and the cancel source, is registered on both
     * inputs. The returned result belongs to a ResultSource built on that source's token, so it is
     * handed back before either input completes.
     */
    public static PendingResult firstCompleted(PendingResult first, PendingResult second) {
        CancelSource cancelSource = new CancelSource(16);
        ResultSource source = new ResultSource((CancelToken) cancelSource.token);
        AtomicBoolean done = new AtomicBoolean(false);
        FirstResultListener listener = new FirstResultListener(3, source, done, cancelSource);
        XNoteParser executor = Utils.sFuzzer;
        first.addCompleteListener(executor, listener);
        second.addCompleteListener(executor, listener);
        return source.result;
    }

    /**
     * Runs the block as a task on the calling thread and pumps an event loop until the task
     * completes. With no interceptor, the thread's current event loop joins the context. With an
     * interceptor, the thread-local loop is used, possibly null. The default dispatcher is added
     * whenever the folded context still has no interceptor.
     */
    public static final Object blockOn(TaskContext context, SuspendBlock block) {
        try {
            Thread thread = Thread.currentThread();
            InterceptorKey key = InterceptorKey.INSTANCE;
            Interceptor interceptor = (Interceptor) context.get(key);
            EmptyTaskContext empty = EmptyTaskContext.INSTANCE;
            TaskEventLoop eventLoop;
            TaskContext newContext;
            if (interceptor == null) {
                eventLoop = LocalEventLoop.currentEventLoop();
                newContext = ContextUtils.foldContexts(empty, context.plus(eventLoop), true);
                TaskDispatcher dispatcher = DispatcherHolder.DEFAULT;
                if (newContext != dispatcher && newContext.get(key) == null) {
                    newContext = newContext.plus(dispatcher);
                }
            } else {
                eventLoop = (TaskEventLoop) LocalEventLoop.threadLocal.get();
                newContext = ContextUtils.foldContexts(empty, context, true);
                TaskDispatcher dispatcher = DispatcherHolder.DEFAULT;
                if (newContext != dispatcher && newContext.get(key) == null) {
                    newContext = newContext.plus(dispatcher);
                }
            }
            BlockingTask task = new BlockingTask(newContext, thread, eventLoop);
            task.start(StartMode.DEFAULT, task, block);
            TaskEventLoop taskLoop = task.eventLoop;
            if (taskLoop != null) {
                int marker = TaskEventLoop.initMarker;
                // The loop's use count is raised for the blocking period and lowered in the
                // finally block, even on interrupt.
                taskLoop.incrementUseCount(false);
            }
            blocking: {
                try {
                    while (!Thread.interrupted()) {
                        // processNextEvent returns how long to park. Without a loop the thread
                        // parks for up to Long.MAX_VALUE until unparked.
                        long parkNanos = taskLoop != null ? taskLoop.processNextEvent() : Long.MAX_VALUE;
                        if (task.isCompleted()) {
                            break blocking;
                        }
                        LockSupport.parkNanos(task, parkNanos);
                    }
                    // On interrupt the task is cancelled with the same InterruptedException that
                    // is then thrown.
                    InterruptedException interrupted = new InterruptedException();
                    task.cancelTask(interrupted);
                    throw interrupted;
                } finally {
                    if (taskLoop != null) {
                        int marker = TaskEventLoop.initMarker;
                        taskLoop.decrementUseCount(false);
                    }
                }
            }
            // A completed task's state is either a FailedState, whose cause is rethrown, or the
            // result value itself.
            Object state = StateUtil.unbox(JobSupportBase.STATE_UPDATER.get(task));
            FailedState failed;
            if (state instanceof FailedState) {
                failed = (FailedState) state;
            } else {
                failed = null;
            }
            if (failed != null) {
                throw failed.cause;
            }
            return state;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Object blockOnDefault(SuspendBlock block) {
        return blockOn(EmptyTaskContext.INSTANCE, block);
    }

    /**
     * A SecurityException on read counts as absent, and the default is returned without a range
     * check. A non-numeric value, or one outside minValue..maxValue inclusive, throws
     * IllegalStateException. Example: with range 1..10, "0" and "abc" both throw.
     */
    public static final long readLongSystemProperty(String name, long defaultValue, long minValue, long maxValue) {
        int marker = SystemPropsMarker.initMarker;
        String value = null;
        try {
            value = System.getProperty(name);
        } catch (SecurityException e) {}
        if (value == null) {
            return defaultValue;
        }
        Long parsed = NumberParsing.toLongOrNull(value);
        if (parsed == null) {
            throw new IllegalStateException(("System property '" + name + "' has unrecognized value '" + value + "'")
                    .toString());
        }
        long longValue = parsed;
        if (minValue > longValue || longValue > maxValue) {
            throw new IllegalStateException(("System property '" + name + "' should be in range " + minValue + ".." + maxValue
                    + ", but is '" + longValue + "'").toString());
        }
        return longValue;
    }

    public static int readIntSystemProperty(int defaultValue, int defaults, String name) {
        // The range starts at 1. Its upper end is Integer.MAX_VALUE when bit 8 of defaults is set,
        // otherwise 2097150; note the parameter order differs from readLongSystemProperty.
        return (int) readLongSystemProperty(name, defaultValue, 1L, (defaults & 8) != 0 ? Integer.MAX_VALUE : 2097150);
    }

    public static int getActivityAnimationResource(Context context, int attribute) {
        // Reads one attribute from the platform Activity animation style; -1 means it is not
        // defined. The array is recycled before returning.
        TypedArray array = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{attribute});
        int resourceId = array.getResourceId(0, -1);
        array.recycle();
        return resourceId;
    }

    /**
     * Merges the given context into the continuation's, with plain plus when the fold reports
     * false and foldContexts otherwise, then checks it is still active. Three paths follow. The
     * same context runs the block in place. A different interceptor dispatches the block and may
     * suspend. The same interceptor runs it undispatched with thread context swapped in.
     */
    public static final Object switchContext(TaskContext context, SuspendBlock block, TaskContinuation continuation) {
        try {
            TaskContext oldContext = continuation.getContext();
            TaskContext newContext;
            if (!(Boolean) context.fold(Boolean.FALSE, new ContextFoldOp(2))) {
                newContext = oldContext.plus(context);
            } else {
                newContext = ContextUtils.foldContexts(oldContext, context, false);
            }
            ContextUtils.ensureActive(newContext);
            Object result;
            if (newContext == oldContext) {
                ScopedTask scoped = new ScopedTask(continuation, newContext);
                result = Undispatched.startOrReturn(scoped, scoped, block);
            } else {
                InterceptorKey key = InterceptorKey.INSTANCE;
                if (!Equality.areEqual(newContext.get(key), oldContext.get(key))) {
                    // A different interceptor: dispatch the block and suspend until it resumes.
                    BaseContinuationTask dispatched = new DispatchingTask(continuation, newContext);
                    try {
                        Dispatch.resumeCancellable(ContinuationUtil.intercepted(((SuspendLambdaBase) block).create(dispatched, dispatched)), UnitValue.INSTANCE);
                    } catch (Throwable e) {
                        dispatched.resumeWith(new FailureResult(e));
                        throw e;
                    }
                    // Decision 0 is undecided and 2 means the block already finished, so its state
                    // is returned or its cause thrown. A successful CAS from 0 to 1 marks
                    // suspension. Any other value is an illegal state.
                    AtomicIntegerFieldUpdater decision = DispatchingTask.DECISION_UPDATER;
                    do {
                        int current = decision.get(dispatched);
                        if (current != 0) {
                            if (current == 2) {
                                result = StateUtil.unbox(JobSupportBase.STATE_UPDATER.get(dispatched));
                                if (result instanceof FailedState) {
                                    throw ((FailedState) result).cause;
                                }
                                return result;
                            }
                            Fail.illegalState("Already suspended");
                            return null;
                        }
                    } while (!decision.compareAndSet(dispatched, 0, 1));
                    return SuspendMarker.COROUTINE_SUSPENDED;
                }
                UndispatchedTask undispatched = new UndispatchedTask(continuation, newContext);
                TaskContext taskContext = undispatched.taskContext;
                // The thread context is restored in finally, so a throwing block cannot leave it
                // replaced.
                Object previousState = ThreadContextUtil.update(taskContext, null);
                try {
                    result = Undispatched.startOrReturn(undispatched, undispatched, block);
                } finally {
                    ThreadContextUtil.restore(taskContext, previousState);
                }
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts from the char count and adds extra bytes. The leading ASCII run adds nothing. Each
     * char below 0x800 adds (127 - c) >>> 31, which is 1 for c ≥ 128 and 0 for ASCII. Each other
     * char adds 2. A valid surrogate pair adds 2 across its two chars, giving 4 bytes. Example:
     * "aé€" gives 3 + 1 + 2 = 6.
     */
    public static int encodedUtf8Length(String text) {
        int length = text.length();
        int index;
        for (index = 0; index < length && text.charAt(index) < '\u0080'; index++) {}
        int utf8Length = length;
        while (index < length) {
            char current = text.charAt(index);
            if (current < '\u0800') {
                utf8Length += 127 - current >>> 31;
                index++;
                continue;
            }
            int extra;
            // From the first char at or above 0x800 this inner loop takes over the rest of the
            // string; its total is added once and the outer loop breaks.
            try {
                int marker = Utf8Support.initMarker;
                int textLength = text.length();
                extra = 0;
                for (; index < textLength; index++) {
                    char next = text.charAt(index);
                    if (next < '\u0800') {
                        extra += 127 - next >>> 31;
                    } else {
                        extra += 2;
                        if (next >= '\ud800' && next <= '\udfff') {
                            // A lone or misordered surrogate makes codePointAt return a value
                            // below 65536. The count then falls back to actually encoding the
                            // string.
                            if (Character.codePointAt(text, index) < 65536) {
                                throw new UnpairedSurrogateException("Unpaired surrogate at index " + index + " of " + textLength);
                            }
                            index++;
                        }
                    }
                }
            } catch (UnpairedSurrogateException e) {
                return text.getBytes(StandardCharsets.UTF_8).length;
            }
            utf8Length += extra;
            break;
        }
        // A total below the char count only happens if the int wrapped. Adding 2^32 reports the
        // true count, e.g. -2147483648 becomes 2147483648.
        if (utf8Length >= length) {
            return utf8Length;
        }
        ArgChecks.failWithValue(utf8Length + 4294967296L, "UTF-8 length does not fit in int: ");
        return 0;
    }

    /**
     * Subclass hooks on future internals: the swap methods return the listener or waiter node
     * type, the put methods set a waiter's next node or thread, and the cas methods take an
     * expected and a new value and return a boolean.
     */
    public abstract FutureListenerNode swapListeners(FutureCore future);

    public abstract FutureWaiterNode swapWaiters(FutureCore future);

    public abstract void putNext(FutureWaiterNode waiter, FutureWaiterNode next);

    public abstract void putThread(FutureWaiterNode waiter, Thread thread);

    public abstract boolean casListeners(FutureCore future, FutureListenerNode expect, FutureListenerNode update);

    public abstract boolean casValue(FutureBase future, Object expect, Object update);

    public abstract boolean casWaiters(FutureBase future, FutureWaiterNode expect, FutureWaiterNode update);

    /**
     * T is inferred as RuntimeException at call sites, so checked throwables escape undeclared.
     * The return type only lets callers write throw sneakyThrow(x); the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

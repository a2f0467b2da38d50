/*
 * Combines several callback roles in one class. The constructor's variant number chooses what
 * forNumber and get return, and every variant outside the matched cases falls to an else branch.
 * The other members ignore variant. renderAdView places an ad layout in a sized container, using
 * the supplied dispatcher when called off the main thread. registerInnerItem files items into a
 * shared registry map under a class lock and then notifies a listener. The success and failure
 * callbacks handle async registration results: success does nothing, and failure is logged.
 */
package unnamed

import android.content.Context
import android.os.Looper

import ads_mobile_sdk.ck1
import ads_mobile_sdk.mt1
import ads_mobile_sdk.o53
import ads_mobile_sdk.s00
import ads_mobile_sdk.vf0
import ads_mobile_sdk.wo
import ads_mobile_sdk.wo2
import ads_mobile_sdk.z11
import ads_mobile_sdk.zz0

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

class ThreadAdapter(@JvmField val variant: Int) :
    EnumNumberLookup, SuccessListener, FailureListener, ComponentCreator, ValueSupplier {

    /**
     * For variant 3 only 0 maps to TAG_UNKNOWN, so forNumber(7) gives z11.UNRECOGNIZED. Other
     * variants use a lookup that returns null for unknown numbers, followed by a fallback
     * constant.
     */
    override fun forNumber(number: Int): Any {
        return when (variant) {
            3 -> {
                val tag: z11? = if (number != 0) null else z11.TAG_UNKNOWN
                tag ?: z11.UNRECOGNIZED
            }
            5 -> {
                val value = s00.a(number)
                value ?: s00.UNRECOGNIZED
            }
            8 -> {
                // Unknown numbers fall back to USER_POPULATION_UNSPECIFIED rather than an
                // UNRECOGNIZED constant.
                val population = wo2.a(number)
                population ?: wo2.USER_POPULATION_UNSPECIFIED
            }
            else -> {
                val value = mt1.a(number)
                value ?: mt1.UNRECOGNIZED
            }
        }
    }

    suspend fun renderAdView(ckAd: ck1): Any {
        // The dispatcher is fetched from the provider on each call and cast to CoroutineContext.
        val dispatcher = (zz0.a() as vf0).w.get() as CoroutineContext
        val container = if (Looper.getMainLooper() == Looper.myLooper()) {
            val size = ckAd.m()
            val layout = ckAd.n
            // The container takes its size from ckAd.m() and receives the ad layout as its child.
            o53(layout.context, size).also { it.addView(layout) }
        } else {//不在主线程中
            withContext(dispatcher) {
                val size = ckAd.m()
                val layout = ckAd.n
                o53(layout.context, size).also { it.addView(layout) }
            }
        }
        // The result wraps both the ad and its new container.
        return RenderResult(wo(ckAd, container))
    }

    fun registerInnerItem(
        context: Context,
        itemData: ItemSource?,
        item: InnerItem
    ) {
        // Locking on the class object stops two concurrent registrations for the same key from
        // each creating a registry.
        synchronized(ItemRegistries::class.java) {
            // A null itemData skips registration, but the listener below is still notified.
            itemData?.let { data ->
                val registryId = data.sourceKey()
                val registry = ItemRegistries.registries[registryId] as ItemRegistry?
                val registryDispatcher = if (registry == null) {
                    ItemRegistry(data).also { newRegistry ->
                        ItemRegistries.registries[data.sourceKey()] = newRegistry
                        data.sourceName()
                        data.sourceKey()
                    }
                } else {
                    registry
                }
                // The item goes into either the existing registry or the one just created for this
                // key.
                registryDispatcher.addItem(item)
                data.sourceName()
                data.sourceKey()
            }
        }
        // Notification happens outside the lock on every call. The cast requires the listener to
        // be a DefaultRegistryListener.
        RegistryState.listener?.let { listener ->
            (listener as DefaultRegistryListener).onRegistered()
        }
    }

    override fun onSuccess(result: Any?) {
        // Nothing to do on success.
    }

    /**
     * Component creation is delegated to the Firebase analytics connector registrar.
     */
    override fun create(container: DependencyContainer): Any {
        return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(container)
    }

    /**
     * Variants 16 to 28 each touch a supplier and then read one static flag. Variants 20 and 21
     * read two different SessionFlags values. Any other variant reads SyncFlags.enabled.
     */
    override fun get(): Any {
        return when (variant) {
            16 -> {
                ClientFlagsSupplier.instance.supplier.value as ClientFlags
                ClientFlags.enabled.read() as Boolean
            }
            17 -> {
                LimitFlagsSupplier.instance.get()
                (LimitFlags.limit.read() as Long).toInt()
            }
            18 -> {
                ServiceFlagsSupplier.instance.supplier.value as ServiceFlags
                ServiceFlags.enabled.read() as Boolean
            }
            19 -> {
                UploadFlagsSupplier.instance.supplier.value as UploadFlags
                UploadFlags.enabled.read() as Boolean
            }
            20 -> {
                SessionFlagsSupplier.instance.supplier.value as SessionFlags
                SessionFlags.enabled.read() as Boolean
            }
            21 -> {
                SessionFlagsSupplier.instance.supplier.value as SessionFlags
                SessionFlags.extendedEnabled.read() as Boolean
            }
            22 -> {
                StorageFlagsSupplier.instance.supplier.value as StorageFlags
                StorageFlags.enabled.read() as Boolean
            }
            23 -> {
                NetworkFlagsSupplier.instance.get()
                NetworkFlags.batchingEnabled.read() as Boolean
            }
            24 -> {
                NetworkFlagsSupplier.instance.get()
                NetworkFlags.cachingEnabled.read() as Boolean
            }
            25 -> {
                NetworkFlagsSupplier.instance.get()
                NetworkFlags.retryEnabled.read() as Boolean
            }
            26 -> {
                NetworkFlagsSupplier.instance.get()
                NetworkFlags.compressionEnabled.read() as Boolean
            }
            27 -> {
                NetworkFlagsSupplier.instance.get()
                NetworkFlags.enabled.read() as Boolean
            }
            28 -> {
                AttributionFlagsSupplier.instance.supplier.value as AttributionFlags
                AttributionFlags.enabled.read() as Boolean
            }
            else -> {
                SyncFlagsSupplier.instance.get()
                SyncFlags.enabled.read() as Boolean
            }
        }
    }

    override fun onFailure(e: Throwable) {
        // Failures are only logged, never rethrown.
        SdkLog.logThrowable("RegisterSourceAsync failure", e)
    }

    companion object {
        /**
         * Returns false on threads without a looper, because myLooper is then null.
         */
        @JvmStatic
        fun isMainThread(): Boolean {
            return Looper.myLooper() == Looper.getMainLooper()
        }
    }
}

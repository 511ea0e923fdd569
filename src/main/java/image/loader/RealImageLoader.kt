/*
 * Loads images through a registry of data mappers, cache keyers, fetchers and a bitmap decoder.
 * The init block builds that registry, then appends an EngineInterceptor as the last interceptor.
 * executeRequest creates a delegate tied to the target's lifecycle and the calling job, and fills
 * in defaults. It then rejects null data and may wait for the lifecycle to start. Next it shows a
 * placeholder taken from the memory cache or resolved from the request, runs the interceptor chain
 * on the request's dispatcher, and reports the result to the target. The companion helpers use a
 * transition when the target supports one.
 */
package image.loader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import app.cache.key.FileCacheKey
import app.cache.key.UriCacheKey
import app.drawable.DrawableListener
import coil.request.BaseRequestDelegate
import coil.request.NullRequestDataException
import coil.request.ViewTargetRequestDelegate
import coil.target.GenericViewTarget
import decode.BitmapDecoderFactory
import fetch.FetcherFactory
import fetch.HttpUriFetcherFactory
import http.Url
import imagerequest.ErrorResult
import imagerequest.ImageRequest
import imagerequest.ImageResult
import imagerequest.NullRequestData
import imagerequest.RequestDefaults
import imagerequest.SuccessResult
import intercept.EngineInterceptor
import intercept.RealInterceptorChain
import lifecycles.awaitStarted
import map.DataMapper
import memory.MemoryCache
import service.RequestService
import transition.NoneTransition
import transition.TransitionTarget
import utils.ImageLoaderOptions
import utils.SystemCallbacks
import utils.resolveDrawable
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.withContext

internal class RealImageLoader(
    context: Context,
    val componentsFactory: RequestDefaults,
    val memoryCache: Lazy<MemoryCache?>,
    callFactory: Lazy<*>,
    diskCache: Lazy<*>,
    val registry: Registry,
    components: ComponentRegistry,
    options: ImageLoaderOptions,
) : ImageLoader {

    /**
     * SupervisorJob keeps one failed child from cancelling its siblings, and Main.immediate skips
     * re-dispatch when the caller is already on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate + RealImageLoaderScopeElement(this))
    val requestService: RequestService
    val components: ComponentRegistry
    val interceptors: List<*>
    private val isShutdown: AtomicBoolean

    init {
        // systemCallbacks is built first because RequestService takes it; the same object is
        // registered with the context at the end of init.
        val systemCallbacks = SystemCallbacks(this, context, options.networkObserverEnabled)
        requestService = RequestService(this, systemCallbacks)

        val builder = ComponentBuilder(components)

        builder.add(DataMapper(2), Url::class.java)
        builder.add(DataMapper(5), String::class.java)
        builder.add(DataMapper(1), Uri::class.java)
        builder.add(DataMapper(4), Uri::class.java)
        // The boxed Integer class is used because request data reaches the registry as an object,
        // so a resource id is a java.lang.Integer at runtime, not a primitive int.
        builder.add(DataMapper(3), Int::class.javaObjectType)
        builder.add(DataMapper(0), ByteArray::class.java)

        builder.keyers.add(Pair(UriCacheKey(), Uri::class.java))
        builder.keyers.add(Pair(FileCacheKey(options.addLastModifiedToFileCacheKey), File::class.java))

        // The disk cache and call factory stay Lazy here, so neither is created while the loader
        // is being built.
        builder.addFetcher(HttpUriFetcherFactory(diskCache, callFactory, options.respectCacheHeaders), Uri::class.java)
        builder.addFetcher(FetcherFactory(5), File::class.java)
        builder.addFetcher(FetcherFactory(0), Uri::class.java)
        builder.addFetcher(FetcherFactory(3), Uri::class.java)
        builder.addFetcher(FetcherFactory(6), Uri::class.java)
        builder.addFetcher(FetcherFactory(4), Drawable::class.java)
        builder.addFetcher(FetcherFactory(1), Bitmap::class.java)
        builder.addFetcher(FetcherFactory(2), ByteBuffer::class.java)

        builder.decoders.add(BitmapDecoderFactory(options.bitmapFactoryMaxParallelism, options.bitmapFactoryExifOrientationPolicy))

        this.components = builder.build()

        // Appending after the registry's interceptors makes EngineInterceptor the last in the
        // list; the chain in executeRequest starts at index 0.
        interceptors = this.components.interceptors + EngineInterceptor(this, requestService)

        isShutdown = AtomicBoolean(false)

        // Registering the callbacks lets systemCallbacks receive Android configuration and memory
        // callbacks for as long as the context holds them.
        context.registerComponentCallbacks(systemCallbacks)
    }


    /**
     * coroutineContext.job throws if the calling context has no Job, so this must be called from a
     * coroutine with one. A type of 0 also waits for the lifecycle.
     */
    suspend fun executeRequest(request: ImageRequest, type: Int): ImageResult {
        val job = coroutineContext.job
        val targetLifecycle = request.lifecycle
        // View targets get a delegate that is also given the target and the loader. Every other
        // target, including none, gets a delegate with just the lifecycle and the job.
        val requestDelegate = if (request.target is GenericViewTarget<*>) {
            ViewTargetRequestDelegate(
                requestService.imageLoader,
                request,
                request.target as GenericViewTarget<*>,
                targetLifecycle,
                job
            )
        } else {
            BaseRequestDelegate(targetLifecycle, job)
        }
        requestDelegate.assertActive()

        // The copied request takes this loader's defaults and a resolvedScale of 0; the original
        // request is left as passed.
        val propertySaver = request.newBuilder()

        propertySaver.defaults = componentsFactory
        propertySaver.resolvedScale = 0

        val propertySaver2 = propertySaver.build()
        val scale = EventListener.NONE

        try {
            // The null-data check sits inside try, so it ends in an ErrorResult sent to the
            // target, and the finally block still completes the delegate.
            when (propertySaver2.data) {
                NullRequestData -> {
                    throw NullRequestDataException()
                }

                else -> {}
            }
            requestDelegate.start()
            // type 0 waits until the lifecycle has started
            if (type == 0) {
                propertySaver2.lifecycle.awaitStarted()
            }

            // a placeholder bitmap from the memory cache, checked in the strong cache first
            val cache = memoryCache.value
            val placeholderBitmap = if (cache != null) {
                val key = propertySaver2.placeholderMemoryCacheKey
                // A request without a placeholder key skips both caches; the weak cache is only
                // checked when the strong one misses.
                val cached = if (key != null) {
                    cache.strongMemoryCache.get(key) ?: cache.weakMemoryCache.get(key)
                } else {
                    null
                }
                cached?.bitmap
            } else {
                null
            }
            // With a cache hit, the cached bitmap is wrapped using the request context's
            // resources. Otherwise the placeholder is resolved from the request's drawable, its
            // resource id and the default placeholder.
            val placeholder = if (placeholderBitmap != null) {
                BitmapDrawable(propertySaver2.context.resources, placeholderBitmap)
            } else {
                resolveDrawable(
                    propertySaver2,
                    propertySaver2.placeholderDrawable,
                    propertySaver2.placeholderResId,
                    propertySaver2.defaults.placeholder
                )
            }
            // A request without a target shows no placeholder, and the notify helpers also do
            // nothing for it.
            propertySaver2.target?.onStart(placeholder)

            val size = propertySaver2.sizeResolver.size()

            // The last argument tells the chain whether a cached placeholder bitmap was found.
            val result = withContext(propertySaver2.interceptorDispatcher) {
                RealInterceptorChain(
                    propertySaver2,
                    interceptors,
                    0,
                    propertySaver2,
                    size,
                    scale,
                    placeholderBitmap != null
                ).proceed(propertySaver2)
            }
            when (result) {
                is SuccessResult -> notifySuccess(result, propertySaver2.target, scale)
                is ErrorResult -> notifyError(result, propertySaver2.target, scale)
            }
            return result
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine stops, rather than turning it into an
            // ErrorResult.
            if (throwable is CancellationException) {
                throw throwable
            }
            val result = requestService.errorResult(propertySaver2, throwable)
            notifyError(result, propertySaver2.target, scale)
            return result
        } finally {
            // Runs on success, error and cancellation alike, so the delegate is always completed.
            requestDelegate.complete()
        }
    }

    companion object {

        /**
         * A target that is not a TransitionTarget gets onError directly. A TransitionTarget gets
         * the transition built by the request's factory, and a NoneTransition falls back to the
         * direct onError call.
         */
        fun notifyError(result: ErrorResult, target: DrawableListener?, scale: EventListener) {
            val request = result.request
            if (target !is TransitionTarget) {
                target?.onError(result.drawable)
            } else {
                when (val lListener = request.transitionFactory.create(target, result)) {
                    is NoneTransition -> target.onError(result.drawable)
                    else -> lListener.transition()
                }
            }
        }

        /**
         * Same dispatch as notifyError, but it calls onSuccess with the loaded drawable.
         */
        fun notifySuccess(result: SuccessResult, target: DrawableListener?, scale: EventListener) {
            val request = result.request
            if (target !is TransitionTarget) {
                target?.onSuccess(result.drawable)
            } else {
                when (val lListener = request.transitionFactory.create(target, result)) {
                    is NoneTransition -> target.onSuccess(result.drawable)
                    else -> lListener.transition()
                }
            }
        }
    }
}

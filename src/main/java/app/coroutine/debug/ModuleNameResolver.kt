package app.coroutine.debug

import java.lang.reflect.Method
import kotlin.coroutines.jvm.internal.CoroutineStackFrame as BaseContinuationImpl

/**
 * Resolves the module name of a continuation's class via reflection.
 * Fails silently if the Java 9+ Module API is not supported.
 */
internal object ModuleNameResolver {
    /**
     * Filled on the first lookup, with either the real methods or FALLBACK. It is not
     * synchronized, so concurrent first calls may each load it.
     */
    private var cachedMethods: ReflectionMethods? = null

    private class ReflectionMethods(val getModuleMethod: Method?, val getDescriptorMethod: Method?, val getNameMethod: Method?)

    private val FALLBACK = ReflectionMethods(null, null, null)

    @JvmStatic
    private fun loadReflectionMethods(impl: BaseContinuationImpl): ReflectionMethods {
        return try {
            val getModuleMethod = Class::class.java.getDeclaredMethod("getModule")
            val moduleClass = impl.javaClass.classLoader.loadClass("java.lang.Module")
            val getDescriptorMethod = moduleClass.getDeclaredMethod("getDescriptor")
            val descriptorClass = impl.javaClass.classLoader.loadClass("java.lang.module.ModuleDescriptor")
            val getNameMethod = descriptorClass.getDeclaredMethod("name")
            ReflectionMethods(
                getModuleMethod, getDescriptorMethod, getNameMethod
            ).also {
                cachedMethods = it
            }
        } catch (e: Exception) {
            // Java 9+ is not available on this device
            FALLBACK.also {
                cachedMethods = it
            }
        }
    }

    internal fun getModuleName(continuation: BaseContinuationImpl): String? {
        val reflectionMethods = cachedMethods ?: loadReflectionMethods(continuation)
        // Fast path if the device does not support Java 9
        if (reflectionMethods === FALLBACK) return null

        // Class.getModule, then Module.getDescriptor, then ModuleDescriptor.name. A null at any
        // step, such as an unnamed module with no descriptor, yields null.
        return reflectionMethods.getModuleMethod?.invoke(continuation.javaClass)
            ?.let { reflectionMethods.getDescriptorMethod?.invoke(it) }
            ?.let { reflectionMethods.getNameMethod?.invoke(it) } as? String
    }
}

/*
 * Builds a StackTraceElement for a suspended coroutine frame. It combines the frame class's
 * DebugMetadata annotation, the label field read by reflection and an optional module-name prefix.
 * getStackTraceElement calls the other readers and returns null when there is no metadata or its
 * version is below 1.
 */
package app.coroutine.debug

import kotlin.coroutines.jvm.internal.CoroutineStackFrame as BaseContinuationImpl

internal object DebugMetadataReader {
    @JvmStatic
    fun getDebugMetadata(impl: BaseContinuationImpl) = impl::class.java.getAnnotation(DebugMetadata::class.java)

    @JvmStatic
    fun getCoroutineLabel(impl: BaseContinuationImpl): Int {
        val field = try {
            impl::class.java.getDeclaredField("label").apply { isAccessible = true }
        } catch (e: Exception) {
            return -1
        }

        val value = try {
            (field[impl] as Int)
        } catch (e: Exception) {
            0
        }
        // The stored label is shifted down by one before use, so a label of 3 selects
        // lineNumbers[2]. If the field is missing the result is -1, and if reading it fails the
        // result is 0 - 1 = -1; either way the line number becomes -1.
        return value - 1
    }

    @JvmStatic
    fun getStackTraceElement(impl: BaseContinuationImpl): StackTraceElement? {
        val meta = getDebugMetadata(impl) ?: return null
        val version = meta.version
        if (version < 1) {
            return null
        }
        val label = getCoroutineLabel(impl)
        //是否存在行号
        val lineNumber = if (label < 0) {
            -1
        } else {
            meta.lineNumbers.get(label)
        }

        val moduleName = ModuleNameResolver.getModuleName(impl)
        //带模块名称，比普通类全限定名稍复杂
        val classSourceName = if (moduleName == null) {
            meta.className
        } else {
            "$moduleName/${meta.className}"
        }
        val methodName = meta.methodName
        val fileName = meta.fileName
        return StackTraceElement(classSourceName, methodName, fileName, lineNumber)
    }
}

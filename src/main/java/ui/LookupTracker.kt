package ui

import kotlin.reflect.jvm.internal.impl.incremental.components.Position
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

/**
 * 接口用于跟踪查找操作。实现此接口的类可以记录查找的文件路径、位置、作用域信息、作用域种类
 * 以及查找的名称。
 */
interface LookupTracker {


    /**
     * 返回是否启用了查找跟踪的标志。
     */
    fun isTrackingEnabled(): Boolean

    /**
     * 记录一次查找操作的方法
     *
     * @param filePath 查找所在的文件路径。
     * @param position 查找在文件中的位置。
     * @param scopeFqName 作用域的完全限定名称。
     * @param scopeKind 查找的作用域种类。
     * @param name 查找的名称。
     */
    fun record(
        filePath: String,
        position: Position,
        scopeFqName: String,
        scopeKind: ScopeKind,
        name: String
    )

    /**
     * 不执行任何操作的查找跟踪器实现。
     */
    object DO_NOTHING : LookupTracker {
        // DO_NOTHING always returns false from isTrackingEnabled() and ignores every record() call.
        // It fills a LookupTracker slot without recording anything.
        override fun isTrackingEnabled(): Boolean {
            return false // 表示不启用查找跟踪
        }

        override fun record(
            filePath: String,
            position: Position,
            scopeFqName: String,
            scopeKind: ScopeKind,
            name: String
        ) {
            // 不执行任何操作
        }
    }
}

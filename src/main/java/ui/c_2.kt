package ui

import kotlin.reflect.jvm.internal.impl.incremental.components.Position
import kotlin.reflect.jvm.internal.impl.incremental.components.ScopeKind

/**
 * 接口用于跟踪查找操作。实现此接口的类可以记录查找的文件路径、位置、作用域信息、作用域种类
 * 以及查找的名称。
 */
interface c_2 {


    /**
     * 返回是否启用了查找跟踪的标志。
     */
    fun a(): Boolean

    /**
     * 记录一次查找操作的方法
     *
     * @param filePath 查找所在的文件路径。
     * @param position 查找在文件中的位置。
     * @param scopeFqName 作用域的完全限定名称。
     * @param scopeKind 查找的作用域种类。
     * @param name 查找的名称。
     */
    fun b(
        filePath: String,
        position: Position,
        scopeFqName: String,
        scopeKind: ScopeKind,
        name: String
    )

    /**
     * 不执行任何操作的查找跟踪器实现。
     */
    object a_2 : c_2 {
        // a_2 always returns false from a() and ignores every b() call. It fills a c_2 slot
        // without recording anything.
        override fun a(): Boolean {
            return false // 表示不启用查找跟踪
        }

        override fun b(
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

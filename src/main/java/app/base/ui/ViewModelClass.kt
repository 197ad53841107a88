package app.base.ui

import java.lang.reflect.ParameterizedType

// 获取 泛型类
fun <VM> getVmClazz(owner: Any): Class<VM> {
    // This throws unless owner's direct superclass is parameterized, and the first type argument
    // must be a plain class.
    val vmType = (owner.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]
    return vmType as Class<VM>
}

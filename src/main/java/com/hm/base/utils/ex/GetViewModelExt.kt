/*
 * Reads the owner's first superclass type argument as its view-model class.
 */
package com.hm.base.utils.ex

import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
fun <VM> getVmClazz(owner: Any): Class<VM> {
    return (owner.javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VM>
}

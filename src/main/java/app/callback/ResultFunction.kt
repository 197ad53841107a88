/*
 * Declares a generic function interface that also extends FunctionBase.
 */
package app.callback

@SinceKotlin("1.3")
interface ResultFunction<R> : Function<R>, kotlin.jvm.internal.FunctionBase<R>

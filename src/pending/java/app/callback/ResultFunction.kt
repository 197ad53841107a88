package app.callback

/**
 * Merges both supertypes under one name and adds no members.
 */
@kotlin.i0
interface ResultFunction<R> : kotlin.s<R>, kotlin.jvm.internal.r<R>

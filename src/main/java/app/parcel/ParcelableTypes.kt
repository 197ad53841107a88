/*
 * Source-only annotation on a class, naming a type with its Parceler.
 */
package app.parcel

@Repeatable
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS)
annotation class ParcelableTypes<T, P : kotlinx.parcelize.Parceler<in T>>

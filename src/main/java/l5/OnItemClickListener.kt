package l5

/** Click on an adapter item carrying its data. */
abstract class OnItemClickListener<T> {
    abstract fun onItemClick(t: T?)
}

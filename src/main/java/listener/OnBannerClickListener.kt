package listener

/** Told which banner page was tapped. */
fun interface OnBannerClickListener<T> {
    fun OnBannerClick(data: T, position: Int)
}

package unit

/**
 * A 2D vector holding horizontal and vertical velocity, as pixels per second
 *
 * x 存放在高32位，y 存放在低32位
 */
@JvmInline
value class Velocity(private val packedValue: Long) {
    /**
     * 速度矢量的x分量（以每秒像素为单位）
     * Horizontal component of a velocity vector in pixels per second.
     */
    val x: Float get() = Float.fromBits((packedValue shr 32).toInt())

    /**
     * 速度矢量的y分量（以每秒像素为单位）
     * Vertical component of a velocity vector in pixels per second.
     */
    val y: Float get() = Float.fromBits((packedValue and 0xffffffffL).toInt())


    /**
     * y's bits are masked because toLong sign-extends. For example, -1f (0xBF800000) would become
     * 0xFFFFFFFFBF800000 and overwrite x in the high half.
     */
    fun copy(x: Float = this.x, y: Float = this.y): Velocity =
        Velocity((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))

    /**
     * Each result component is repacked with the same layout as copy: x high, y low.
     */
    operator fun minus(other: Velocity): Velocity {
        val vx = x - other.x
        val vy = y - other.y
        return Velocity((vx.toRawBits().toLong() shl 32) or (vy.toRawBits().toLong() and 0xffffffffL))
    }

    operator fun plus(other: Velocity): Velocity {
        val vx = x + other.x
        val vy = y + other.y
        return Velocity((vx.toRawBits().toLong() shl 32) or (vy.toRawBits().toLong() and 0xffffffffL))
    }

    /**
     * Both components scale by the same factor, and NaN or infinity follow IEEE float rules.
     */
    operator fun times(other: Float): Velocity {
        val vx = x * other
        val vy = y * other
        return Velocity((vx.toRawBits().toLong() shl 32) or (vy.toRawBits().toLong() and 0xffffffffL))
    }


    companion object{
        /**
         * 值为（0，0）的速度
         */
        val zero: Velocity = Velocity(0L)
    }


    override fun toString() = "($x, $y) px/sec"
}

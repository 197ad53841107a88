package unit

/**
 * TextUnit value in sp or em or Unspecified.
 * 文本的测量单位：sp、em 或未指定；
 */
@JvmInline
value class TextUnit
/**
 * @param packedValue 单元类型 + 单元值（类型位于第32位起的高位，低32位为浮点值的位）
 *
 */
(@PublishedApi internal val packedValue: Long){

    companion object{
        // 按类型位索引：0 未指定，1 Sp，2 Em
        private val types: Array<TextUnitType> = arrayOf(
            TextUnitType.Unspecified,
            TextUnitType.Sp,
            TextUnitType.Em
        )

        /**
         * Type bits are zero and the value is NaN.
         */
        val Unspecified: TextUnit = pack(0L, Float.NaN)
    }

    /**
     * @return 类型所在的位
     */
    fun typeMask(): Long = packedValue and 0xff00000000L

    fun getType(): TextUnitType {
        // Shifting the type bits down gives the index into types: 1 shl 32 becomes 1 (Sp) and 2
        // shl 32 becomes 2 (Em). Any higher type value throws an index exception.
        return types[(typeMask() ushr 32).toInt()]
    }

    fun getFloatValue(): Float = Float.fromBits((packedValue and 0xffffffffL).toInt())

    // 8589934592 is 2 shl 32, the Em type bits, which is the same value as TextUnitType.Em.
    fun isEm() : Boolean = typeMask() == 8589934592L

    override fun toString(): String {
        return when(getType()){
            TextUnitType.Unspecified ->"Unspecified"
            TextUnitType.Sp ->"${getFloatValue()}.sp"
            TextUnitType.Em ->"${getFloatValue()}.em"
            else -> "Invalid"
        }
    }

}

/** Packs a unit type (the high bits) and a float value (the low 32 bits) into a TextUnit. */
internal fun pack(unitType: Long, v: Float): TextUnit =
    TextUnit(unitType or (v.toBits().toLong() and 0xFFFF_FFFFL))

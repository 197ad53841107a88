/*
 * Wraps the type bits of a TextUnit; shifting a value right by 32 gives 0, 1 or 2, the index
 * TextUnit.getType uses into its types array.
 */
package unit

/** 文本单位类型：未指定、Sp 或 Em；值为 TextUnit 中的类型位
 *
 */
@JvmInline
value class TextUnitType(@PublishedApi internal val packedValue: Long){
    companion object{
        /**TextUnitType的未指定值
         */
        val Unspecified: TextUnitType = TextUnitType(0L)

        /**TextUnitType的Sp值
         */
        val Sp: TextUnitType = TextUnitType(4294967296L)

        /**TextUnitType的Em值
         */
        val Em: TextUnitType = TextUnitType(8589934592L)


    }

    /**
     * Any packed value other than the three constants prints as Invalid.
     */
    override fun toString(): String {
        return when(this){
            Unspecified -> "Unspecified"
            Sp -> "Sp"
            Em -> "Em"
            else -> "Invalid"
        }
    }
}

/*
 * Provides static-style integer helpers: an identity function, an equality check, and twelve
 * ordinal getters that each return the matching value from IntConstantValues.
 */
package app.intconst

/**
 * 整数常量
 */
abstract class IntConstants {
    companion object {
        @JvmStatic
        fun identity(value: Int): Int {
            return value
        }

        @JvmStatic
        fun isEqual(value: Int, other: Int): Boolean {
            return value == other
        }

        /**
         * Each ordinal getter forwards to the same-named IntConstantValues getter, with no caching
         * or checks.
         */
        fun getFirstValue(): Int {
            return IntConstantValues.getFirstValue()
        }

        fun getSecondValue(): Int {
            return IntConstantValues.getSecondValue()
        }

        fun getThirdValue(): Int {
            return IntConstantValues.getThirdValue()
        }

        fun getFourthValue(): Int {
            return IntConstantValues.getFourthValue()
        }

        fun getFifthValue(): Int {
            return IntConstantValues.getFifthValue()
        }

        fun getSixthValue(): Int {
            return IntConstantValues.getSixthValue()
        }

        fun getSeventhValue(): Int {
            return IntConstantValues.getSeventhValue()
        }

        fun getEighthValue(): Int {
            return IntConstantValues.getEighthValue()
        }

        fun getNinthValue(): Int {
            return IntConstantValues.getNinthValue()
        }

        fun getTenthValue(): Int {
            return IntConstantValues.getTenthValue()
        }

        fun getEleventhValue(): Int {
            return IntConstantValues.getEleventhValue()
        }

        fun getTwelfthValue(): Int {
            return IntConstantValues.getTwelfthValue()
        }
    }
}

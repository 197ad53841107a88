/*
 * Fixed static getters that return the integers 1 through 12, one method per value, with no state.
 */
package app.intconst;

/** The ordinal numbers one to twelve. */
public final class IntConstantValues {

    /**
     * The private constructor leaves only the static getters in use.
     */
    private IntConstantValues() {
    }

    public static int getFirstValue() {
        return 1;
    }

    public static int getSecondValue() {
        return 2;
    }

    public static int getThirdValue() {
        return 3;
    }

    public static int getFourthValue() {
        return 4;
    }

    public static int getFifthValue() {
        return 5;
    }

    public static int getSixthValue() {
        return 6;
    }

    public static int getSeventhValue() {
        return 7;
    }

    public static int getEighthValue() {
        return 8;
    }

    public static int getNinthValue() {
        return 9;
    }

    public static int getTenthValue() {
        return 10;
    }

    public static int getEleventhValue() {
        return 11;
    }

    /**
     * The highest value is 12; there is no getter for zero or for anything above twelve.
     */
    public static int getTwelfthValue() {
        return 12;
    }
}

/*
 * Static lookup table, built once when the class loads.
 */
package app.dialog;

public abstract class InputErrorMapping {
    // Maps result ordinals to the cases in InputValidator.getErrorMessage.
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Any ordinal past 2 keeps the array default of 0, which getErrorMessage sends to its
        // throwing default branch.
        int[] mapping = new int[InputCheckResult.values().length];
        mapping[0] = 1;
        mapping[1] = 2;
        mapping[2] = 3;
        $EnumSwitchMapping$0 = mapping;
    }
}

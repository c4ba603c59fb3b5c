/*
 * Checks entered text and maps the result to an optional string resource id for the error message.
 */
package app.dialog;

import com.welronix.dmg.R;

import java.util.regex.Pattern;

public abstract class InputValidator {
    public static final Pattern NEWLINE_PATTERN = Pattern.compile("\\n{2,}");

    /**
     * Through the InputErrorMapping table, ordinal 0 yields null, meaning no message. Ordinals 1
     * and 2 yield the empty-input and illegal-input texts.
     */
    public static Integer getErrorMessage(InputCheckResult inputCheckResult) {
        switch (InputErrorMapping.$EnumSwitchMapping$0[inputCheckResult.ordinal()]) {
            case 1:
                return null;
            case 2:
                return Integer.valueOf(R.string.input_content_empty);
            case 3:
                return Integer.valueOf(R.string.input_content_illegal);
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public static InputCheckResult validate(String str) {
        if (str.trim().length() == 0) {
            return InputCheckResult.EMPTY;
        }
        // CRLF is folded first so that it counts as one line break. Folding lone '\r' first would
        // turn "\r\n" into "\n\n" and reject a single break. For example, "a\r\rb" becomes
        // "a\n\nb" and is flagged.
        String normalized = str.replace("\r\n", "\n").replace('\r', '\n');
        boolean matches = NEWLINE_PATTERN.matcher(normalized).find();
        if (matches) {
            return InputCheckResult.ILLEGAL_NEWLINE;
        }
        return InputCheckResult.OK;
    }
}

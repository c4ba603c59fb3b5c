/* The outcome of InputValidator.validate; the order is the one InputErrorMapping indexes. */
package app.dialog;

public enum InputCheckResult { OK, EMPTY, ILLEGAL_NEWLINE }

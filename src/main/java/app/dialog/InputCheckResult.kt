package app.dialog

/** What InputValidator.validate found in a text input; the order is the one InputErrorMapping maps. */
enum class InputCheckResult { OK, EMPTY, ILLEGAL_NEWLINE }

package app.login

/** The login screen's three forms, in the order the mode switch cycles them. */
enum class LoginMode { REGISTER, PWD, CODE }

package app.contacts

/** The two tabs of the contacts screen. */
enum class ContactsTab { APPLY, FRIENDS }

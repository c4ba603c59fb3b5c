package app.contacts

/** A row of the contacts list: an [Apply] (friend request) or a [Friend]. */
abstract class ContactListItem

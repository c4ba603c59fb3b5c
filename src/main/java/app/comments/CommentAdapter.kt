package app.comments

/** A dynamic's comment list; onItemClick gets the user id of the comment tapped. */
class CommentAdapter(val onItemClick: (String) -> Unit)

/* One photo of an album being published: already on the server (NetworkAlbumItem) or still local bytes (LocalAlbumItem). */
package app.luck

sealed class AlbumItem

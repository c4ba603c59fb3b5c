package com.bumptech.glide.load.data

import android.content.ContentResolver
import android.net.Uri

/** Fetches a content Uri: kind 0 as an AssetFileDescriptor, 1 as a ParcelFileDescriptor, any other as an InputStream. */
@Suppress("UNCHECKED_CAST")
class a_2(uri: Uri, resolver: ContentResolver, kind: Int) : DataFetcher<Any> by (when (kind) {
    0 -> AssetFileDescriptorLocalUriFetcher(resolver, uri)
    1 -> FileDescriptorLocalUriFetcher(resolver, uri)
    else -> StreamLocalUriFetcher(resolver, uri)
}) as DataFetcher<Any>

package com.bumptech.glide.load.data

import android.content.res.AssetManager

/** Fetches an asset by path: kind 0 as an AssetFileDescriptor, any other kind as an InputStream. */
@Suppress("UNCHECKED_CAST")
class k_2(assets: AssetManager, path: String?, kind: Int) : DataFetcher<Any> by (
    if (kind == 0) FileDescriptorAssetPathFetcher(assets, path) else StreamAssetPathFetcher(assets, path)) as DataFetcher<Any>

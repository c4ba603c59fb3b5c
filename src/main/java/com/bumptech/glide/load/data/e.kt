package com.bumptech.glide.load.data

/** Glide's data fetcher under its shrunk name. */
typealias e = DataFetcher<*>

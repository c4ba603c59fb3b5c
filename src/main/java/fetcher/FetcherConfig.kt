package fetcher

/** Lottie's network fetcher. */
typealias FetcherConfig = com.airbnb.lottie.network.LottieNetworkFetcher

package app.core

import java.security.MessageDigest

/** A pooled holder of one message digest, for cache-key hashing. */
class DigestWrapper(@JvmField val messageDigest: MessageDigest)

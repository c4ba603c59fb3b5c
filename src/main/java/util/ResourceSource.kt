package util

import java.io.FilterInputStream
import java.io.InputStream

/** The encoded data of one resource, read as a stream. */
open class ResourceSource(input: InputStream) : FilterInputStream(input)

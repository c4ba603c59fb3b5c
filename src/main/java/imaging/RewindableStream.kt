package imaging

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import pool.CheckRequest
import java.io.InputStream

/** Glide's RecyclableBufferedInputStream: a buffered stream over pooled arrays that can be reset to its mark. */
class RewindableStream(input: InputStream, pool: CheckRequest) : RecyclableBufferedInputStream(input, pool) {
    /** Back to the mark; unlike Glide's, declared without IOException, as ArtemisWorker.decode calls it. */
    override fun reset() = super.reset()
}

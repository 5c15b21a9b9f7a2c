package app.gif

import okio.Buffer
import okio.ByteString
import okio.ByteString.Companion.decodeHex
import okio.ForwardingSource
import okio.Source

/**
 * Passes bytes through from the delegate, but any GIF Graphic Control Extension whose frame delay
 * is below 2 gets its delay rewritten to 0x000A before the bytes reach the sink.
 */
class GraphicControlStripper(delegate: Source) : ForwardingSource(delegate) {
    private val buffer = Buffer()

    override fun read(sink: Buffer, byteCount: Long): Long {
        ensureBytes(byteCount)
        if (buffer.size == 0L) {
            return if (byteCount == 0L) 0L else -1L
        }

        var read = 0L
        while (true) {
            // The header starts with the 0x00 terminator of the previous block, so a match needs
            // the extension introducer to follow a completed block.
            val graphicControlExtensionStart = indexOfGraphicControl(GRAPHIC_CONTROL_HEADER)
            if (graphicControlExtensionStart == -1L) {
                break
            } else {
                // Copies everything up to and including the 4 header bytes, so buffer[0] is now
                // the packed field and buffer[1..2] the little-endian delay.
                read += readBlock(sink, graphicControlExtensionStart + 4)
            }

            // Requires the 5 extension bytes with a zero terminator at buffer[4]. Otherwise the
            // bytes are left unchanged and the search goes on.
            if (
                ensureBytes(5) &&
                buffer[4] == 0.toByte() &&
                ((buffer[2].toUByte().toUInt() shl 8) or buffer[1].toUByte().toUInt()) < 2U
            ) {
                sink.writeByte(buffer[0].toInt())
                // Writes the delay low byte first, so 0x0a then 0 gives a delay of 10.
                sink.writeByte(0x0a)
                sink.writeByte(0)

                // Drops the packed field and the old delay. The transparent index and terminator
                // stay in the buffer and are copied on later.
                buffer.skip(3)
            }
        }

        // Either we couldn't find any graphic control blocks or we
        // didn't read to the last one
        if (read < byteCount) {
            // Copies whatever is left, up to the requested count, with no rewriting.
            read += readBlock(sink, byteCount - read)
        }

        // A zero-byte result is reported as end of stream, even when byteCount was 0.
        return read.takeIf { it != 0L } ?: -1L
    }

    private fun indexOfGraphicControl(header: ByteString): Long {
        var fromIndex = 0L
        while (true) {
            // Scans for the first header byte, then checks the full header at that position.
            val headerIndex = buffer.indexOf(header[0], fromIndex)
            if (headerIndex == -1L) {
                return headerIndex
            } else if (
                ensureBytes(header.size.toLong()) &&
                buffer.rangeEquals(headerIndex, header)
            ) {
                return headerIndex
            }
            fromIndex = headerIndex + 1
        }
    }

    /**
     * Ensures that at least [byteCount] bytes have been buffered
     * locally. This will read from the source if necessary
     *
     * @return `true` if [byteCount] bytes are buffered or were read
     * from [delegate], `false` otherwise.
     */
    private fun ensureBytes(byteCount: Long): Boolean {
        if (buffer.size >= byteCount) {
            return true
        }
        val toRead = byteCount - buffer.size
        // Succeeds only if the delegate supplied the whole shortfall in one read. A short read
        // leaves the partial bytes buffered but returns false.
        return super.read(buffer, toRead) == toRead
    }

    /**
     * Reads up to [byteCount] bytes from the local buffer into [sink].
     *
     * @return The total number of bytes read
     */
    fun readBlock(sink: Buffer, byteCount: Long): Long {
        val result = buffer.read(sink, byteCount)
        // Buffer.read returns -1 when empty, so the count never goes below 0.
        return result.coerceAtLeast(0)
    }

    companion object {
        private val GRAPHIC_CONTROL_HEADER = "0021F904".decodeHex()
    }
}

/*
 * Subclasses BaseDecoder with a decoder that records each decoded input's time and returns a
 * one-cue subtitle. The tests queue inputs out of order through dequeueInputBuffer and
 * queueInputBuffer. They check that dequeueOutputBuffer decodes only inputs at or before the set
 * position, in ascending time, with at most two unreleased outputs. They also check that inputs
 * before the output start time are dropped undecoded and that end of stream comes last.
 */
package decoder

import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.SubtitleInputBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The subtitle decoder's pools and ordering: inputs decoded in time order up to the position, two outputs at a time. */
@RunWith(RobolectricTestRunner::class)
class BaseDecoderTest {
    /** Gives each decoded input a one-cue subtitle and keeps the decoded times. */
    private class TimesDecoder : BaseDecoder() {
        val decoded = mutableListOf<Long>()
        override fun getName() = "times"
        override fun isSubtitleAvailable() = true
        override fun decodeSubtitle(): Subtitle = StaticSubtitle(listOf("cue"))
        override fun decodeInputBuffer(inputBuffer: SubtitleInputBuffer) {
            decoded += inputBuffer.timeUs
        }
    }

    /**
     * Takes an input from the decoder's pool; the !! fails if every input is already queued.
     */
    private fun BaseDecoder.queueAt(timeUs: Long, endOfStream: Boolean = false) {
        val input = dequeueInputBuffer()!!
        input.timeUs = timeUs
        // 4 is Media3's C.BUFFER_FLAG_END_OF_STREAM.
        if (endOfStream) input.addFlag(4)
        queueInputBuffer(input)
    }

    @Test
    fun inputsComeOutInTimeOrderUpToThePositionTwoOutputsAtATime() {
        val decoder = TimesDecoder()
        decoder.queueAt(3000)
        decoder.queueAt(1000)
        decoder.queueAt(2000)
        // Position 3000 makes all three inputs (1000, 2000, 3000) eligible.
        decoder.setPositionUs(3000)

        val first = decoder.dequeueOutputBuffer()!!
        val second = decoder.dequeueOutputBuffer()!!
        // Only two times are recorded, so inputs are decoded as outputs are taken, not when they
        // are queued.
        assertEquals(listOf(1000L, 2000L), decoder.decoded)
        assertEquals(1000L, first.getEventTime(0))
        assertEquals(listOf("cue"), second.getCues(2000))
        // Both outputs are held: the input at 3000 waits until one is released.
        assertNull(decoder.dequeueOutputBuffer())
        first.release()
        // Releasing one output returns it to the pool, so the input waiting at 3000 is decoded
        // now.
        assertEquals(3000L, decoder.dequeueOutputBuffer()!!.timeUs)
        assertEquals(listOf(1000L, 2000L, 3000L), decoder.decoded)
    }

    @Test
    fun inputsBeforeTheStartTimeAreDroppedAndEndOfStreamComesLast() {
        val decoder = TimesDecoder()
        decoder.setOutputStartTimeUs(5000)
        decoder.queueAt(5500, endOfStream = true)
        decoder.queueAt(4000)
        decoder.queueAt(6000)
        // Queued in the order 5500 (end of stream), 4000, 6000, 5000; outputs must come out as
        // 5000, 6000, then end of stream.
        decoder.queueAt(5000)
        // Long.MAX_VALUE makes every queued input eligible, so only the start time and the flag
        // decide the result.
        decoder.setPositionUs(Long.MAX_VALUE)

        val first = decoder.dequeueOutputBuffer()!!
        assertEquals(5000L, first.timeUs)
        first.release()
        val second = decoder.dequeueOutputBuffer()!!
        assertEquals(6000L, second.timeUs)
        second.release()
        // The end-of-stream input sorts after later times and gives a flagged output without decoding.
        val end = decoder.dequeueOutputBuffer()
        assertNotNull(end)
        assertTrue(end!!.isEndOfStream)
        // The input at 4000 falls before the start time of 5000 and was never decoded.
        assertEquals(listOf(5000L, 6000L), decoder.decoded)
        // Nothing follows end of stream.
        assertNull(decoder.dequeueOutputBuffer())
    }
}

/*
 * Base for media3 subtitle decoders that work from fixed pools of ten input buffers and two output
 * buffers, which are recycled rather than reallocated. A caller takes one input buffer with
 * dequeueInputBuffer, fills it and returns it with queueInputBuffer; buffers at or after the
 * output start time are then queued in time order. dequeueOutputBuffer decodes the queued buffers
 * that the playback position has reached, using the subclass hooks decodeInputBuffer,
 * isSubtitleAvailable and decodeSubtitle. Output buffers return to the pool when the caller
 * releases them.
 */
package decoder;

import androidx.media3.decoder.DecoderOutputBuffer;
import androidx.media3.extractor.text.SubtitleDecoder;
import androidx.media3.extractor.text.Subtitle;
import androidx.media3.extractor.text.SubtitleInputBuffer;
import androidx.media3.extractor.text.SubtitleOutputBuffer;
import androidx.media3.common.util.Assertions;

import java.util.ArrayDeque;
import java.util.PriorityQueue;

public abstract class BaseDecoder implements SubtitleDecoder {
	
    public abstract boolean isSubtitleAvailable();
    public abstract Subtitle decodeSubtitle();
    public abstract void decodeInputBuffer(SubtitleInputBuffer inputBuffer);

    public final ArrayDeque availableInputBuffers;
    public final ArrayDeque availableOutputBuffers;
    /**
     * Ordered by InputBuffer.compareToBuffer, so the head is the earliest buffer that is not end
     * of stream.
     */
    public final PriorityQueue queuedInputBuffers;
	
	public long outputStartTimeUs;
	/**
	 * The buffer handed out by dequeueInputBuffer and not yet queued, or null when none is
	 * outstanding.
	 */
	public InputBuffer inputBuffer;
	/**
	 * Increases by one for each queued buffer, so buffers with equal timeUs keep their queue
	 * order. flush resets it to 0.
	 */
	public long nextSequenceNumber;
	public long positionUs;

    public BaseDecoder() {
        availableInputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 10; i++) {
            availableInputBuffers.add(new InputBuffer());
        }
        availableOutputBuffers = new ArrayDeque<>();
        for (int i = 0; i < 2; i++) {
            // The owner callback closes over this decoder, so calling release on a
            // TaskOutputBuffer clears it and puts it back into availableOutputBuffers.
            SubtitleOutputBuffer o = new TaskOutputBuffer(
                    (DecoderOutputBuffer.Owner) outputBuffer -> recycleOutputBuffer((SubtitleOutputBuffer) outputBuffer));
            availableOutputBuffers.add(o);
        }
        queuedInputBuffers = new PriorityQueue<>();
        // -9223372036854775807L marks an unset output start time
        outputStartTimeUs = -9223372036854775807L;
    }

    public final SubtitleOutputBuffer takeAvailableOutputBuffer() {
        return (SubtitleOutputBuffer) this.availableOutputBuffers.pollFirst();
    }

    public final long getPositionUs() {
        return this.positionUs;
    }

	@Override
    public final void setOutputStartTimeUs(long outputStartTimeUs) {
        this.outputStartTimeUs = outputStartTimeUs;
    }

	@Override
    public void setPositionUs(long positionUs) {
        this.positionUs = positionUs;
    }

    @Override
    public void queueInputBuffer(SubtitleInputBuffer input) {
        SubtitleInputBuffer inputBuffer = (SubtitleInputBuffer) input;
        onQueueInputBuffer(inputBuffer);
    }

    @Override
    public void flush() {
        nextSequenceNumber = 0;
        positionUs = 0;
        while (!queuedInputBuffers.isEmpty()) {
            InputBuffer buffer = (InputBuffer) queuedInputBuffers.poll();
            Assertions.checkNotNull(buffer);
            recycleInputBuffer(buffer);
        }
        // A buffer that was dequeued but never queued is also reclaimed, so dequeueInputBuffer can
        // be called again after flush. Output buffers already handed out come back only when the
        // caller releases them.
        if (inputBuffer != null) {
            recycleInputBuffer(inputBuffer);
            inputBuffer = null;
        }
    }

    @Override
    public SubtitleInputBuffer dequeueInputBuffer() {
        // Only one input buffer may be outstanding at a time; a second call before
        // queueInputBuffer fails this check.
        Assertions.checkState(inputBuffer == null);
        if (availableInputBuffers.isEmpty()) {
            return null;
        }
        inputBuffer = (InputBuffer) availableInputBuffers.pollFirst();
        return inputBuffer;
    }

	@Override
    public SubtitleOutputBuffer dequeueOutputBuffer() {
        // Checking for a free output buffer first guarantees that the pollFirst calls below never
        // return null, because each path takes at most one buffer before returning.
        if (availableOutputBuffers.isEmpty()) {
            
            return null;
        }
        // Only buffers due at the current position are decoded. Example: with positionUs 5000 and
        // queued times 3000, 4000 and 7000, the 3000 buffer is decoded first. If it yields no
        // subtitle, it is recycled and 4000 is tried, while 7000 waits for a later position.
        while (!queuedInputBuffers.isEmpty()
                && ((InputBuffer) Assertions.checkNotNull((InputBuffer) queuedInputBuffers.peek())).timeUs <= positionUs) {
            InputBuffer inputBuffer = (InputBuffer) Assertions.checkNotNull((InputBuffer) queuedInputBuffers.poll());
            if (inputBuffer.isEndOfStream()) {
                SubtitleOutputBuffer outputBuffer =
                        (SubtitleOutputBuffer) Assertions.checkNotNull(
                                (SubtitleOutputBuffer) availableOutputBuffers.pollFirst());
                // Flag 4 is media3's end-of-stream buffer flag, so the input's end of stream is
                // passed on to the caller.
                outputBuffer.addFlag(4);
                recycleInputBuffer(inputBuffer);
                return outputBuffer;
            }
            decodeInputBuffer(inputBuffer);
            if (isSubtitleAvailable()) {
                Subtitle subtitle = decodeSubtitle();
                SubtitleOutputBuffer outputBuffer =
                        (SubtitleOutputBuffer) Assertions.checkNotNull(
                                (SubtitleOutputBuffer) availableOutputBuffers.pollFirst());
                // Passing Long.MAX_VALUE as the subsample offset makes the subtitle's event times
                // relative to this buffer's timeUs.
                outputBuffer.setContent(inputBuffer.timeUs, subtitle, Long.MAX_VALUE);
                recycleInputBuffer(inputBuffer);
                return outputBuffer;
            }
            recycleInputBuffer(inputBuffer);
        }
        return null;
    }
    
    public void onQueueInputBuffer(SubtitleInputBuffer inputBuffer) {
        // Throws unless the buffer is the one most recently returned by dequeueInputBuffer.
        Assertions.checkArgument(inputBuffer == this.inputBuffer);
        InputBuffer subtitleInputBuffer = (InputBuffer) inputBuffer;
        // Buffers earlier than the output start time go back into the pool without a sequence
        // number. While the start time is unset, every buffer is queued.
        if (outputStartTimeUs == -9223372036854775807L || subtitleInputBuffer.timeUs >= outputStartTimeUs) {
            InputBuffer.setSequenceNumber(subtitleInputBuffer, nextSequenceNumber++);
            queuedInputBuffers.add(subtitleInputBuffer);
        } else {
            recycleInputBuffer(subtitleInputBuffer);
        }
        this.inputBuffer = null;
    }

    public final void recycleInputBuffer(InputBuffer inputBuffer) {
        inputBuffer.clear();
        availableInputBuffers.add(inputBuffer);
    }

    public void recycleOutputBuffer(SubtitleOutputBuffer outputBuffer) {
        outputBuffer.clear();
        availableOutputBuffers.add(outputBuffer);
    }

    @Override
    public void release() {
        
    }

    public static final class TaskOutputBuffer extends SubtitleOutputBuffer {
        public DecoderOutputBuffer.Owner callback;

        public TaskOutputBuffer(DecoderOutputBuffer.Owner callback) {
            this.callback = callback;
        }

        @Override
        public final void release() {
            callback.releaseOutputBuffer(this);
        }
    }

    public static final class InputBuffer extends SubtitleInputBuffer implements Comparable {
        public long sequenceNumber;
        
        public static long setSequenceNumber(InputBuffer buffer, long sequenceNumber) {
            buffer.sequenceNumber = sequenceNumber;
            return sequenceNumber;
        }
        @Override
        public int compareTo(Object o) {
            return compareToBuffer((InputBuffer) o);
        }

        // End-of-stream buffers sort last, the rest by time and then by queue order.
        public int compareToBuffer(InputBuffer other) {
            boolean endOfStream = false;
            if (!(isEndOfStream() == other.isEndOfStream())) {
                if (isEndOfStream()) {
                    endOfStream = true;
                }
                return endOfStream ? 1 : -1;
            }
            // Example: two buffers at 1000 µs with sequence numbers 2 and 5 give a difference of
            // -3, so the first one sorts ahead.
            long difference = this.timeUs - other.timeUs;
            if (difference == 0) {
                difference = this.sequenceNumber - other.sequenceNumber;
                if (difference == 0) {
                    return 0;
                }
            }
            return difference > 0 ? 1 : -1;
        }
    }
}

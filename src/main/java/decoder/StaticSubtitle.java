/*
 * A Subtitle with a single event at time 0: the given cues apply from time 0 onward, and no cues
 * are returned for negative times.
 */
package decoder;

import androidx.media3.extractor.text.Subtitle;
import androidx.media3.common.util.Assertions;

import java.util.Collections;
import java.util.List;

public final class StaticSubtitle implements Subtitle {

    public final List cues;

    public StaticSubtitle(List cues) {
        this.cues = cues;
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        // Index 0 is the next event only for times before 0. Later times get -1, since no event
        // follows.
        return timeUs < 0L ? 0 : -1;
    }

    @Override
    public long getEventTime(int index) {
        Assertions.checkArgument(index == 0);
        return 0;
    }

    @Override
    public List getCues(long timeUs) {
        return timeUs >= 0L ? cues : Collections.emptyList();
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }
}

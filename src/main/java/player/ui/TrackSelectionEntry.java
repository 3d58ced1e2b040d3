package player.ui;

import a5.w2_2;

/**
 * Immutable pair of a track group and an index, both set once at construction.
 */
public final class TrackSelectionEntry {
    public final w2_2 trackGroup;
    public final int index;

    public TrackSelectionEntry(w2_2 trackGroup, int index) {
        this.trackGroup = trackGroup;
        this.index = index;
    }
}

/*
 * Pairs a Tracks.Group with an int index; the constructor sets both final fields once.
 */
package player.ui;

import com.google.android.exoplayer2.Tracks;

public final class TrackSelectionEntry {
    public final Tracks.Group trackGroup;
    public final int index;

    public TrackSelectionEntry(Tracks.Group trackGroup, int index) {
        this.trackGroup = trackGroup;
        this.index = index;
    }
}

/*
 * Moves one video's eight fields through writeToParcel and CREATOR, which must read them back in
 * exactly the written order: uri, id, title, name, size, duration, path, dateAdded. Fields are
 * public and mutable. Any String may be null, because Parcel's writeString and readString carry
 * null through.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video as read from MediaStore. Passed between screens in the "media_files" extra, so it is
 * Parcelable. size and duration keep MediaStore's numeric strings (bytes and milliseconds).
 */
public final class VideoItem implements Parcelable {
    public String uri;
    public long id;
    public String title;
    public String name;
    public String size;
    public String duration;
    public String path;
    public String dateAdded;

    public VideoItem(String uri, long id, String title, String name, String size, String duration, String path, String dateAdded) {
        this.uri = uri;
        this.id = id;
        this.title = title;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.path = path;
        this.dateAdded = dateAdded;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(uri);
        // id is the only long. Moving it shifts every later read, so CREATOR's readLong must stay
        // second.
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(name);
        parcel.writeString(size);
        parcel.writeString(duration);
        parcel.writeString(path);
        parcel.writeString(dateAdded);
    }

    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so reading straight into the constructor
            // keeps the parcel order matched to the parameter order.
            return new VideoItem(parcel.readString(), parcel.readLong(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public VideoItem[] newArray(int size) {
            // Returns an array of nulls of the requested length, which typed-array reads then
            // fill.
            return new VideoItem[size];
        }
    };
}

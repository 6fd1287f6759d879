/*
 * A mutable pair of play mode and speed that can be flattened to a Parcel and rebuilt. The Parcel
 * constructor must read the fields in the order writeToParcel writes them, int then float, or the
 * values come back garbled.
 */
package com.weldemex.kuozhi.clean.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The video player setting: play mode and speed multiple. Kept in MMKV as a Parcelable.
 */
public class PlayerConfig implements Parcelable {
    private int mode;
    private float multiple;

    public PlayerConfig(int mode, float multiple) {
        this.mode = mode;
        this.multiple = multiple;
    }

    protected PlayerConfig(Parcel in) {
        mode = in.readInt();
        multiple = in.readFloat();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setMultiple(float multiple) {
        this.multiple = multiple;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mode);
        dest.writeFloat(multiple);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<PlayerConfig> CREATOR = new Creator<PlayerConfig>() {
        @Override
        public PlayerConfig createFromParcel(Parcel in) {
            return new PlayerConfig(in);
        }

        @Override
        public PlayerConfig[] newArray(int size) {
            return new PlayerConfig[size];
        }
    };
}

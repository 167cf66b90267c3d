/*
 * Parcelable log record holding an id, a time, a state and a message. writeToParcel and the Parcel
 * constructor handle the fields in the same order (id, time, state, message), and the two must
 * stay matched for unparcelling to work.
 */
package com.dorsario.lock.library.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class DBKeyLogBean implements Parcelable {

    public DBKeyLogBean(){
    }

    /**
     * Leaves id at 0; only the no-arg constructor or unparcelling sets fields otherwise.
     */
    public DBKeyLogBean(long time, int state, String message) {
        this.time = time;
        this.state = state;
        this.message = message;
    }

    public int id;
    public long time;
    public int state;
    public String message;

    protected DBKeyLogBean(Parcel in) {
        id = in.readInt();
        time = in.readLong();
        state = in.readInt();
        message = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeLong(time);
        dest.writeInt(state);
        dest.writeString(message);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public static final Creator<DBKeyLogBean> CREATOR = new Creator<DBKeyLogBean>() {
        @Override
        public DBKeyLogBean createFromParcel(Parcel in) {
            return new DBKeyLogBean(in);
        }

        @Override
        public DBKeyLogBean[] newArray(int size) {
            return new DBKeyLogBean[size];
        }
    };
}

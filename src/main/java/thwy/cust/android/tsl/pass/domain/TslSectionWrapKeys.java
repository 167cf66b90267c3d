/*
 * Holds the keys of one lock category and tracks two flags: whether the section is active, and
 * whether a new key was added since the last clearChanged. Keys are matched by TslWraperKey
 * equality, so adding an equal key again replaces the stored entry without marking a change. The
 * timing checks compare each key's device timestamp with the local clock. copy round-trips the
 * section through a Parcel to build a new instance.
 */
package thwy.cust.android.tsl.pass.domain;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TslSectionWrapKeys implements Parcelable {
    private List<TslWraperKey> keys = new ArrayList<>();
    private boolean active;
    private boolean changed;
    private TslLockType type;

    public TslSectionWrapKeys(TslLockType type) {
        this.type = type;
        active = true;
    }

    public void deactivate() {
        active = false;
    }

    public void clearChanged() {
        changed = false;
    }

    public void addKey(TslWraperKey device) {
        // An entry equal by display name is overwritten in place with the newer wrapper, which
        // carries fresh device data. Only a key not already present sets changed.
        if(keys.contains(device)){
            keys.set(keys.indexOf(device), device);
        }else {
            keys.add(device);
            changed = true;
        }
    }

    public boolean isActive() {
        return active;
    }

    public boolean isChanged() {
        return changed;
    }

    /**
     * Walks the keys in list order and returns at the first key that decides. A future timestamp
     * means sync; a type-0 key last seen 3000 ms or more ago means sync; a key seen under 15000 ms
     * ago means no sync. E.g. deltas 20000 then 5000 on non-type-0 keys: the first decides
     * nothing, the second returns false. An empty list, or keys all seen 15000 ms or more ago,
     * returns true.
     */
    public boolean isSyncDue() {
        long currentTimeMillis = System.currentTimeMillis();
        for (TslWraperKey wkey : getKeys()) {
            long deltaTime = currentTimeMillis - wkey.getDevice().getTimestamp();
            if (deltaTime < 0) {
                return true;
            } else if (deltaTime >= 3000 && wkey.getKeyBean().type == 0) {
                return true;
            } else if (deltaTime < 15000) {
                return false;
            }

        }

        return true;
    }

    public boolean hasExpiredKey() {
        long currentTimeMillis = System.currentTimeMillis();
        for (TslWraperKey wkey : getKeys()) {
            long deltaTime = currentTimeMillis - wkey.getDevice().getTimestamp();
            // Exactly 15000 ms does not count as expired, and an empty list returns false.
            if (deltaTime > 15000) {
                return true;
            }

        }

        return false;
    }

    public TslLockType getType() {
        return type;
    }

    public List<TslWraperKey> getKeys() {
        return keys;
    }

    /**
     * Returns the largest average RSSI among the keys, not a position; e.g. averages -70, -55 and
     * -80 give -55. It reads index 0 first, so it throws on an empty list.
     */
    public int getLatestIndex() {
        int position = keys.get(0).getDevice().getAverageRssi();

        for (int i = 1; i < keys.size(); i++) {
            int temp = keys.get(i).getDevice().getAverageRssi();
            if (temp > position) {
                position = temp;
            }
        }
        return position;
    }

    public String getTypeName(Context context) {
        return TslLockType.getTypeLabel(getType(),context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor: active, changed,
        // type ordinal (-1 for null), then keys. The type is stored by ordinal, so reordering the
        // enum constants changes what stored values mean.
        dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        dest.writeByte(this.changed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeTypedList(this.keys);
    }

    protected TslSectionWrapKeys(Parcel in) {
        this.active = in.readByte() != 0;
        this.changed = in.readByte() != 0;
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : TslLockType.values()[tmpType];
        this.keys = in.createTypedArrayList(TslWraperKey.CREATOR);
    }

    public static final Creator<TslSectionWrapKeys> CREATOR = new Creator<TslSectionWrapKeys>() {
        @Override
        public TslSectionWrapKeys createFromParcel(Parcel source) {
            return new TslSectionWrapKeys(source);
        }

        @Override
        public TslSectionWrapKeys[] newArray(int size) {
            return new TslSectionWrapKeys[size];
        }
    };
    /**
     * Writes to a fresh Parcel and rewinds it to position 0 so the constructor reads from the
     * start. It then rebuilds the keys through TslWraperKey.CREATOR. The finally block recycles
     * the Parcel even if reading throws.
     */
    public TslSectionWrapKeys copy() {
        Parcel parcel = Parcel.obtain();
        writeToParcel(parcel,0);
        parcel.setDataPosition(0);

        try {
            return new TslSectionWrapKeys(parcel);
        } finally {
            parcel.recycle();
        }
    }
}

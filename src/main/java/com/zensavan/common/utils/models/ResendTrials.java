/*
 * Tracks how many resend attempts have been made and when the current window started, allowing
 * resends while fewer than two are counted or once the hour changes. canMakeResendNow only reads
 * the counter or resets it, so callers must raise it through setTrials after each resend. The
 * state can be saved as JSON with the keys trials and time, or passed as a Parcelable.
 */
package com.zensavan.common.utils.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class ResendTrials implements Parcelable {
    public static final Parcelable.Creator<ResendTrials> CREATOR = new Parcelable.Creator<ResendTrials>() {
        @Override
        public ResendTrials createFromParcel(Parcel parcel) {
            return new ResendTrials(parcel);
        }

        @Override
        public ResendTrials[] newArray(int size) {
            return new ResendTrials[size];
        }
    };
    /**
     * A new instance starts its window at construction time with zero trials.
     */
    private long timeInMill = System.currentTimeMillis();
    private int trials = 0;

    public ResendTrials() {
    }

    public boolean canMakeResendNow() {
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // Hours are compared as whole hours since the epoch, not as elapsed time. A window started
        // at 10:59 passes the check at 11:00, while one started at 10:00 still fails at 10:59.
        long hoursPassed = timeUnit.toHours(System.currentTimeMillis()) - timeUnit.toHours(this.timeInMill);
        // Fewer than two recorded trials allows a resend whatever the time.
        if (getTrials() < 2) {
            return true;
        }
        // After an hour the trial counter starts over
        if (hoursPassed >= 1) {
            // The reset restarts the window at the current time and returns true without counting
            // this resend.
            setTrials(0);
            setTimeInMill(System.currentTimeMillis());
            return true;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // If trials parses but time is missing, trials is already updated while timeInMill
            // keeps its old value.
            this.trials = object.getInt("trials");
            this.timeInMill = object.getLong("time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long getTimeInMill() {
        return this.timeInMill;
    }

    public int getTrials() {
        return this.trials;
    }

    public void setTimeInMill(long timeInMill) {
        this.timeInMill = timeInMill;
    }

    public void setTrials(int trials) {
        this.trials = trials;
    }

    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("trials", this.trials);
            object.put("time", this.timeInMill);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    public String toString() {
        return "ResendTrials{trials=" + this.trials + ", timeInMill=" + this.timeInMill + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The Parcel constructor reads trials and then time, matching this write order.
        parcel.writeInt(this.trials);
        parcel.writeLong(this.timeInMill);
    }

    public ResendTrials(Parcel parcel) {
        this.trials = parcel.readInt();
        this.timeInMill = parcel.readLong();
    }
}

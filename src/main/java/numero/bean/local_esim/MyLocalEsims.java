/*
 * One of the user's local eSIMs: identity and date strings, several nested package and operator
 * objects, and three flags. Nothing here parses; callers fill the public fields. writeToParcel
 * mixes strings, nested Parcelables and flag bytes in a fixed order that differs from declaration
 * order, and a reader must follow exactly that sequence.
 */
package numero.bean.local_esim;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.TypedParcelCreator;

import numero.api.SupportedOperators;
import numero.api.bundle.DataPackage;
import numero.api.bundle.PackageInfo;
import numero.bean.travel.LocalVelvoVio;

public class MyLocalEsims implements Parcelable {

    public String id, localEsimId, name, localEsimStatus, number, activationDate, expireAt, finalPrice,
            validity, remainingDays, qrcodeImage, type;
    public DataPackage dataPackage;
    public DataPackageInfo data;
    /**
     * This PackageInfo is the numero.api.bundle class named in the imports, not the data_packages
     * class of the same name.
     */
    public PackageInfo packageInfo;
    public LocalVelvoVio localVelvoVio;
    public boolean topUpEnabled, reBuyEnabled, isAvailable;
    public SupportedOperators supportedOperators;
    /**
     * extraInfo and internationalBalance are not written by writeToParcel, so a parcel round trip
     * does not carry them.
     */
    public String extraInfo;
    /** "ACTIVE" or "EXPIRED", set by MyLocalEsimsResponse; not parcelled. */
    public String status;
    public String internationalBalance;

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MyLocalEsims> CREATOR = new TypedParcelCreator(19);

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.localEsimId);
        dest.writeString(this.name);
        dest.writeString(this.localEsimStatus);
        // Nested objects go through writeParcelable, which records null as null, so dataPackage,
        // data, packageInfo, localVelvoVio and supportedOperators may each be absent.
        dest.writeParcelable(this.dataPackage, flags);
        dest.writeString(this.number);
        dest.writeString(this.activationDate);
        dest.writeString(this.expireAt);
        dest.writeParcelable(this.data, flags);
        dest.writeParcelable(this.packageInfo, flags);
        dest.writeString(this.finalPrice);
        dest.writeString(this.validity);
        dest.writeParcelable(this.localVelvoVio, flags);
        dest.writeString(this.remainingDays);
        dest.writeString(this.qrcodeImage);
        // The three flags become bytes 1 or 0 and come before type; supportedOperators closes the
        // record.
        dest.writeByte(this.topUpEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.reBuyEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isAvailable ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeParcelable(this.supportedOperators, flags);
    }

    @Override
    public String toString() {
        return "MyLocalEsims{" +
                "id='" + id + '\'' +
                ", localEsimId='" + localEsimId + '\'' +
                ", name='" + name + '\'' +
                ", localEsimStatus='" + localEsimStatus + '\'' +
                ", dataPackage=" + dataPackage +
                ", number='" + number + '\'' +
                ", activiationDate='" + activationDate + '\'' +
                ", expireAt='" + expireAt + '\'' +
                ", data=" + data +
                ", packageInfo=" + packageInfo +
                ", finalPrice='" + finalPrice + '\'' +
                ", validity='" + validity + '\'' +
                ", localVelvoVio=" + localVelvoVio +
                ", remainingDays='" + remainingDays + '\'' +
                ", qrcodeImage='" + qrcodeImage + '\'' +
                ", topUpEnabled=" + topUpEnabled +
                ", reBuyEnabled=" + reBuyEnabled +
                ", isAvailable=" + isAvailable +
                ", type='" + type + '\'' +
                ", supportedOperators=" + supportedOperators +
                '}';
    }
}

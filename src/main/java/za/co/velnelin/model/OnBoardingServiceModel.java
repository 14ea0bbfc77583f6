/*
 * Carries one onboarding service reply that pairs an earn item and a burn item, each with a title,
 * onboarding id, image and points, plus the service name and result. Gson fills it from JSON,
 * mapping the snake_case keys through @SerializedName, and every field is a String, points
 * included. It also implements Parcelable so it can travel in an Intent or Bundle: writeToParcel
 * flattens the ten strings, and the private Parcel constructor, reached through CREATOR, reads
 * them back in the same sequence.
 */
package za.co.velnelin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OnBoardingServiceModel implements Parcelable {

    /**
     * Top-level reply fields, matched by Gson to the JSON keys service and result through their
     * own names.
     */
    @Expose
    private String service;

    @Expose
    private String result;

    /**
     * Earn item fields, read from the earn_* keys; points stay text, so any numeric use needs
     * parsing.
     */
    @Expose
    @SerializedName("earn_title")
    private String earnTitle;
    @Expose
    @SerializedName("earn_onboardid")
    private String earnOnboardid;
    @Expose
    @SerializedName("earn_image")
    private String earnImage;
    @Expose
    @SerializedName("earn_points")
    private String earnPoints;

    /**
     * Burn item fields, the counterpart of the earn group, read from the burn_* keys.
     */
    @Expose
    @SerializedName("burn_title")
    private String burnTitle;
    @Expose
    @SerializedName("burn_onboardid")
    private String burnOnboardid;
    @Expose
    @SerializedName("burn_image")
    private String burnImage;
    @Expose
    @SerializedName("burn_points")
    private String burnPoints;

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getEarnTitle() {
        return earnTitle;
    }

    public void setEarnTitle(String earnTitle) {
        this.earnTitle = earnTitle;
    }

    public String getEarnImage() {
        return earnImage;
    }

    public void setEarnImage(String earnImage) {
        this.earnImage = earnImage;
    }

    public String getEarnOnboardid() {
        return earnOnboardid;
    }

    public void setEarnOnboardid(String earnOnboardid) {
        this.earnOnboardid = earnOnboardid;
    }

    public String getEarnPoints() {
        return earnPoints;
    }

    public void setEarnPoints(String earnPoints) {
        this.earnPoints = earnPoints;
    }

    public String getBurnTitle() {
        return burnTitle;
    }

    public void setBurnTitle(String burnTitle) {
        this.burnTitle = burnTitle;
    }

    public String getBurnImage() {
        return burnImage;
    }

    public void setBurnImage(String burnImage) {
        this.burnImage = burnImage;
    }

    public String getBurnOnboardid() {
        return burnOnboardid;
    }

    public void setBurnOnboardid(String burnOnboardid) {
        this.burnOnboardid = burnOnboardid;
    }

    public String getBurnPoints() {
        return burnPoints;
    }

    public void setBurnPoints(String burnPoints) {
        this.burnPoints = burnPoints;
    }

    /**
     * Reads the strings in the exact order writeToParcel wrote them. That order mixes earn and
     * burn fields, so a new field must go in at the same position in both methods, or every later
     * field is shifted.
     */
    private OnBoardingServiceModel(Parcel src) {
        earnImage = src.readString();
        earnOnboardid = src.readString();
        burnOnboardid = src.readString();
        burnImage = src.readString();
        burnPoints = src.readString();
        burnTitle =  src.readString();
        earnTitle = src.readString();
        earnPoints = src.readString();
        service = src.readString();
        result = src.readString();
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match the Parcel constructor
        parcel.writeString(earnImage);
        parcel.writeString(earnOnboardid);
        parcel.writeString(burnOnboardid);
        parcel.writeString(burnImage);
        parcel.writeString(burnPoints);
        parcel.writeString(burnTitle);
        parcel.writeString(earnTitle);
        parcel.writeString(earnPoints);
        parcel.writeString(service);
        parcel.writeString(result);
    }

    /**
     * Android looks up this static CREATOR by name to unparcel the class; newArray only allocates
     * an array of the requested size, filled with nulls.
     */
    public static final Creator<OnBoardingServiceModel> CREATOR = new Creator<OnBoardingServiceModel>() {
        @Override
        public OnBoardingServiceModel createFromParcel(Parcel source) {
            return new OnBoardingServiceModel(source);
        }

        @Override
        public OnBoardingServiceModel[] newArray(int size) {
            return new OnBoardingServiceModel[size];
        }
    };
}

package za.co.velnelin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.DateTime;

/**
 * One reward offer, statement line or banner as the server sends it; offers for an app install are
 * kept in the database until the app is installed.
 */
@DatabaseTable(tableName = "rewarditems")
public class RewardItem implements Parcelable {

    @DatabaseField
    @Expose
    private String image;

    /**
     * Primary key of the table, as in WalletRewardItem: the offer's URL.
     */
    @DatabaseField(id = true)
    @Expose
    private String action;

    @DatabaseField
    @Expose
    private String text;

    @DatabaseField
    @Expose
    private int balance;

    @DatabaseField
    @Expose
    private String value;

    @DatabaseField
    @Expose
    private String packageid;

    @DatabaseField
    @Expose
    private int drvalue;

    @DatabaseField
    @Expose
    private String function;

    @DatabaseField
    @Expose
    private int crvalue;

    @DatabaseField
    @Expose
    private int viewed;

    @DatabaseField
    @Expose
    private int allocated;

    @DatabaseField
    @Expose
    private int issued;

    @DatabaseField
    @Expose
    private String header;

    @DatabaseField
    @Expose
    private int overlay;

    @DatabaseField
    @Expose
    private int type;

    @DatabaseField(dataType = DataType.DATE_TIME)
    @Expose
    private DateTime expiry;

    @DatabaseField
    @Expose
    private String timestamp;

    public RewardItem() {

    }

    public int getCrvalue() {
        return crvalue;
    }

    public void setCrvalue(int crvalue) {
        this.crvalue = crvalue;
    }

    public int getDrvalue() {
        return drvalue;
    }

    public void setDrvalue(int drvalue) {
        this.drvalue = drvalue;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public String getPackageID() {
        return packageid;
    }

    public DateTime getExpiry() {
        return expiry;
    }

    public void setExpiry(DateTime expiry) {
        this.expiry = expiry;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public int getAllocated() {
        return allocated;
    }

    public void setAllocated(int allocated) {
        this.allocated = allocated;
    }

    public void setIssued(int issued) {
        this.issued = issued;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getOverlay() {
        return overlay;
    }

    public int getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.action);
        dest.writeString(this.text);
        dest.writeInt(this.balance);
        dest.writeString(this.value);
        dest.writeString(this.packageid);
        dest.writeInt(this.drvalue);
        dest.writeString(this.function);
        dest.writeInt(this.crvalue);
        // Flag 0 means the expiry millis follow, 1 means none.
        if (this.expiry != null) {
            dest.writeInt(0);
            dest.writeLong(this.expiry.getMillis());
        } else {
            dest.writeInt(1);
        }
        dest.writeString(this.header);
        dest.writeInt(this.viewed);
        dest.writeInt(this.allocated);
        dest.writeInt(this.issued);
        dest.writeInt(this.overlay);
        dest.writeInt(this.type);
        dest.writeString(this.timestamp);
    }

    public static final Parcelable.Creator<RewardItem> CREATOR = new Parcelable.Creator<RewardItem>() {
        public RewardItem createFromParcel(Parcel source) {
            return new RewardItem(source);
        }

        public RewardItem[] newArray(int size) {
            return new RewardItem[size];
        }
    };

    private RewardItem(Parcel in) {
        this.image = in.readString();
        this.action = in.readString();
        this.text = in.readString();
        this.balance = in.readInt();
        this.value = in.readString();
        this.packageid = in.readString();
        this.drvalue = in.readInt();
        this.function = in.readString();
        this.crvalue = in.readInt();
        if (in.readInt() == 0) {
            this.expiry = new DateTime(in.readLong());
        }
        this.header = in.readString();
        this.viewed = in.readInt();
        this.allocated = in.readInt();
        this.issued = in.readInt();
        this.overlay = in.readInt();
        this.type = in.readInt();
        this.timestamp = in.readString();
    }
}

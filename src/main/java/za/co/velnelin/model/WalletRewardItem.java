/*
 * Holds one reward entry as a flat record. It is stored as a row of the items table through
 * ORMLite, filled from JSON through Gson's @Expose fields, and passed between Android components
 * as a Parcelable. writeToParcel and the private Parcel constructor must handle the same fields in
 * the same order, because a parcel carries no field names. toRewardItem copies the fields into a
 * RewardItem and turns the expiry text into a date.
 */
package za.co.velnelin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.joda.time.format.DateTimeFormat;

@DatabaseTable(tableName = "items")
public class WalletRewardItem implements Parcelable {

    @DatabaseField
    @Expose
    private String image;

    /**
     * The action string is the primary key of the table, so two items with the same action map to
     * one row.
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
    private String expiry;

    /**
     * timestamp is neither a column nor written to the parcel. An item read from the database or
     * rebuilt from a parcel therefore has it null, and it only reaches toRewardItem when set from
     * JSON or the setter.
     */
    @Expose
    private String timestamp;

    /**
     * ORMLite needs this no-argument constructor to build items from rows.
     */
    public WalletRewardItem() {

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

    public int getBalance() {
        return balance;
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

    /**
     * packageid has no setter; it is filled from the database, from JSON or from a parcel.
     */
    public String getPackageID() {
        return packageid;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public int getViewed() {
        return viewed;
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

    public int getIssued() {
        return issued;
    }

    public void setIssued(int issued) {
        this.issued = issued;
    }

    /**
     * Reports what is left of the allocation, clamped at zero. Allocated 10 and issued 4 give 6,
     * while allocated 10 and issued 12 give 0 rather than -2.
     */
    public int getAvailable() {
        return Math.max(0, allocated - issued);
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order of the Parcel constructor below. Adding, removing
        // or reordering a field on one side only shifts every later value.
        dest.writeString(this.image);
        dest.writeString(this.action);
        dest.writeString(this.text);
        dest.writeInt(this.balance);
        dest.writeString(this.value);
        dest.writeString(this.packageid);
        dest.writeInt(this.drvalue);
        dest.writeString(this.function);
        dest.writeInt(this.crvalue);
        // A marker int comes before expiry: 0 means a string follows, and 1 means expiry was null
        // and nothing more is written for it.
        if (this.expiry != null) {
            dest.writeInt(0);
            dest.writeString(this.expiry);
        } else {
            dest.writeInt(1);
        }
        dest.writeString(this.header);
        dest.writeInt(this.viewed);
        dest.writeInt(this.allocated);
        dest.writeInt(this.issued);
    }

    public static final Parcelable.Creator<WalletRewardItem> CREATOR = new Parcelable.Creator<WalletRewardItem>() {
        public WalletRewardItem createFromParcel(Parcel source) {
            return new WalletRewardItem(source);
        }

        public WalletRewardItem[] newArray(int size) {
            return new WalletRewardItem[size];
        }
    };

    /**
     * Reads values in exactly the order writeToParcel wrote them; CREATOR is the caller.
     */
    private WalletRewardItem(Parcel in) {
        this.image = in.readString();
        this.action = in.readString();
        this.text = in.readString();
        this.balance = in.readInt();
        this.value = in.readString();
        this.packageid = in.readString();
        this.drvalue = in.readInt();
        this.function = in.readString();
        this.crvalue = in.readInt();
        int dateIsNull = in.readInt();
        // A marker other than 0 leaves expiry null and reads no string, matching the else branch
        // in writeToParcel.
        if (dateIsNull == 0) {
            this.expiry = in.readString();
        }
        this.header = in.readString();
        this.viewed = in.readInt();
        this.allocated = in.readInt();
        this.issued = in.readInt();
    }

    /**
     * Builds a new RewardItem field by field; packageid is not carried over.
     */
    public RewardItem toRewardItem() {
        RewardItem item = new RewardItem();
        item.setAction(getAction());
        item.setAllocated(getAllocated());
        item.setBalance(getBalance());
        item.setCrvalue(getCrvalue());
        item.setDrvalue(getDrvalue());
        // Expects expiry as day/month/year, read as UTC midnight, e.g. "05/03/2020" becomes 5
        // March 2020 00:00 UTC. A string in another format makes Joda throw, so this call fails on
        // such input; a null expiry stays null.
        item.setExpiry(getExpiry() == null ? null : DateTimeFormat.forPattern("dd/MM/yyyy").withZoneUTC().parseDateTime(getExpiry()));
        item.setFunction(getFunction());
        item.setImage(getImage());
        item.setIssued(getIssued());
        item.setText(getText());
        item.setTimestamp(getTimestamp());
        item.setValue(getValue());
        item.setViewed(getViewed());
        item.setHeader(getHeader());
        return item;
    }
}

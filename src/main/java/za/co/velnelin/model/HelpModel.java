package za.co.velnelin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * One help page: the resource ids of its title and its image.
 */
public class HelpModel implements Parcelable {

    private int helpTitle;
    private int helpImage;

    public HelpModel(@StringRes int helpTitle, @DrawableRes int helpImage) {
        this.helpTitle = helpTitle;
        this.helpImage = helpImage;
    }

    public int getHelpTitle() {
        return helpTitle;
    }

    public int getHelpImage() {
        return helpImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.helpTitle);
        dest.writeInt(this.helpImage);
    }

    public static final Parcelable.Creator<HelpModel> CREATOR = new Parcelable.Creator<HelpModel>() {
        public HelpModel createFromParcel(Parcel source) {
            return new HelpModel(source.readInt(), source.readInt());
        }

        public HelpModel[] newArray(int size) {
            return new HelpModel[size];
        }
    };
}

/*
 * Pairs an item id with a title string for one menu entry, both held in public fields.
 */
package za.co.velnelin.model;

/**
 * The menu item model.
 */
public class MenuModel {

    public int mTitleResourceId;
    public String mTitle;

    public MenuModel(int itemId, String title){
        mTitleResourceId = itemId;
        mTitle = title;
    }

}

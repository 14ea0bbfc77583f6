/*
 * Pairs an item id with a title string for one menu entry, both held in public fields.
 */
package za.co.velnelin.model;

/**
 * The menu item model.
 */
public class MenuModel {

    public int mItemId;
    public String mTitle;

    public MenuModel(int itemId, String title){
        mItemId = itemId;
        mTitle = title;
    }

}

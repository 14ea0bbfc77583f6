/*
 * Holds the getcategory reply as Gson reads it: service, result and the shop categories.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ShopCategoryListDataWrapper {

    @Expose
    private String service;
    @Expose
    private String result;
    @Expose
    private List<ShopCategory> categorylist = new ArrayList<>();

    public String getResult() {
        return result;
    }

    public List<ShopCategory> getCategoryList() {
        return categorylist;
    }

    /**
     * One category tile; action is the page opened on tap, titled with the description.
     */
    public static class ShopCategory {

        @Expose
        private String title;
        @Expose
        private String image;
        @Expose
        private String action;
        @Expose
        private String description;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getAction() {
            return action;
        }

        public String getDescription() {
            return description;
        }
    }
}

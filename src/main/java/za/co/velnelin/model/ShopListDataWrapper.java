/*
 * Holds the productlist reply as Gson reads it: service, result and the products.
 */
package za.co.velnelin.model;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class ShopListDataWrapper {

    @Expose
    private String service;
    @Expose
    private String result;
    @Expose
    private List<ShopItem> productlist = new ArrayList<>();

    public String getResult() {
        return result;
    }

    public List<ShopItem> getProductList() {
        return productlist;
    }

    /**
     * One product; price, rrp and saving may be absent (null), and an empty addcart hides the cart.
     */
    public static class ShopItem {

        @Expose
        private String title;
        @Expose
        private String description;
        @Expose
        private String image;
        @Expose
        private String action;
        @Expose
        private String addcart;
        @Expose
        private Double price;
        @Expose
        private Double rrp;
        @Expose
        private Double saving;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getAction() {
            return action;
        }

        public String getAddCart() {
            return addcart;
        }

        public Double getPrice() {
            return price;
        }

        public Double getRrp() {
            return rrp;
        }

        public Double getSaving() {
            return saving;
        }
    }
}

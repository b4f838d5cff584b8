/*
 * Holds one buy-demand row as three strings with value equality. equals compares id, sellerName
 * and price, and hashCode combines the same three, so equal items hash equally.
 */
package com.peldeto.stm.ui.page.home;

public final class JewelryBuyDemandItem {
    public final String id;
    public final String sellerName;
    public final String price;

    public JewelryBuyDemandItem(String id, String sellerName, String price) {
        this.id = id;
        this.sellerName = sellerName;
        this.price = price;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof JewelryBuyDemandItem) {
            JewelryBuyDemandItem that = (JewelryBuyDemandItem)other;
            // Each field is dereferenced, so a null id, sellerName or price throws
            // NullPointerException here and in hashCode instead of being compared.
            if (this.id.equals(that.id) && this.sellerName.equals(that.sellerName) && this.price.equals(that.price)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.id.hashCode() * 31;
        // The fixed constant added here and Boolean.hashCode(true) below are the same for every
        // instance, so only the three fields vary the result.
        hash = (hash + this.sellerName.hashCode()) * 31 + 521276704;
        hash = hash * 31;
        String price = this.price;
        hash = (hash + price.hashCode()) * 31 + Boolean.hashCode(true);
        return hash;
    }

    @Override
    public final String toString() {
        // Besides the three fields, the text reports a fixed avatarUrl and showBadge=true, neither
        // of which is held in a field.
        return "JewelryBuyDemandItem(id=" + this.id + ", sellerName=" + this.sellerName + ", avatarUrl=https://i-1.gamehome.tv/2019/5/23/9cb05e49-bd27-4217-bd44-bb4cd7f68a10.jpg, price="
            + this.price
            + ", showBadge=true)";
    }
}

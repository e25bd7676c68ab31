// Stand-in for the QuickSDK channel SDK (sign-in and pay), which is not rebuilt here: an order to pay.
package com.quicksdk.entity;

public class OrderInfo {
    private double amount;
    private String cpOrderID;
    private int count;
    private String extrasParams;
    private String goodsID;
    private String goodsName;

    public void setAmount(double amount) { this.amount = amount; }
    public void setCpOrderID(String cpOrderID) { this.cpOrderID = cpOrderID; }
    public void setCount(int count) { this.count = count; }
    public void setExtrasParams(String extrasParams) { this.extrasParams = extrasParams; }
    public void setGoodsID(String goodsID) { this.goodsID = goodsID; }
    public void setGoodsName(String goodsName) { this.goodsName = goodsName; }

    public String getCpOrderID() {
        return cpOrderID;
    }

    @Override
    public String toString() {
        return "amount=" + amount + " cpOrderID=" + cpOrderID + " count=" + count + " extras=" + extrasParams
                + " goodsID=" + goodsID + " goodsName=" + goodsName;
    }
}

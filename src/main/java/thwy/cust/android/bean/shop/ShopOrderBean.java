/*
 * Holds one order as a Serializable value: seller and order ids, amount and coupon figures,
 * several status flags, express data and a list of ShopOrderItemBean lines. Java serialization
 * writes the whole object graph, so each field's runtime type and each element of Details must
 * also be serializable. Accessors are plain reads and writes with no derived state.
 */
package thwy.cust.android.bean.shop;

import java.io.Serializable;
import java.util.List;

/**
 * 订单实体
 */
public class ShopOrderBean implements Serializable {

    /**
     * No serialVersionUID is declared, so the runtime derives one from the class structure.
     * Adding, removing or retyping a field changes it, and data serialized before the change then
     * fails to read back.
     */
    private int CorpId;

    private String BussId;
    private String BussName;
    /**
     * OrderId and Id are separate fields with no link in this class, so setting one leaves the
     * other untouched.
     */
    private String OrderId;

    private String Id;
    private String ReceiptSign;
    /**
     * Amount and couponSum are doubles: 100.0 - 12.5 gives exactly 87.5, but decimal fractions
     * such as 0.1 gather rounding error, so results should be rounded for display.
     */
    private double Amount;
    /**
     * HandleState, IsReceive, IsPay and IsDeliver are Strings, while IsEevaluate is an int that
     * defaults to 0, so each check must compare against the matching type.
     */
    private String HandleState;
    private String IsReceive;
    private String IsPay;
    private String IsDeliver;
    private String OrderDetailNumber;
    private String Express;
    private String ExpressNum;
    private int IsEevaluate;
    private String ReceiptDate;
    /**
     * Starts in lower case, unlike its siblings. Java serialization records field names, so
     * renaming it breaks reading older data.
     */
    private double couponSum;//优惠劵金额
    /**
     * CouponBalance is text even though couponSum is a double, so any arithmetic between them
     * needs parsing first.
     */
    private String CouponBalance;

    /**
     * Serialization writes the list object stored here, so the List passed to setDetails must
     * itself be serializable, or writeObject throws NotSerializableException.
     */
    private List<ShopOrderItemBean> Details;

    public int getCorpId() {
        return CorpId;
    }

    public void setCorpId(int corpId) {
        CorpId = corpId;
    }

    public double getCouponSum() {
        return couponSum;
    }

    public void setCouponSum(double couponSum) {
        this.couponSum = couponSum;
    }

    public String getCouponBalance() {
        return CouponBalance;
    }

    public void setCouponBalance(String couponBalance) {
        CouponBalance = couponBalance;
    }

    public String getBussId() {
        return BussId;
    }

    public void setBussId(String BussId) {
        this.BussId = BussId;
    }

    public String getBussName() {
        return BussName;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setBussName(String BussName) {
        this.BussName = BussName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getReceiptSign() {
        return ReceiptSign;
    }

    public void setReceiptSign(String ReceiptSign) {
        this.ReceiptSign = ReceiptSign;
    }

    public double getAmount() {
        return Amount;
    }

    public void setAmount(double Amount) {
        this.Amount = Amount;
    }

    public String getHandleState() {
        return HandleState;
    }

    public void setHandleState(String HandleState) {
        this.HandleState = HandleState;
    }

    public String getIsReceive() {
        return IsReceive;
    }

    public void setIsReceive(String IsReceive) {
        this.IsReceive = IsReceive;
    }

    public String getIsPay() {
        return IsPay;
    }

    public void setIsPay(String IsPay) {
        this.IsPay = IsPay;
    }

    public String getIsDeliver() {
        return IsDeliver;
    }

    public void setIsDeliver(String IsDeliver) {
        this.IsDeliver = IsDeliver;
    }

    public String getOrderDetailNumber() {
        return OrderDetailNumber;
    }

    public void setOrderDetailNumber(String OrderDetailNumber) {
        this.OrderDetailNumber = OrderDetailNumber;
    }

    public String getExpress() {
        return Express;
    }

    public void setExpress(String Express) {
        this.Express = Express;
    }

    public String getExpressNum() {
        return ExpressNum;
    }

    public void setExpressNum(String ExpressNum) {
        this.ExpressNum = ExpressNum;
    }

    public int getIsEevaluate() {
        return IsEevaluate;
    }

    public void setIsEevaluate(int IsEevaluate) {
        this.IsEevaluate = IsEevaluate;
    }

    public String getReceiptDate() {
        return ReceiptDate;
    }

    public void setReceiptDate(String ReceiptDate) {
        this.ReceiptDate = ReceiptDate;
    }

    public List<ShopOrderItemBean> getDetails() {
        return Details;
    }

    public void setDetails(List<ShopOrderItemBean> Details) {
        this.Details = Details;
    }

}

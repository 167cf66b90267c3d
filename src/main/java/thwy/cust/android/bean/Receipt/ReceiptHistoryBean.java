/*
 * Carries one invoice record as twenty string fields, each with a getter and a setter, and holds
 * no logic. Every value is kept as text exactly as set, including the amount and the billing time,
 * so any arithmetic, date handling or validation happens in the caller after parsing. Unset fields
 * read back as null.
 */
package thwy.cust.android.bean.Receipt;

public class ReceiptHistoryBean {
    private String InvoiceID ;//发票主键序列
    private String PurchaserName ;//发票抬头
    private String BillCustType ;//客户
    /**
     * Plain text, not a date type; no format is checked here, so comparing two records' times
     * means parsing them first.
     */
    private String BillingTime ;//开票时间
    /**
     * Kept as a string, so totals need a conversion first: "12.50" and "7.50" only sum to 20.00
     * after each is parsed to a number, while joining the strings would give "12.507.50".
     */
    private String BillingAmount ;//开票金额
    private String PurchaserTaxNo ;//发票税号
    private String PurchaserBankAccount ;//开户账号
    private String PurchaserBankName ;//开户银行
    /**
     * Email and PurchaserEmail are two separate fields; setting one leaves the other unchanged,
     * and the class never copies between them.
     */
    private String Email ;//用户邮箱
    private String PurchaserEmail ;//购方邮箱
    private String Remark ;//备注
    /**
     * StateName and ErrMsg are set on their own; nothing here clears ErrMsg when StateName
     * changes, so both hold whatever was last given to each.
     */
    private String StateName ;//状态
    private String ErrMsg ;//失败原因
    /**
     * PurchaserAddr and PurchaserAddress are independent fields with their own accessors, so a
     * value set through one setter is not seen through the other getter.
     */
    private String PurchaserAddr ;//用户地址
    private String PurchaserAddress ;//用户地址
    private String PurchaserTel ;//用户电话
    private String InvoiceNo ;//发票代码
    private String FlushNo ;//发票号码
    /**
     * PdfUrl and FlushPdfUrl are stored side by side; the class does not choose between them, so a
     * caller that wants a file reads the field it needs and checks it for null.
     */
    private String PdfUrl ;//电子发票原始发票PDF文件地址
    private String FlushPdfUrl ;//发票PDF文件URL

    public String getInvoiceID() {
        return InvoiceID;
    }

    public void setInvoiceID(String invoiceID) {
        InvoiceID = invoiceID;
    }

    public String getPurchaserName() {
        return PurchaserName;
    }

    public void setPurchaserName(String purchaserName) {
        PurchaserName = purchaserName;
    }

    public String getBillCustType() {
        return BillCustType;
    }

    public void setBillCustType(String billCustType) {
        BillCustType = billCustType;
    }

    public String getBillingTime() {
        return BillingTime;
    }

    public void setBillingTime(String billingTime) {
        BillingTime = billingTime;
    }

    public String getBillingAmount() {
        return BillingAmount;
    }

    public void setBillingAmount(String billingAmount) {
        BillingAmount = billingAmount;
    }

    public String getPurchaserTaxNo() {
        return PurchaserTaxNo;
    }

    public void setPurchaserTaxNo(String purchaserTaxNo) {
        PurchaserTaxNo = purchaserTaxNo;
    }

    public String getPurchaserBankAccount() {
        return PurchaserBankAccount;
    }

    public void setPurchaserBankAccount(String purchaserBankAccount) {
        PurchaserBankAccount = purchaserBankAccount;
    }

    public String getPurchaserBankName() {
        return PurchaserBankName;
    }

    public void setPurchaserBankName(String purchaserBankName) {
        PurchaserBankName = purchaserBankName;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPurchaserEmail() {
        return PurchaserEmail;
    }

    public void setPurchaserEmail(String purchaserEmail) {
        PurchaserEmail = purchaserEmail;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getStateName() {
        return StateName;
    }

    public void setStateName(String stateName) {
        StateName = stateName;
    }

    public String getErrMsg() {
        return ErrMsg;
    }

    public void setErrMsg(String errMsg) {
        ErrMsg = errMsg;
    }

    /**
     * Returns only PurchaserAddr; it does not fall back to PurchaserAddress when this field is
     * null.
     */
    public String getPurchaserAddr() {
        return PurchaserAddr;
    }

    public void setPurchaserAddr(String purchaserAddr) {
        PurchaserAddr = purchaserAddr;
    }

    /**
     * Returns only PurchaserAddress, with no fallback to PurchaserAddr.
     */
    public String getPurchaserAddress() {
        return PurchaserAddress;
    }

    public void setPurchaserAddress(String purchaserAddress) {
        PurchaserAddress = purchaserAddress;
    }

    public String getPurchaserTel() {
        return PurchaserTel;
    }

    public void setPurchaserTel(String purchaserTel) {
        PurchaserTel = purchaserTel;
    }

    public String getInvoiceNo() {
        return InvoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        InvoiceNo = invoiceNo;
    }

    public String getFlushNo() {
        return FlushNo;
    }

    public void setFlushNo(String flushNo) {
        FlushNo = flushNo;
    }

    public String getPdfUrl() {
        return PdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        PdfUrl = pdfUrl;
    }

    public String getFlushPdfUrl() {
        return FlushPdfUrl;
    }

    public void setFlushPdfUrl(String flushPdfUrl) {
        FlushPdfUrl = flushPdfUrl;
    }


}

/*
 * Holds one order's detail as plain data: recipient and delivery text, an Express and ExpressNum
 * pair, a list of DetailsBean groups, and a list of StatesBean entries. Each DetailsBean holds a
 * BussName, a BussMobileTel and its own GoodsBean lines. No method computes anything: every getter
 * returns the stored field and every setter replaces it. Lists are therefore shared by reference,
 * and a caller that changes a returned list changes this object. Unset Strings and lists read as
 * null, so code walking Details, Goods or States must check for null before iterating.
 */
package thwy.cust.android.bean.shop;

import java.util.List;

/**
 * 订单详细实体
 */
public class OrderDetailBean {

    private String Id;
    private String ReceiptSign;
    private String Name;
    private String Mobile;
    private String DeliverAddress;
    private String Express;
    private String ExpressNum;

    /**
     * Nesting runs order to Details to Goods to PropertySpecs, so reaching one goods line takes
     * two list lookups, e.g. getDetails().get(0).getGoods().get(1), and each step can be null or
     * out of range.
     */
    private List<DetailsBean> Details;

    /**
     * Nothing here sorts or checks this list, so its order is exactly that of the list passed to
     * setStates.
     */
    private List<StatesBean> States;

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

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String Mobile) {
        this.Mobile = Mobile;
    }

    public String getDeliverAddress() {
        return DeliverAddress;
    }

    public void setDeliverAddress(String DeliverAddress) {
        this.DeliverAddress = DeliverAddress;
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

    public List<DetailsBean> getDetails() {
        return Details;
    }

    public void setDetails(List<DetailsBean> Details) {
        this.Details = Details;
    }

    public List<StatesBean> getStates() {
        return States;
    }

    public void setStates(List<StatesBean> States) {
        this.States = States;
    }

    /**
     * DetailsBean is a static nested class, so Gson can create it without an enclosing
     * OrderDetailBean.
     */
    public static class DetailsBean {
        private String BussName;
        private String BussMobileTel;

        private List<GoodsBean> Goods;

        public String getBussName() {
            return BussName;
        }

        public void setBussName(String BussName) {
            this.BussName = BussName;
        }

        public String getBussMobileTel() {
            return BussMobileTel;
        }

        public void setBussMobileTel(String BussMobileTel) {
            this.BussMobileTel = BussMobileTel;
        }

        public List<GoodsBean> getGoods() {
            return Goods;
        }

        public void setGoods(List<GoodsBean> Goods) {
            this.Goods = Goods;
        }

        /**
         * GoodsBean is also static and sits one level deeper.
         */
        public static class GoodsBean {
            private String ResourcesID;
            private String ResourcesName;
            /**
             * A primitive int, so a value that was never set reads as 0 rather than null.
             */
            private int Quantity;
            /**
             * Both prices are doubles and binary rounding applies, e.g. 0.1 + 0.2 evaluates to
             * 0.30000000000000004, so amounts built from them should be rounded before display.
             */
            private double OriginalPrice;
            private String Img;
            private double CurrentPrice;

            private List<PropertySpecBean> PropertySpecs;

            public String getResourcesID() {
                return ResourcesID;
            }

            public void setResourcesID(String ResourcesID) {
                this.ResourcesID = ResourcesID;
            }

            public String getResourcesName() {
                return ResourcesName;
            }

            public void setResourcesName(String ResourcesName) {
                this.ResourcesName = ResourcesName;
            }

            public int getQuantity() {
                return Quantity;
            }

            public void setQuantity(int Quantity) {
                this.Quantity = Quantity;
            }

            public double getOriginalPrice() {
                return OriginalPrice;
            }

            public void setOriginalPrice(double OriginalPrice) {
                this.OriginalPrice = OriginalPrice;
            }

            public String getImg() {
                return Img;
            }

            public void setImg(String Img) {
                this.Img = Img;
            }

            public double getCurrentPrice() {
                return CurrentPrice;
            }

            public void setCurrentPrice(double CurrentPrice) {
                this.CurrentPrice = CurrentPrice;
            }

            public List<PropertySpecBean> getPropertySpecs() {
                return PropertySpecs;
            }

            public void setPropertySpecs(List<PropertySpecBean> PropertySpecs) {
                this.PropertySpecs = PropertySpecs;
            }

            /**
             * Declares no fields, so elements of PropertySpecs carry nothing beyond how many of
             * them there are.
             */
            public static class PropertySpecBean {
            }
        }
    }

    /**
     * StatesBean is static too. Date is kept as an unparsed String.
     */
    public static class StatesBean {
        /**
         * All three fields are Strings, so State is matched as text, not as a number: "2" and "02"
         * are different values.
         */
        private String Desc;
        private String State;
        private String Date;

        public String getDesc() {
            return Desc;
        }

        public void setDesc(String Desc) {
            this.Desc = Desc;
        }

        public String getState() {
            return State;
        }

        public void setState(String State) {
            this.State = State;
        }

        public String getDate() {
            return Date;
        }

        public void setDate(String Date) {
            this.Date = Date;
        }
    }
}

// Part of the replacement server (stubs/server): the shop. Tables of the data file:
//   "shopStores"     BussID, BussName, BussNature ("平台商城" = the mall of the property company,
//                    "周边商家" = a nearby store), CommunityId, CorpId, BussMobileTel, AliPay, WChatPay
//   "shopCategories" TypeID, TypeName, Icon, Remark, BussID, IsTop (shown on the shop home)
//   "shopGoods"      ResourcesID, BussId, ResourcesTypeID, ResourcesName, ResourcesSimple,
//                    ResourcesUnit, ResourcesCount, ResourcesSalePrice, ResourcesDisCountPrice, Img,
//                    AllowBuy, IsRecommend, IsAd, IsService, IsValueAdded, IsSupportCoupon,
//                    MaximumCouponMoney, SoldCount, Property [{PropertyId, PropertyName,
//                    ds_Propertys [{SpecId, PropertyId, SpecName, Price}]}]
//   "shopCarts"      Id, UserId, ResourcesID, BussId, PropertysId ("p:s,p:s"), Number, CorpId
//   "shopFavorites"  Id, UserId, ResourcesID, BussId, ReceiptDate
//   "shopAddresses"  Id, UserId, UserName, Mobile, Address, IsDefault (0/1)
//   "shopCoupons"    UserId, CorpId, BussId, Balance
//   "shopOrders"     Id (ReceiptCode), OrderId, UserId, BussId, CorpId, Name, Mobile,
//                    DeliverAddress, ReceiptMemo, Amount, IsPay (未付款/已付款), IsDeliver
//                    (未发货/已发货), IsReceive (未收货/已收货), HandleState, IsEevaluate (0/1),
//                    ReceiptDate, Express, ExpressNum, Details [{ResourcesID, Quantity, RpdCode,
//                    RpdMemo, DetailAmount (before the coupon), OffsetMoney (its share of the coupon)}],
//                    Evaluations [...]
//   "specialServices" ID, CommunityId, UserID, CustID, CustName, RoomID, RoomSign, Title, Content,
//                    Phone, Images, PubDate, ReplyCount
// Goods of a community are the goods of the stores of that community. Lists are paged by
// PageIndex (from 1) and PageSize. Billing answers unpaid: an order made here stays 未付款.
//   PMSAppBizCommon: GetTopAdvertisingGoodsList, GetTopGoodsCategoryList, GetTopRecommendGoodsList,
//       GetCategoryGoodsList, GetRecommendGoodsList, GetServiceGoodsList,
//       GetValueAddedServiceGoodsList, GetStoreGoodsCategory, GetStoreRecommendGoodsList,
//       GetStoreCategoryGoodsList
//   PMSAppBizAroundStoreCommon (nearby stores): GetAllAroundStoreGoodsCategory,
//       GetAroundStoreTopRecommendGoodsList, GetAroundStoreRecommendGoodsMore,
//       GetAroundStoreTopCategoryGoodsList, GetAroundStoreCategoryGoodsMore
//   PMSAppBizPropertyStoreCommon (the mall): GetPropertyStoreAllGoodsCategory,
//       GetPropertyStoreRecommendGoodsList, GetPropertyStoreCategoryGoodsList
//   ResourcesDetails: GetResourcesDetailsModel, SetResourcesCollection, GetResourcesCollection,
//       DelResourcesCollection
//   ShoppingCar: SetShoppingCar, GetShoppingCar, UpdateShoppingCarDetailedNum,
//       DelShoppingCarDetailed, DelShoppingCarAll, GetShoppingCarCount
//   CouponManage/GetCanUseCouponBalanceInBuss
//   UserAddress: GetUserAddress, GetUserAddressIsDefault, SetUserAddress,
//       UpdateUserAddressIsDefault, DelUserAddress
//   Orders: CheckPayInfo, GetORdersAll_New, DelChargeReceipt_New, UpdateChargeHandleState,
//       GetOrderDetail, InsertResourcesCommodityEvaluation_New
//   AlipayBusinessOrder / WeiXinPayBuss: GenerateOrder (a new unpaid order from the products;
//       their cart rows are removed), GoOnGenerateOrder (an unpaid order again)
//   TWBBSManager: SaveServiceInfo, GetMyPubServiceList, DeleteServiceInfo (images: BoardCommands'
//       Files/SaveBBSFiles)
//   GET /BusinessDetailsHtml/BusinessDetails.aspx?ResourcesID= -> the goods page
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registers shop commands that answer from tables of the shared State: goods of a community are
 * gathered through its stores, optionally of one BussNature, then filtered by a flag or TypeID,
 * paged by slice and shaped by goodsBeans. Cart, favourite, address and service rows are kept per
 * user. newOrder prices each Product line as sale price less discount plus its specs' prices,
 * spreads any coupon over the lines up to their caps, stores an unpaid order and drops the used
 * cart rows; newOrder and goOn both end in payReply, which builds pay parameters and leaves the
 * order unpaid.
 */
final class ShopCommands implements Registry.Module {

    static final String MALL = "平台商城";
    static final String NEARBY = "周边商家";

    @Override
    public void register(Registry r) {
        r.command("PMSAppBizCommon", "GetTopAdvertisingGoodsList", (q, s) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> g : goods(s, q.attr("CommunityId"), null)) {
                if (State.bool(g, "IsAd")) {
                    out.add(Reply.obj("GoodsID", State.str(g, "ResourcesID"),
                            "GoodsName", State.str(g, "ResourcesName"), "GoodsImg", firstImg(g)));
                }
            }
            return Reply.ok(out);
        });
        r.command("PMSAppBizCommon", "GetTopGoodsCategoryList", (q, s) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : categories(s, q.attr("CommunityId"), null)) {
                if (State.bool(c, "IsTop")) {
                    out.add(kind(c));
                }
            }
            return Reply.ok(out);
        });
        r.command("PMSAppBizCommon", "GetTopRecommendGoodsList", (q, s) ->
                Reply.ok(goodsBeans(first(filter(goods(s, q.attr("CommunityId"), null), "IsRecommend", null), 3))));
        r.command("PMSAppBizCommon", "GetCategoryGoodsList", (q, s) ->
                page(q, filter(goods(s, q.attr("CommunityId"), null), null, q.attr("TypeID"))));
        r.command("PMSAppBizCommon", "GetRecommendGoodsList", (q, s) ->
                page(q, filter(goods(s, q.attr("CommunityId"), null), "IsRecommend", null)));
        r.command("PMSAppBizCommon", "GetServiceGoodsList", (q, s) ->
                page(q, filter(goods(s, q.attr("CommunityId"), null), "IsService", null)));
        r.command("PMSAppBizCommon", "GetValueAddedServiceGoodsList", (q, s) ->
                page(q, filter(goods(s, q.attr("CommunityId"), null), "IsValueAdded", null)));
        r.command("PMSAppBizCommon", "GetStoreGoodsCategory", (q, s) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : s.findAll("shopCategories", "BussID", q.attr("BussID"))) {
                out.add(kind(c));
            }
            return Reply.ok(out);
        });
        r.command("PMSAppBizCommon", "GetStoreRecommendGoodsList", (q, s) ->
                page(q, filter(s.findAll("shopGoods", "BussId", q.attr("BussID")), "IsRecommend", null)));
        r.command("PMSAppBizCommon", "GetStoreCategoryGoodsList", (q, s) ->
                page(q, filter(s.findAll("shopGoods", "BussId", q.attr("BussID")), null, q.attr("TypeID"))));

        r.command("PMSAppBizAroundStoreCommon", "GetAllAroundStoreGoodsCategory", (q, s) ->
                Reply.ok(kinds(categories(s, q.attr("CommunityId"), NEARBY))));
        r.command("PMSAppBizAroundStoreCommon", "GetAroundStoreTopRecommendGoodsList", (q, s) ->
                page(q, filter(goods(s, q.attr("CommunityId"), NEARBY), "IsRecommend", null)));
        r.command("PMSAppBizAroundStoreCommon", "GetAroundStoreRecommendGoodsMore", (q, s) ->
                page(q, filter(goods(s, q.attr("CommunityId"), NEARBY), "IsRecommend", null)));
        r.command("PMSAppBizAroundStoreCommon", "GetAroundStoreTopCategoryGoodsList", (q, s) -> {
            List<Object> out = new ArrayList<>();
            List<Map<String, Object>> all = goods(s, q.attr("CommunityId"), NEARBY);
            for (Map<String, Object> c : categories(s, q.attr("CommunityId"), NEARBY)) {
                List<Map<String, Object>> in = filter(all, null, State.str(c, "TypeID"));
                if (!in.isEmpty()) {
                    Map<String, Object> k = kind(c);
                    k.put("Goods", goodsBeans(first(in, 3)));
                    out.add(k);
                }
            }
            return Reply.ok(out);
        });
        r.command("PMSAppBizAroundStoreCommon", "GetAroundStoreCategoryGoodsMore", (q, s) ->
                page(q, filter(goods(s, q.attr("CommunityId"), NEARBY), null, q.attr("TypeID"))));

        r.command("PMSAppBizPropertyStoreCommon", "GetPropertyStoreAllGoodsCategory", (q, s) ->
                Reply.ok(kinds(categories(s, q.attr("CommunityId"), MALL))));
        r.command("PMSAppBizPropertyStoreCommon", "GetPropertyStoreRecommendGoodsList", (q, s) ->
                page(q, filter(goods(s, q.attr("CommunityId"), MALL), "IsRecommend", null)));
        r.command("PMSAppBizPropertyStoreCommon", "GetPropertyStoreCategoryGoodsList", (q, s) ->
                page(q, filter(goods(s, q.attr("CommunityId"), MALL), null, q.attr("TypeID"))));

        r.command("ResourcesDetails", "GetResourcesDetailsModel", this::detail);
        r.command("ResourcesDetails", "SetResourcesCollection", this::addFavourite);
        r.command("ResourcesDetails", "GetResourcesCollection", this::favourites);
        r.command("ResourcesDetails", "DelResourcesCollection", (q, s) ->
                remove(s, "shopFavorites", "Id", q.attr("Id"), null) ? Reply.ok("删除成功") : Reply.fail("收藏不存在"));

        r.command("ShoppingCar", "SetShoppingCar", this::addToCart);
        r.command("ShoppingCar", "GetShoppingCar", this::cart);
        r.command("ShoppingCar", "GetShoppingCarCount", (q, s) -> {
            long n = 0;
            for (Map<String, Object> c : s.findAll("shopCarts", "UserId", q.attr("UserId"))) {
                n += State.num(c, "Number");
            }
            return Reply.ok(String.valueOf(n));
        });
        r.command("ShoppingCar", "UpdateShoppingCarDetailedNum", (q, s) -> {
            Map<String, Object> row = owned(s, "shopCarts", q.attr("Id"), q.attr("UserId"));
            long n = FeesCommands.parseLong(q.attr("Number"), 0);
            if (row == null) {
                return Reply.fail("购物车中没有该商品");
            }
            if (n < 1) {
                return Reply.fail("数量不能小于1");
            }
            row.put("Number", n);
            return Reply.ok("修改成功");
        });
        r.command("ShoppingCar", "DelShoppingCarDetailed", (q, s) ->
                remove(s, "shopCarts", "Id", q.attr("Id"), q.attr("UserId")) ? Reply.ok("删除成功") : Reply.fail("购物车中没有该商品"));
        r.command("ShoppingCar", "DelShoppingCarAll", (q, s) -> {
            s.table("shopCarts").removeIf(c -> State.str(c, "UserId").equals(q.attr("UserId")));
            return Reply.ok("清空成功");
        });

        r.command("CouponManage", "GetCanUseCouponBalanceInBuss", (q, s) -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : s.findAll("shopCoupons", "UserId", q.attr("UserId"))) {
                if (State.str(c, "CorpId").equals(q.attr("CorpID"))
                        && (State.str(c, "BussId").isEmpty() || State.str(c, "BussId").equals(q.attr("BussId")))) {
                    out.add(Reply.obj("CorpId", State.str(c, "CorpId"), "BussId", q.attr("BussId"),
                            "Balance", FeesCommands.amount(c, "Balance")));
                }
            }
            return Reply.ok(out);
        });

        r.command("UserAddress", "GetUserAddress", (q, s) -> Reply.ok(addresses(s, q.attr("UserId"), false)));
        r.command("UserAddress", "GetUserAddressIsDefault", (q, s) -> Reply.ok(addresses(s, q.attr("UserId"), true)));
        r.command("UserAddress", "SetUserAddress", this::addAddress);
        r.command("UserAddress", "UpdateUserAddressIsDefault", (q, s) -> {
            Map<String, Object> a = s.find("shopAddresses", "Id", q.attr("Id"));
            if (a == null) {
                return Reply.fail("地址不存在");
            }
            for (Map<String, Object> o : s.findAll("shopAddresses", "UserId", State.str(a, "UserId"))) {
                o.put("IsDefault", o == a ? 1 : 0);
            }
            return Reply.ok("设置成功");
        });
        r.command("UserAddress", "DelUserAddress", (q, s) ->
                remove(s, "shopAddresses", "Id", q.attr("Id"), null) ? Reply.ok("删除成功") : Reply.fail("地址不存在"));

        r.command("Orders", "CheckPayInfo", (q, s) -> {
            Map<String, Object> store = s.find("shopStores", "BussID", q.attr("BussId"));
            List<Object> out = new ArrayList<>();
            if (store != null) {
                out.add(Reply.obj("AliPay", State.bool(store, "AliPay"), "UnionPay", false,
                        "WChatPay", State.bool(store, "WChatPay")));
            }
            return Reply.ok(out);
        });
        r.command("Orders", "GetORdersAll_New", this::orders);
        r.command("Orders", "DelChargeReceipt_New", (q, s) -> {
            Map<String, Object> o = s.find("shopOrders", "Id", q.attr("ReceiptCode"));
            if (o == null) {
                return Reply.fail("订单不存在");
            }
            if ("已付款".equals(State.str(o, "IsPay")) && !"已收货".equals(State.str(o, "IsReceive"))) {
                return Reply.fail("订单未完成,不能删除");
            }
            s.table("shopOrders").remove(o);
            return Reply.ok("删除成功");
        });
        r.command("Orders", "UpdateChargeHandleState", (q, s) -> {
            Map<String, Object> o = s.find("shopOrders", "Id", q.attr("ReceiptCode"));
            if (o == null || !"已付款".equals(State.str(o, "IsPay"))) {
                return Reply.fail("订单未付款");
            }
            o.put("IsReceive", "已收货");
            o.put("HandleState", "已处理");
            return Reply.ok("确认收货成功");
        });
        r.command("Orders", "GetOrderDetail", this::orderDetail);
        r.command("Orders", "InsertResourcesCommodityEvaluation_New", this::evaluate);

        r.command("AlipayBusinessOrder", "GenerateOrder", (q, s) -> newOrder(q, s, "alipay"));
        r.command("WeiXinPayBuss", "GenerateOrder", (q, s) -> newOrder(q, s, "wechatpay"));
        r.command("AlipayBusinessOrder", "GoOnGenerateOrder", (q, s) -> goOn(q, s, "alipay"));
        r.command("WeiXinPayBuss", "GoOnGenerateOrder", (q, s) -> goOn(q, s, "wechatpay"));

        r.command("TWBBSManager", "SaveServiceInfo", this::saveService);
        r.command("TWBBSManager", "GetMyPubServiceList", (q, s) -> {
            List<Map<String, Object>> mine = s.findAll("specialServices", "UserID", q.attr("UserID"));
            List<Map<String, Object>> rev = new ArrayList<>();
            for (int i = mine.size() - 1; i >= 0; i--) {
                rev.add(mine.get(i));
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> m : slice(rev, q)) {
                Map<String, Object> b = new LinkedHashMap<>(m);
                b.remove("UserID");
                out.add(b);
            }
            return Reply.ok(out);
        });
        r.command("TWBBSManager", "DeleteServiceInfo", (q, s) ->
                remove(s, "specialServices", "ID", q.attr("ID"), q.attr("UserID")) ? Reply.ok("删除成功") : Reply.fail("留言不存在"));

        r.path("/BusinessDetailsHtml/BusinessDetails.aspx", (q, s) -> {
            Map<String, Object> g = s.find("shopGoods", "ResourcesID", q.param("ResourcesID"));
            if (g == null) {
                return Reply.text(404, "text/plain; charset=utf-8", "Not found");
            }
            return WebPages.html(State.str(g, "ResourcesName"), State.str(g, "ResourcesSimple"));
        });
    }

    // ---- goods ----

    /** The goods of the stores of the community (of the given nature, or all). */
    private static List<Map<String, Object>> goods(State s, String communityId, String nature) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> store : stores(s, communityId, nature)) {
            out.addAll(s.findAll("shopGoods", "BussId", State.str(store, "BussID")));
        }
        return out;
    }

    private static List<Map<String, Object>> stores(State s, String communityId, String nature) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> store : s.table("shopStores")) {
            if (RoomCommands.sameCommunity(s, communityId, State.str(store, "CommunityId"))
                    && (nature == null || nature.equals(State.str(store, "BussNature")))) {
                out.add(store);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> categories(State s, String communityId, String nature) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> store : stores(s, communityId, nature)) {
            out.addAll(s.findAll("shopCategories", "BussID", State.str(store, "BussID")));
        }
        return out;
    }

    private static List<Map<String, Object>> filter(List<Map<String, Object>> rows, String flag, String typeId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> g : rows) {
            if ((flag == null || State.bool(g, flag))
                    && (typeId == null || typeId.isEmpty() || typeId.equals(State.str(g, "ResourcesTypeID")))) {
                out.add(g);
            }
        }
        return out;
    }

    private static <T> List<T> first(List<T> rows, int n) {
        return new ArrayList<>(rows.subList(0, Math.min(n, rows.size())));
    }

    private static List<Map<String, Object>> slice(List<Map<String, Object>> rows, Request q) {
        int index = (int) Math.max(1, FeesCommands.parseLong(q.attr("PageIndex"), 1));
        int size = (int) Math.max(1, FeesCommands.parseLong(q.attr("PageSize"), 10));
        int from = Math.min(rows.size(), (index - 1) * size);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static Reply page(Request q, List<Map<String, Object>> rows) {
        return Reply.ok(goodsBeans(slice(rows, q)));
    }

    private static List<Object> goodsBeans(List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> g : rows) {
            double sale = FeesCommands.amount(g, "ResourcesSalePrice");
            double discount = FeesCommands.amount(g, "ResourcesDisCountPrice");
            out.add(Reply.obj("BussID", State.str(g, "BussId"), "GoodsID", State.str(g, "ResourcesID"),
                    "GoodsName", State.str(g, "ResourcesName"), "GoodsSimpleName", State.str(g, "ResourcesSimple"),
                    "GoodsImg", firstImg(g), "IsGroupBuy", "否",
                    "SalePrice", FeesCommands.moneyText(sale), "DiscountPrice", FeesCommands.moneyText(discount),
                    "ActualPrice", FeesCommands.moneyText(FeesCommands.money(sale - discount)),
                    "IsHot", "0", "IsRecommend", State.bool(g, "IsRecommend") ? "1" : "0",
                    "SoldCount", State.num(g, "SoldCount")));
        }
        return out;
    }

    private static String firstImg(Map<String, Object> g) {
        return State.str(g, "Img").split(",")[0];
    }

    private static Map<String, Object> kind(Map<String, Object> c) {
        return State.pick(c, "TypeID", "TypeName", "Icon", "Remark");
    }

    private static List<Object> kinds(List<Map<String, Object>> rows) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : rows) {
            out.add(kind(c));
        }
        return out;
    }

    private Reply detail(Request q, State s) {
        Map<String, Object> g = s.find("shopGoods", "ResourcesID", q.attr("ResourcesID"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        Map<String, Object> store = s.find("shopStores", "BussID", State.str(g, "BussId"));
        Map<String, Object> d = State.pick(g, "BussId", "ResourcesTypeID", "ResourcesID", "ResourcesName",
                "ResourcesSimple", "ResourcesUnit", "ResourcesCount", "Img");
        d.put("ResourcesSalePrice", FeesCommands.amount(g, "ResourcesSalePrice"));
        d.put("ResourcesDisCountPrice", FeesCommands.amount(g, "ResourcesDisCountPrice"));
        d.put("IsGroupBuy", "否");
        d.put("AllowBuy", State.num(g, "AllowBuy"));
        d.put("BussMobileTel", State.str(store, "BussMobileTel"));
        d.put("BussNature", State.str(store, "BussNature"));
        d.put("BussName", State.str(store, "BussName"));
        d.put("Property", g.get("Property") == null ? new ArrayList<>() : g.get("Property"));
        List<Object> out = new ArrayList<>();
        out.add(d);
        return Reply.ok(out);
    }

    // ---- favourites ----

    private Reply addFavourite(Request q, State s) {
        String user = q.attr("UserId");
        Map<String, Object> g = s.find("shopGoods", "ResourcesID", q.attr("ResourcesID"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        for (Map<String, Object> f : s.findAll("shopFavorites", "UserId", user)) {
            if (State.str(f, "ResourcesID").equals(q.attr("ResourcesID"))) {
                return Reply.fail("已收藏过该商品");
            }
        }
        s.table("shopFavorites").add(Reply.obj("Id", s.nextId("F"), "UserId", user,
                "ResourcesID", q.attr("ResourcesID"), "BussId", State.str(g, "BussId"), "ReceiptDate", now()));
        return Reply.ok("收藏成功");
    }

    private Reply favourites(Request q, State s) {
        List<Map<String, Object>> mine = s.findAll("shopFavorites", "UserId", q.attr("UserId"));
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> f : slice(mine, q)) {
            Map<String, Object> g = s.find("shopGoods", "ResourcesID", State.str(f, "ResourcesID"));
            Map<String, Object> store = s.find("shopStores", "BussID", State.str(g, "BussId"));
            out.add(Reply.obj("Id", State.str(f, "Id"), "ResourcesID", State.str(f, "ResourcesID"),
                    "ResourcesName", State.str(g, "ResourcesName"), "ResourcesUnit", State.str(g, "ResourcesUnit"),
                    "ResourcesSalePrice", FeesCommands.moneyText(FeesCommands.amount(g, "ResourcesSalePrice")),
                    "ResourcesDisCountPrice", FeesCommands.moneyText(FeesCommands.amount(g, "ResourcesDisCountPrice")),
                    "GroupBuyPrice", "0", "Img", firstImg(g), "BussName", State.str(store, "BussName"),
                    "ReceiptDate", State.str(f, "ReceiptDate")));
        }
        return Reply.ok(out);
    }

    // ---- cart ----

    private Reply addToCart(Request q, State s) {
        Map<String, Object> g = s.find("shopGoods", "ResourcesID", q.attr("ResourcesID"));
        if (g == null) {
            return Reply.fail("商品不存在");
        }
        if (State.num(g, "AllowBuy") != 1) {
            return Reply.fail("该商品不能购买");
        }
        String props = q.attr("PropertysId");
        if (specs(g, props).size() != State.list(g, "Property").size()) {
            return Reply.fail("请选择商品属性");
        }
        for (Map<String, Object> c : s.findAll("shopCarts", "UserId", q.attr("UserId"))) {
            if (State.str(c, "ResourcesID").equals(q.attr("ResourcesID")) && State.str(c, "PropertysId").equals(props)) {
                c.put("Number", State.num(c, "Number") + 1);
                return Reply.ok("加入购物车成功");
            }
        }
        s.table("shopCarts").add(Reply.obj("Id", s.nextId("C"), "UserId", q.attr("UserId"),
                "ResourcesID", q.attr("ResourcesID"), "BussId", State.str(g, "BussId"), "PropertysId", props,
                "Number", 1L, "CorpId", q.attr("CorpID")));
        return Reply.ok("加入购物车成功");
    }

    /** The specs "PropertyId:SpecId,..." names, as rows of the goods' properties (unknown ones left out). */
    private static List<Map<String, Object>> specs(Map<String, Object> g, String props) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String pair : props.split(",")) {
            String[] ps = pair.trim().split(":");
            if (ps.length != 2) {
                continue;
            }
            for (Map<String, Object> p : State.list(g, "Property")) {
                for (Map<String, Object> spec : State.list(p, "ds_Propertys")) {
                    if (State.str(spec, "PropertyId").equals(ps[0]) && State.str(spec, "SpecId").equals(ps[1])) {
                        out.add(spec);
                    }
                }
            }
        }
        return out;
    }

    private Reply cart(Request q, State s) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : s.findAll("shopCarts", "UserId", q.attr("UserId"))) {
            Map<String, Object> g = s.find("shopGoods", "ResourcesID", State.str(c, "ResourcesID"));
            Map<String, Object> store = s.find("shopStores", "BussID", State.str(g, "BussId"));
            Map<String, Object> b = Reply.obj("CorpId", State.num(store, "CorpId"),
                    "IsSupportCoupon", State.bool(g, "IsSupportCoupon") ? 1 : 0,
                    "MaximumCouponMoney", FeesCommands.amount(g, "MaximumCouponMoney"),
                    "Id", State.str(c, "Id"), "BussName", State.str(store, "BussName"),
                    "Number", State.num(c, "Number"), "ResourcesName", State.str(g, "ResourcesName"),
                    "ResourcesSalePrice", FeesCommands.amount(g, "ResourcesSalePrice"), "Img", firstImg(g),
                    "ResourcesCount", State.str(g, "ResourcesCount"), "BussId", State.str(g, "BussId"),
                    "ResourcesID", State.str(g, "ResourcesID"), "BussNature", State.str(store, "BussNature"),
                    "ResourcesDisCountPrice", FeesCommands.amount(g, "ResourcesDisCountPrice"),
                    "GroupBuyPrice", 0, "Property", specs(g, State.str(c, "PropertysId")));
            out.add(b);
        }
        return Reply.ok(out);
    }

    // ---- addresses ----

    private static List<Object> addresses(State s, String userId, boolean defaultOnly) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> a : s.findAll("shopAddresses", "UserId", userId)) {
            if (!defaultOnly || State.num(a, "IsDefault") == 1) {
                Map<String, Object> b = State.pick(a, "Id", "UserId", "UserName", "Address", "Mobile");
                b.put("IsDefault", State.num(a, "IsDefault"));
                out.add(b);
            }
        }
        return out;
    }

    private Reply addAddress(Request q, State s) {
        if (q.attr("UserName").isEmpty() || q.attr("Address").isEmpty() || !q.attr("Mobile").matches("1\\d{10}")) {
            return Reply.fail("请填写完整的收货信息");
        }
        boolean first = s.findAll("shopAddresses", "UserId", q.attr("UserId")).isEmpty();
        s.table("shopAddresses").add(Reply.obj("Id", s.nextId("A"), "UserId", q.attr("UserId"),
                // the app shows and sends an address as "receiver,address"
                "UserName", q.attr("UserName"), "Mobile", q.attr("Mobile"),
                "Address", q.attr("UserName") + "," + q.attr("Address"),
                "IsDefault", first ? 1L : 0L));
        return Reply.ok("添加成功");
    }

    // ---- orders ----

    private Reply orders(Request q, State s) {
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Map<String, Object>> mine = s.findAll("shopOrders", "UserId", q.attr("UserId"));
        for (int i = mine.size() - 1; i >= 0; i--) {
            Map<String, Object> o = mine.get(i);
            if (match(o, "IsPay", q.attr("IsPay")) && match(o, "IsReceive", q.attr("IsReceive"))
                    && match(o, "IsDeliver", q.attr("IsDeliver")) && match(o, "HandleState", q.attr("HandleState"))
                    && (!q.hasAttr("IsEvaluated") || State.str(o, "IsEevaluate").equals(q.attr("IsEvaluated")))) {
                rows.add(o);
            }
        }
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> o : slice(rows, q)) {
            Map<String, Object> store = s.find("shopStores", "BussID", State.str(o, "BussId"));
            Map<String, Object> b = State.pick(o, "BussId", "OrderId", "Id", "ReceiptSign", "HandleState",
                    "IsReceive", "IsPay", "IsDeliver", "Express", "ExpressNum", "ReceiptDate");
            b.put("CorpId", State.num(o, "CorpId"));
            b.put("BussName", State.str(store, "BussName"));
            b.put("Amount", FeesCommands.amount(o, "Amount"));
            b.put("IsEevaluate", State.num(o, "IsEevaluate"));
            b.put("CouponBalance", FeesCommands.moneyText(FeesCommands.amount(o, "CouponBalance")));
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> d : State.list(o, "Details")) {
                Map<String, Object> g = s.find("shopGoods", "ResourcesID", State.str(d, "ResourcesID"));
                // the unit price the line was sold at (its spec's price included) and the coupon on it
                double discount = FeesCommands.amount(g, "ResourcesDisCountPrice");
                double sold = FeesCommands.amount(d, "DetailAmount") / Math.max(1, State.num(d, "Quantity")) + discount;
                items.add(Reply.obj("ResourcesID", State.str(d, "ResourcesID"),
                        "ResourcesName", State.str(g, "ResourcesName"), "Quantity", State.num(d, "Quantity"),
                        "ResourcesSalePrice", FeesCommands.money(sold), "OffsetMoney", FeesCommands.amount(d, "OffsetMoney"),
                        "ResourcesDisCountPrice", discount,
                        "DetailAmount", FeesCommands.amount(d, "DetailAmount"), "Img", firstImg(g),
                        "RpdCode", State.str(d, "RpdCode"), "MaximumCouponMoney", FeesCommands.amount(g, "MaximumCouponMoney"),
                        "IsSupportCoupon", State.bool(g, "IsSupportCoupon") ? "是" : "否",
                        "GroupPrice", 0, "IsGroupBuy", "否", "RpdMemo", State.str(d, "RpdMemo"), "OffsetMoney2", 0));
            }
            b.put("OrderDetailNumber", String.valueOf(items.size()));
            b.put("Details", items);
            out.add(b);
        }
        return Reply.ok(out);
    }

    private static boolean match(Map<String, Object> o, String field, String want) {
        return want.isEmpty() || want.equals(State.str(o, field));
    }

    private Reply orderDetail(Request q, State s) {
        Map<String, Object> o = s.find("shopOrders", "Id", q.attr("ReceiptCode"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Map<String, Object> store = s.find("shopStores", "BussID", State.str(o, "BussId"));
        List<Object> goods = new ArrayList<>();
        for (Map<String, Object> d : State.list(o, "Details")) {
            Map<String, Object> g = s.find("shopGoods", "ResourcesID", State.str(d, "ResourcesID"));
            double qty = Math.max(1, State.num(d, "Quantity"));
            goods.add(Reply.obj("ResourcesID", State.str(d, "ResourcesID"), "ResourcesName", State.str(g, "ResourcesName"),
                    "Quantity", State.num(d, "Quantity"), "OriginalPrice", FeesCommands.amount(g, "ResourcesSalePrice"),
                    "Img", firstImg(g), "CurrentPrice", FeesCommands.money(FeesCommands.amount(d, "DetailAmount") / qty),
                    "PropertySpecs", new ArrayList<>()));
        }
        List<Object> details = new ArrayList<>();
        details.add(Reply.obj("BussName", State.str(store, "BussName"), "BussMobileTel", State.str(store, "BussMobileTel"),
                "Goods", goods));
        List<Object> states = new ArrayList<>();
        states.add(Reply.obj("Desc", "下单", "State", "已下单", "Date", State.str(o, "ReceiptDate")));
        states.add(Reply.obj("Desc", "付款", "State", State.str(o, "IsPay"), "Date", ""));
        states.add(Reply.obj("Desc", "发货", "State", State.str(o, "IsDeliver"), "Date", ""));
        states.add(Reply.obj("Desc", "收货", "State", State.str(o, "IsReceive"), "Date", ""));
        Map<String, Object> b = State.pick(o, "Id", "ReceiptSign", "Name", "Mobile", "DeliverAddress", "Express", "ExpressNum");
        b.put("Details", details);
        b.put("States", states);
        return Reply.ok(b);
    }

    private static final Pattern EVALUATION = Pattern.compile("<ReceiptCode>(.*?)</ReceiptCode>\\s*<RpdCode>(.*?)</RpdCode>"
            + "\\s*<ResourcesID>(.*?)</ResourcesID>\\s*<Content>(.*?)</Content>\\s*<StarRating>(.*?)</StarRating>", Pattern.DOTALL);

    private Reply evaluate(Request q, State s) {
        Matcher m = EVALUATION.matcher(q.param("Attribute") == null ? "" : q.param("Attribute"));
        Map<String, Object> order = null;
        List<Object> evals = new ArrayList<>();
        while (m.find()) {
            order = s.find("shopOrders", "Id", m.group(1).trim());
            long stars = FeesCommands.parseLong(m.group(5).trim(), 0);
            if (order == null || stars < 0 || stars > 5) {
                return Reply.fail("评价数据有误");
            }
            evals.add(Reply.obj("RpdCode", m.group(2).trim(), "ResourcesID", m.group(3).trim(),
                    "Content", Request.unescape(m.group(4)), "StarRating", stars));
        }
        if (order == null) {
            return Reply.fail("评价数据有误");
        }
        if (!"已收货".equals(State.str(order, "IsReceive")) || State.num(order, "IsEevaluate") != 0) {
            return Reply.fail("该订单不能评价");
        }
        order.put("Evaluations", evals);
        order.put("IsEevaluate", 1L);
        return Reply.ok("评价成功");
    }

    private static final Pattern PRODUCT = Pattern.compile("<Product>\\s*<Id>(.*?)</Id>\\s*<Quantity>(.*?)</Quantity>"
            + "\\s*<ShoppingId>(.*?)</ShoppingId>\\s*<RpdMemo>(.*?)</RpdMemo>\\s*</Product>", Pattern.DOTALL);

    private Reply newOrder(Request q, State s, String channel) {
        String user = q.attr("UserId");
        if (q.attr("Name").isEmpty() || q.attr("Mobile").isEmpty() || q.attr("DeliverAddress").isEmpty()) {
            return Reply.fail("请选择收货地址");
        }
        Map<String, Object> store = s.find("shopStores", "BussID", q.attr("BussId"));
        if (store == null) {
            return Reply.fail("商家不存在");
        }
        if (!State.bool(store, "alipay".equals(channel) ? "AliPay" : "WChatPay")) {
            return Reply.fail("该商家未开通此支付方式");
        }
        Matcher m = PRODUCT.matcher(q.attr("ProductList"));
        List<Map<String, Object>> details = new ArrayList<>();
        List<Double> couponCaps = new ArrayList<>();
        List<String> cartIds = new ArrayList<>();
        double amount = 0;
        double couponMax = 0;
        while (m.find()) {
            Map<String, Object> g = s.find("shopGoods", "ResourcesID", m.group(1).trim());
            Map<String, Object> cartRow = owned(s, "shopCarts", m.group(3).trim(), user);
            long qty = FeesCommands.parseLong(m.group(2).trim(), 0);
            if (g == null || cartRow == null || qty < 1 || !State.str(g, "BussId").equals(State.str(store, "BussID"))) {
                return Reply.fail("商品数据有误");
            }
            double unit = FeesCommands.amount(g, "ResourcesSalePrice") - FeesCommands.amount(g, "ResourcesDisCountPrice");
            for (Map<String, Object> spec : specs(g, State.str(cartRow, "PropertysId"))) {
                unit += FeesCommands.amount(spec, "Price");
            }
            double line = FeesCommands.money(unit * qty);
            amount += line;
            double cap = State.bool(g, "IsSupportCoupon") ? Math.min(line, FeesCommands.amount(g, "MaximumCouponMoney") * qty) : 0;
            couponMax += cap;
            couponCaps.add(cap);
            cartIds.add(State.str(cartRow, "Id"));
            details.add(Reply.obj("ResourcesID", State.str(g, "ResourcesID"), "Quantity", qty,
                    "RpdCode", s.nextId("R"), "RpdMemo", m.group(4), "DetailAmount", line));
        }
        if (details.isEmpty()) {
            return Reply.fail("未选择任何商品");
        }
        double coupon = 0;
        if ("1".equals(q.attr("UseCoupon"))) {
            for (Map<String, Object> c : s.findAll("shopCoupons", "UserId", user)) {
                if (State.str(c, "CorpId").equals(q.attr("CorpID"))) {
                    coupon += FeesCommands.amount(c, "Balance");
                }
            }
            coupon = Math.min(coupon, Math.min(couponMax, amount));
        }
        double left = coupon; // the coupon is spread over the lines that take it, as their offsets
        for (int i = 0; i < details.size(); i++) {
            double offset = Math.min(left, couponCaps.get(i));
            details.get(i).put("OffsetMoney", FeesCommands.money(offset));
            left -= offset;
        }
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        Map<String, Object> order = Reply.obj("Id", s.nextId("O"), "OrderId", now + s.nextId(""), "UserId", user,
                "BussId", State.str(store, "BussID"), "CorpId", State.num(store, "CorpId"),
                "ReceiptSign", "SO" + now, "Name", q.attr("Name"), "Mobile", q.attr("Mobile"),
                "DeliverAddress", q.attr("DeliverAddress"), "ReceiptMemo", q.attr("ReceiptMemo"),
                "Amount", FeesCommands.money(amount - coupon), "CouponBalance", FeesCommands.money(coupon),
                "IsPay", "未付款", "IsDeliver", "未发货", "IsReceive", "未收货", "HandleState", "未处理",
                "IsEevaluate", 0L, "ReceiptDate", now(), "Express", "", "ExpressNum", "", "Channel", channel,
                "Details", details);
        s.table("shopOrders").add(order);
        s.table("shopCarts").removeIf(c -> cartIds.contains(State.str(c, "Id")));
        return payReply(s, order, channel);
    }

    private Reply goOn(Request q, State s, String channel) {
        Map<String, Object> order = s.find("shopOrders", "OrderId", q.attr("OrderId"));
        if (order == null || !State.str(order, "UserId").equals(q.attr("UserId"))) {
            return Reply.fail("订单不存在");
        }
        if (!"未付款".equals(State.str(order, "IsPay"))) {
            return Reply.fail("订单已付款");
        }
        order.put("Channel", channel);
        return payReply(s, order, channel);
    }

    /** The pay parameters of the order ([AliPayInfoBean] or [WxPayInfoBean]); it stays unpaid. */
    private static Reply payReply(State s, Map<String, Object> order, String channel) {
        String orderId = State.str(order, "OrderId");
        Map<String, Object> info;
        if ("alipay".equals(channel)) {
            info = Reply.obj("partner", "", "seller_id", "", "out_trade_no", orderId, "subject", "Shop order",
                    "body", "Shop order " + State.str(order, "Id"),
                    "total_fee", FeesCommands.moneyText(FeesCommands.amount(order, "Amount")),
                    "notify_url", s.url("/web/Pay/Order?OrderSN=" + orderId),
                    "service", "mobile.securitypay.pay", "payment_type", "1", "_input_charset", "utf-8", "it_b_pay", "30m");
            info.put("sign", PayCommands.md5(Json.write(info)));
            info.put("sign_type", "MD5");
        } else {
            info = Reply.obj("appid", "", "partnerid", "", "prepayid", "wx" + orderId,
                    "noncestr", PayCommands.md5(orderId).substring(0, 16),
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            info.put("sign", PayCommands.md5(Json.write(info)).toUpperCase());
        }
        List<Object> out = new ArrayList<>();
        out.add(info);
        return Reply.ok(out);
    }

    // ---- special services ----

    private Reply saveService(Request q, State s) {
        if (q.attr("RoomID").isEmpty() || q.attr("Content").isEmpty() || q.attr("Phone").isEmpty()) {
            return Reply.fail("请填写完整的留言信息");
        }
        List<Map<String, Object>> path = s.roomPath(q.attr("RoomID"));
        if (path == null || !RoomCommands.sameCommunity(s, q.attr("CommunityId"), State.str(path.get(0), "Id"))) {
            return Reply.fail("房屋不存在");
        }
        s.table("specialServices").add(Reply.obj("ID", s.nextId("S"), "CommunityId", q.attr("CommunityId"),
                "UserID", q.attr("UserID"), "CustID", FeesCommands.parseLong(q.attr("CustID"), 0),
                "CustName", q.attr("CustName"), "RoomID", FeesCommands.parseLong(q.attr("RoomID"), 0),
                "RoomSign", q.attr("RoomSign"), "Title", q.attr("Title"), "Content", q.attr("Content"),
                "Phone", q.attr("Phone"), "Images", q.attr("Images"), "PubDate", now(), "ReplyCount", 0L));
        return Reply.ok("提交成功");
    }

    // ---- helpers ----

    private static Map<String, Object> owned(State s, String table, String id, String userId) {
        Map<String, Object> row = s.find(table, "Id", id);
        return row != null && State.str(row, "UserId").equals(userId) ? row : null;
    }

    /** Removes the row whose field is the id (and, when userId is given, whose owner it is). */
    private static boolean remove(State s, String table, String field, String id, String userId) {
        for (Iterator<Map<String, Object>> it = s.table(table).iterator(); it.hasNext(); ) {
            Map<String, Object> row = it.next();
            if (State.str(row, field).equals(id) && !id.isEmpty()
                    && (userId == null || userId.equals(State.str(row, "UserId")) || userId.equals(State.str(row, "UserID")))) {
                it.remove();
                return true;
            }
        }
        return false;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

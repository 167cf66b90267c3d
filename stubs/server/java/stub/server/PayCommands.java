// Part of the replacement server (stubs/server): pay channels and payment orders. Billing
// answers unpaid: an order is made from the fee items (or pre-paid costs) it names, with its id
// and amount, and kept in the "payOrders" table (OrderId, Channel, CommunityId, RoomID, CustID,
// FeesIds, CostIDs, Amount, Status = NOTPAY, CreateTime); every status query answers unpaid and
// nothing marks a fee paid. The channels of a community come from the "payChannels" table
// (CommunityId, Channels [...], AlipayPartner, AlipaySeller, WeChatAppId, WeChatPartnerId).
//   PMSAppPayChannel/GetPayChannel <CommunityId> -> ["alipay", "wechatpay", ...] of the community.
//   Alipay/GenerateOrder, WeiXinPay/GenerateOrder, UnionPay/GenerateOrder
//       <CommunityId, FeesIds (CSV), CustID> -> the order of those owed items (owed amount plus
//       the late fee where the cost charges it): Alipay [AliPayInfoBean], WeiXinPay
//       [WxPayInfoBean], UnionPay the tn (text).
//   AlipayPrec/GenerateOrder, WeiXinPayPrec/GenerateOrder <UserId, CommunityId, CostID, RoomID,
//       CustID, Amount> -> a pre-payment order of that amount, as above.
//   UnionQmfPay/OnPay_v2 <CommunityId, RoomID, CustID, PayChannel, SubOpenID, MeterSign, PayData>
//       (PayData {"Type":"1","Data":[{"FeesId"}]} or {"Type":"2","Data":{"CostID": CSV, "": amount}})
//       -> {OrderId, OrderInfo (JSON text: {qrCode} for unionpay_alipay, {appId, miniuser,
//       minipath} for the WeChat channels)}.
//   UnionQmfPay/QueryOrderStatus <CommunityId, RoomID, OrderId> -> Result false (unpaid).
//   PMSAppPay/OnPay <CommunityId, RoomID, CustID, PayChannel, PayData {"Type":1,"Data":[...]},
//       OpenID> -> data = JSON text {OrderSN, QrCode} (a pay page URL for allinpay_alipay, the
//       JSON text of the WeChat pay parameters for allinpay_wechatpay).
//   PMSAppPay/QueryOrderStatus <CommunityId, OrderSN> -> Result false (unpaid).
//   GET /web/Pay/Order?OrderSN=.. -> a page showing the order, unpaid.
package stub.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Each order handler checks the community or room, then builds an order through one of two helpers
 * that return either the result or a Chinese error message as a String, which the caller detects
 * with instanceof and passes to Reply.fail. The owed-fee path requires every id to name an unpaid
 * fee of the community and all fees to share one room, and prices them through total. The
 * pre-payment path requires each CostID to be a pre-paid cost of the room. newOrder appends the
 * order to "payOrders". orderReply, unionQmfPay and pmsAppPay then shape the channel's parameters
 * from the community's first matching "payChannels" row.
 */
final class PayCommands implements Registry.Module {

    static final String UNPAID = "NOTPAY";

    @Override
    public void register(Registry registry) {
        registry.command("PMSAppPayChannel", "GetPayChannel", this::payChannels);
        registry.command("Alipay", "GenerateOrder", (req, state) -> feesOrder(req, state, "alipay"));
        registry.command("WeiXinPay", "GenerateOrder", (req, state) -> feesOrder(req, state, "wechatpay"));
        registry.command("UnionPay", "GenerateOrder", (req, state) -> feesOrder(req, state, "unionpay"));
        registry.command("AlipayPrec", "GenerateOrder", (req, state) -> precOrder(req, state, "alipay"));
        registry.command("WeiXinPayPrec", "GenerateOrder", (req, state) -> precOrder(req, state, "wechatpay"));
        registry.command("UnionQmfPay", "OnPay_v2", this::unionQmfPay);
        registry.command("UnionQmfPay", "QueryOrderStatus",
                (req, state) -> orderStatus(state, req.attr("OrderId")));
        registry.command("PMSAppPay", "OnPay", this::pmsAppPay);
        registry.command("PMSAppPay", "QueryOrderStatus",
                (req, state) -> orderStatus(state, req.attr("OrderSN")));
        registry.path("/web/Pay/Order", this::orderPage);
    }

    // ---- handlers ----

    private Reply payChannels(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        List<Object> channels = new ArrayList<>();
        Map<String, Object> config = config(state, req.attr("CommunityId"));
        Object list = config == null ? null : config.get("Channels");
        if (list instanceof List) {
            channels.addAll((List<?>) list);
        }
        return Reply.ok(channels);
    }

    private Reply feesOrder(Request req, State state, String channel) {
        String communityId = req.attr("CommunityId");
        if (state.community(communityId) == null) {
            return Reply.fail("小区不存在");
        }
        List<String> ids = csv(req.attr("FeesIds"));
        Object fees = owedFees(state, communityId, ids);
        if (fees instanceof String) {
            return Reply.fail((String) fees);
        }
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> items = (List<Map<String, Object>>) fees;
        Map<String, Object> first = items.get(0);
        Map<String, Object> order = newOrder(state, channel, communityId, State.str(first, "RoomID"),
                req.attr("CustID"), String.join(",", ids), "", total(state, communityId, items));
        return orderReply(state, order, "Property fees");
    }

    private Reply precOrder(Request req, State state, String channel) {
        String communityId = req.attr("CommunityId");
        String roomId = req.attr("RoomID");
        String error = FeesCommands.checkRoom(state, communityId, roomId);
        if (error != null) {
            return Reply.fail(error);
        }
        List<String> costIds = csv(req.attr("CostID"));
        error = checkPrecCosts(state, communityId, roomId, costIds);
        if (error != null) {
            return Reply.fail(error);
        }
        double amount = FeesCommands.money(parseDouble(req.attr("Amount")));
        if (amount <= 0) {
            return Reply.fail("请输入预存金额");
        }
        Map<String, Object> order = newOrder(state, channel, communityId, roomId, req.attr("CustID"),
                "", String.join(",", costIds), amount);
        return orderReply(state, order, "Pre-payment");
    }

    private Reply unionQmfPay(Request req, State state) {
        String channel = req.attr("PayChannel");
        if (!channel.startsWith("unionpay_")) {
            return Reply.fail("不支持的支付方式");
        }
        Object order = payDataOrder(req, state, channel);
        if (order instanceof String) {
            return Reply.fail((String) order);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> o = (Map<String, Object>) order;
        String orderId = State.str(o, "OrderId");
        Map<String, Object> info;
        if ("unionpay_alipay".equals(channel)) {
            info = Reply.obj("qrCode", payPageUrl(state, orderId));
        } else {
            Map<String, Object> config = config(state, req.attr("CommunityId"));
            info = Reply.obj(
                    "appId", State.str(config, "WeChatAppId"),
                    "miniuser", State.str(config, "WeChatMiniUser"),
                    "minipath", "pages/pay/index?orderId=" + orderId + "&amount="
                            + FeesCommands.moneyText(FeesCommands.amount(o, "Amount")));
        }
        return Reply.ok(Reply.obj("OrderId", orderId, "OrderInfo", Json.write(info)));
    }

    private Reply pmsAppPay(Request req, State state) {
        String channel = req.attr("PayChannel");
        if (!channel.startsWith("allinpay_")) {
            return Reply.fail("不支持的支付方式");
        }
        Object order = payDataOrder(req, state, channel);
        if (order instanceof String) {
            return Reply.fail((String) order);
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> o = (Map<String, Object>) order;
        String orderSn = State.str(o, "OrderId");
        String qrCode;
        if ("allinpay_alipay".equals(channel)) {
            qrCode = payPageUrl(state, orderSn);
        } else {
            Map<String, Object> config = config(state, req.attr("CommunityId"));
            String nonce = md5(orderSn + "nonce").substring(0, 16);
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String pkg = "prepay_id=" + orderSn;
            qrCode = Json.write(Reply.obj(
                    "appId", State.str(config, "WeChatAppId"),
                    "timeStamp", timeStamp,
                    "nonceStr", nonce,
                    "package", pkg,
                    "signType", "MD5",
                    "paySign", md5(State.str(config, "WeChatAppId") + timeStamp + nonce + pkg)));
        }
        return Reply.ok(Json.write(Reply.obj("OrderSN", orderSn, "QrCode", qrCode)));
    }

    private Reply orderStatus(State state, String orderId) {
        Map<String, Object> order = state.find("payOrders", "OrderId", orderId);
        if (order == null) {
            return Reply.fail("订单不存在");
        }
        // Billing answers unpaid: no order is ever paid here.
        return Reply.fail("订单未支付");
    }

    private Reply orderPage(Request req, State state) {
        Map<String, Object> order = state.find("payOrders", "OrderId", req.param("OrderSN"));
        if (order == null) {
            return Reply.text(404, "text/plain; charset=utf-8", "Not found: " + req.path);
        }
        return WebPages.html("Order " + State.str(order, "OrderId"),
                FeesCommands.moneyText(FeesCommands.amount(order, "Amount")) + " - "
                        + State.str(order, "Status"));
    }

    // ---- orders ----

    /** The order named by the PayData attribute (a new order), or a message. */
    private Object payDataOrder(Request req, State state, String channel) {
        String communityId = req.attr("CommunityId");
        String roomId = req.attr("RoomID");
        String error = FeesCommands.checkRoom(state, communityId, roomId);
        if (error != null) {
            return error;
        }
        Object payData;
        try {
            payData = Json.parse(req.attr("PayData"));
        } catch (RuntimeException e) {
            return "支付数据错误";
        }
        if (!(payData instanceof Map)) {
            return "支付数据错误";
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> pay = (Map<String, Object>) payData;
        String type = State.str(pay, "Type");
        if ("1".equals(type)) {
            List<String> ids = new ArrayList<>();
            for (Map<String, Object> item : State.list(pay, "Data")) {
                ids.add(State.str(item, "FeesId"));
            }
            Object fees = owedFees(state, communityId, ids);
            if (fees instanceof String) {
                return fees;
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> items = (List<Map<String, Object>>) fees;
            for (Map<String, Object> fee : items) {
                if (!roomId.equals(State.str(fee, "RoomID"))) {
                    return "费用不属于该房屋";
                }
            }
            return newOrder(state, channel, communityId, roomId, req.attr("CustID"),
                    String.join(",", ids), "", total(state, communityId, items));
        }
        if ("2".equals(type) && pay.get("Data") instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> data = (Map<String, Object>) pay.get("Data");
            List<String> costIds = csv(State.str(data, "CostID"));
            error = checkPrecCosts(state, communityId, roomId, costIds);
            if (error != null) {
                return error;
            }
            double amount = 0;
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                if (!"CostID".equals(entry.getKey())) {
                    amount += parseDouble(String.valueOf(entry.getValue()));
                }
            }
            amount = FeesCommands.money(amount);
            if (amount <= 0) {
                return "请输入预存金额";
            }
            return newOrder(state, channel, communityId, roomId, req.attr("CustID"), "",
                    String.join(",", costIds), amount);
        }
        return "支付数据错误";
    }

    /** The owed fee items of the community with the ids, or a message. */
    private static Object owedFees(State state, String communityId, List<String> ids) {
        if (ids.isEmpty()) {
            return "请选择费项";
        }
        List<Map<String, Object>> items = new ArrayList<>();
        String roomId = null;
        for (String id : ids) {
            Map<String, Object> fee = state.find("fees", "FeesID", id);
            if (fee == null || !RoomCommands.sameCommunity(state, communityId, State.str(fee, "CommunityId"))) {
                return "费用不存在";
            }
            if (FeesCommands.amount(fee, "DebtsAmount") <= 0) {
                return "费用已缴清";
            }
            if (roomId != null && !roomId.equals(State.str(fee, "RoomID"))) {
                return "费用不属于同一房屋";
            }
            roomId = State.str(fee, "RoomID");
            items.add(fee);
        }
        return items;
    }

    private static String checkPrecCosts(State state, String communityId, String roomId,
            List<String> costIds) {
        if (costIds.isEmpty()) {
            return "请选择预存费项";
        }
        List<Map<String, Object>> costs = FeesCommands.roomRows(state, "precCosts", communityId, roomId);
        for (String costId : costIds) {
            boolean found = false;
            for (Map<String, Object> cost : costs) {
                found |= costId.equals(State.str(cost, "CostID"));
            }
            if (!found) {
                return "预存费项不存在";
            }
        }
        return null;
    }

    /** What the items cost: the owed amounts plus the late fees of costs that charge them. */
    private static double total(State state, String communityId, List<Map<String, Object>> items) {
        double sum = 0;
        for (Map<String, Object> fee : items) {
            sum += FeesCommands.amount(fee, "DebtsAmount");
            Map<String, Object> cost = FeesCommands.cost(state, communityId, State.str(fee, "CostID"));
            if (State.num(cost, "LateFeeControl") == 1) {
                sum += FeesCommands.amount(fee, "LateFeeAmount");
            }
        }
        return FeesCommands.money(sum);
    }

    private static Map<String, Object> newOrder(State state, String channel, String communityId,
            String roomId, String custId, String feesIds, String costIds, double amount) {
        String now = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        Map<String, Object> order = Reply.obj(
                "OrderId", now + state.nextId(""),
                "Channel", channel,
                "CommunityId", communityId,
                "RoomID", roomId,
                "CustID", custId,
                "FeesIds", feesIds,
                "CostIDs", costIds,
                "Amount", amount,
                "Status", UNPAID,
                "CreateTime", now);
        state.table("payOrders").add(order);
        return order;
    }

    /** The reply of a GenerateOrder command for the order's channel. */
    private static Reply orderReply(State state, Map<String, Object> order, String subject) {
        String orderId = State.str(order, "OrderId");
        String amount = FeesCommands.moneyText(FeesCommands.amount(order, "Amount"));
        Map<String, Object> config = config(state, State.str(order, "CommunityId"));
        switch (State.str(order, "Channel")) {
            case "alipay": {
                Map<String, Object> info = Reply.obj(
                        "partner", State.str(config, "AlipayPartner"),
                        "seller_id", State.str(config, "AlipaySeller"),
                        "out_trade_no", orderId,
                        "subject", subject,
                        "body", subject + " " + State.str(order, "FeesIds") + State.str(order, "CostIDs"),
                        "total_fee", amount,
                        "notify_url", payPageUrl(state, orderId),
                        "service", "mobile.securitypay.pay",
                        "payment_type", "1",
                        "_input_charset", "utf-8",
                        "it_b_pay", "30m");
                info.put("sign", md5(Json.write(info)));
                info.put("sign_type", "MD5");
                List<Object> data = new ArrayList<>();
                data.add(info);
                return Reply.ok(data);
            }
            case "wechatpay": {
                String nonce = md5(orderId + "nonce").substring(0, 16);
                Map<String, Object> info = Reply.obj(
                        "appid", State.str(config, "WeChatAppId"),
                        "partnerid", State.str(config, "WeChatPartnerId"),
                        "prepayid", "wx" + orderId,
                        "noncestr", nonce,
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                info.put("sign", md5(Json.write(info)).toUpperCase());
                List<Object> data = new ArrayList<>();
                data.add(info);
                return Reply.ok(data);
            }
            default:
                // UnionPay: the transaction number the pay plug-in is started with.
                return Reply.ok(orderId);
        }
    }

    private static Map<String, Object> config(State state, String communityId) {
        for (Map<String, Object> row : state.table("payChannels")) {
            if (RoomCommands.sameCommunity(state, communityId, State.str(row, "CommunityId"))) {
                return row;
            }
        }
        return null;
    }

    private static String payPageUrl(State state, String orderId) {
        return state.url("/web/Pay/Order?OrderSN=" + orderId);
    }

    private static List<String> csv(String text) {
        List<String> items = new ArrayList<>();
        for (String item : text.split(",")) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items;
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}

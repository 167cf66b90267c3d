// Part of the replacement server (stubs/server): a house's fees and pre-payments, answered from
// the "feeCosts" table (the fee kinds of a community: CommunityId, CostID, CostName, SysCostSign,
// Mode = YEAR | MONTH, LateFeeControl 1 | 0), the "fees" table (one row per fee item of a room:
// FeesID, CommunityId, RoomID, CustID, CostID, FeesDueDate yyyy-MM-dd, DueAmount, PaidAmount,
// WaivAmount, PrecAmount, DebtsAmount (still owed), LateFeeAmount, and for a paid item its
// receipt: RFID, FType, ChargeDate, InvoiceID once invoiced), the "precCosts" table (the costs a
// room can pay ahead, with their balance and meter) and the "precPayments" table (the room's
// pre-payments). Nothing here marks a fee paid: paying is answered unpaid (PayCommands).
//   PMSAppFees/GetFeesStatistics <CustID, CommunityId, RoomID>
//       -> {PrecAmount (the room's pre-paid balance), DebtsAmount (sum owed), BillingCycle
//          (months with something owed)}.
//   FeesManager_th/GetFeesStatistics_ZhongJi <CommunityId, RoomID> -> the same.
//   PMSAppFees/GetArrearsFees <CommunityId, CustID, RoomID, UserID>
//       -> {Points, ArrearsFees: [the owed items grouped by cost, with their totals]}.
//   FeesManager_th/GetFeesHistoryList <CommunityId, RoomID> -> [PaymentBillBean] of paid items.
//   PMSAppFees/GetPrecPaidHistory <CommunityId, CustID, RoomID, PageIndex, PageSize>
//       -> one page (from 1) of [PreStoreBean], newest first, + PageCount.
//   CostInfo/GetPrecCost <CommunityId, CustID, RoomID> -> [PreCostBean] (key = cost name,
//       value = CostID).
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class FeesCommands implements Registry.Module {

    @Override
    public void register(Registry registry) {
        registry.command("PMSAppFees", "GetFeesStatistics", this::statistics);
        registry.command("FeesManager_th", "GetFeesStatistics_ZhongJi", this::statistics);
        registry.command("PMSAppFees", "GetArrearsFees", this::arrears);
        registry.command("FeesManager_th", "GetFeesHistoryList", this::history);
        registry.command("PMSAppFees", "GetPrecPaidHistory", this::precHistory);
        registry.command("CostInfo", "GetPrecCost", this::precCosts);
    }

    // ---- handlers ----

    private Reply statistics(Request req, State state) {
        String error = checkRoom(state, req.attr("CommunityId"), req.attr("RoomID"));
        if (error != null) {
            return Reply.fail(error);
        }
        double debts = 0;
        Set<String> months = new LinkedHashSet<>();
        for (Map<String, Object> fee : owedFees(state, req.attr("CommunityId"), req.attr("RoomID"))) {
            debts += amount(fee, "DebtsAmount");
            String due = State.str(fee, "FeesDueDate");
            months.add(due.length() >= 7 ? due.substring(0, 7) : due);
        }
        double prec = 0;
        for (Map<String, Object> cost : roomRows(state, "precCosts", req.attr("CommunityId"),
                req.attr("RoomID"))) {
            prec += amount(cost, "Balance");
        }
        return Reply.ok(Reply.obj(
                "PrecAmount", money(prec),
                "DebtsAmount", money(debts),
                "BillingCycle", months.size()));
    }

    private Reply arrears(Request req, State state) {
        String communityId = req.attr("CommunityId");
        String error = checkRoom(state, communityId, req.attr("RoomID"));
        if (error != null) {
            return Reply.fail(error);
        }
        Map<String, List<Map<String, Object>>> byCost = new LinkedHashMap<>();
        List<Map<String, Object>> owed = owedFees(state, communityId, req.attr("RoomID"));
        owed.sort(Comparator.comparing((Map<String, Object> f) -> State.num(f, "CostID"))
                .thenComparing(f -> State.str(f, "FeesDueDate")));
        for (Map<String, Object> fee : owed) {
            byCost.computeIfAbsent(State.str(fee, "CostID"), k -> new ArrayList<>()).add(fee);
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : byCost.entrySet()) {
            Map<String, Object> cost = cost(state, communityId, entry.getKey());
            double due = 0;
            double debts = 0;
            double lateFee = 0;
            List<Object> details = new ArrayList<>();
            for (Map<String, Object> fee : entry.getValue()) {
                due += amount(fee, "DueAmount");
                debts += amount(fee, "DebtsAmount");
                lateFee += amount(fee, "LateFeeAmount");
                details.add(Reply.obj(
                        "FeesID", State.num(fee, "FeesID"),
                        "DueAmount", money(amount(fee, "DueAmount")),
                        "DebtsAmount", money(amount(fee, "DebtsAmount")),
                        "LateFeeAmount", money(amount(fee, "LateFeeAmount")),
                        "FeesDueDate", State.str(fee, "FeesDueDate")));
            }
            groups.add(Reply.obj(
                    "CostID", State.num(cost, "CostID"),
                    "CostName", State.str(cost, "CostName"),
                    "SysCostSign", State.str(cost, "SysCostSign"),
                    "TotalDueAmount", money(due),
                    "TotalDebtsAmount", money(debts),
                    "TotalLateFeeAmount", money(lateFee),
                    "Expanded", 1,
                    "Selected", 0,
                    "Mode", State.str(cost, "Mode"),
                    "LateFeeControl", State.num(cost, "LateFeeControl"),
                    "Fees", details));
        }
        Map<String, Object> user = state.find("users", "Id", req.attr("UserID"));
        Map<String, Object> points = Reply.obj(
                "AllowDeductionOtherPropertyFees", false,
                "AllowDeductionParkingFees", false,
                "AllowDeductionPropertyFees", false,
                "PointExchangeRatio", 0,
                "UserPointBalance", State.num(user, "Points"));
        return Reply.ok(Reply.obj("Points", points, "ArrearsFees", groups));
    }

    private Reply history(Request req, State state) {
        String communityId = req.attr("CommunityId");
        String error = checkRoom(state, communityId, req.attr("RoomID"));
        if (error != null) {
            return Reply.fail(error);
        }
        List<Map<String, Object>> paid = new ArrayList<>();
        for (Map<String, Object> fee : roomRows(state, "fees", communityId, req.attr("RoomID"))) {
            if (amount(fee, "DebtsAmount") <= 0) {
                paid.add(fee);
            }
        }
        paid.sort(Comparator.comparing((Map<String, Object> f) -> State.str(f, "FeesDueDate")));
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> fee : paid) {
            data.add(Reply.obj(
                    "FeesID", State.str(fee, "FeesID"),
                    "CostName", State.str(cost(state, communityId, State.str(fee, "CostID")), "CostName"),
                    "DueAmount", money(amount(fee, "DueAmount")),
                    "DebtsAmount", money(amount(fee, "DebtsAmount")),
                    "WaivAmount", money(amount(fee, "WaivAmount")),
                    "PrecAmount", money(amount(fee, "PrecAmount")),
                    "PaidAmount", money(amount(fee, "PaidAmount")),
                    "FeesDueDate", State.str(fee, "FeesDueDate"),
                    "IsCharge", 1));
        }
        return Reply.ok(data);
    }

    private Reply precHistory(Request req, State state) {
        String communityId = req.attr("CommunityId");
        String error = checkRoom(state, communityId, req.attr("RoomID"));
        if (error != null) {
            return Reply.fail(error);
        }
        List<Map<String, Object>> rows = roomRows(state, "precPayments", communityId, req.attr("RoomID"));
        rows.sort(Comparator.comparing((Map<String, Object> p) -> State.str(p, "BillsDate")).reversed());
        List<Object> beans = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            beans.add(Reply.obj(
                    "PrecAmount", money(amount(row, "PrecAmount")),
                    "BillsDate", State.str(row, "BillsDate"),
                    "CostNames", State.str(row, "CostNames"),
                    "RID", State.num(row, "RID")));
        }
        return page(beans, req.attr("PageIndex"), req.attr("PageSize"));
    }

    private Reply precCosts(Request req, State state) {
        String communityId = req.attr("CommunityId");
        String error = checkRoom(state, communityId, req.attr("RoomID"));
        if (error != null) {
            return Reply.fail(error);
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> row : roomRows(state, "precCosts", communityId, req.attr("RoomID"))) {
            data.add(Reply.obj(
                    "key", State.str(row, "CostName"),
                    "value", State.str(row, "CostID"),
                    "StanID", State.num(row, "StanID"),
                    "HandID", State.num(row, "HandID"),
                    "FeesEndDate", State.str(row, "FeesEndDate"),
                    "IID", State.str(row, "IID"),
                    "MeterSign", State.str(row, "MeterSign"),
                    "MeterName", State.str(row, "MeterName"),
                    "Balance", money(amount(row, "Balance")),
                    "LastConsumption", State.str(row, "LastConsumption"),
                    "LastPrecAmount", money(amount(row, "LastPrecAmount")),
                    "LastPrecDate", State.str(row, "LastPrecDate")));
        }
        return Reply.ok(data);
    }

    // ---- shared with PayCommands and InvoiceCommands ----

    /** A message when the community or the room is unknown or don't belong together, else null. */
    static String checkRoom(State state, String communityId, String roomId) {
        Map<String, Object> community = state.community(communityId);
        if (community == null) {
            return "小区不存在";
        }
        List<Map<String, Object>> path = state.roomPath(roomId);
        if (path == null || path.get(0) != community) {
            return "房屋不存在";
        }
        return null;
    }

    /** The rows of a table that belong to the room of the community. */
    static List<Map<String, Object>> roomRows(State state, String table, String communityId,
            String roomId) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : state.findAll(table, "RoomID", roomId)) {
            if (RoomCommands.sameCommunity(state, communityId, State.str(row, "CommunityId"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The room's fee items that still owe something. */
    static List<Map<String, Object>> owedFees(State state, String communityId, String roomId) {
        List<Map<String, Object>> owed = new ArrayList<>();
        for (Map<String, Object> fee : roomRows(state, "fees", communityId, roomId)) {
            if (amount(fee, "DebtsAmount") > 0) {
                owed.add(fee);
            }
        }
        return owed;
    }

    /** The fee kind of the community with the CostID (an empty row when unknown). */
    static Map<String, Object> cost(State state, String communityId, String costId) {
        for (Map<String, Object> cost : state.findAll("feeCosts", "CostID", costId)) {
            if (RoomCommands.sameCommunity(state, communityId, State.str(cost, "CommunityId"))) {
                return cost;
            }
        }
        return new LinkedHashMap<>();
    }

    /** A field as an amount of money (0 when absent or not a number). */
    static double amount(Map<String, Object> row, String field) {
        Object value = row == null ? null : row.get(field);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(State.str(row, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The amount rounded to cents. */
    static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    /** The amount as text with two decimals, e.g. "150.00". */
    static String moneyText(double value) {
        return String.format(java.util.Locale.ROOT, "%.2f", money(value));
    }

    /** One page (from 1) of the rows, with the page count. */
    static Reply page(List<Object> rows, String pageText, String sizeText) {
        int pageIndex = (int) Math.max(1, parseLong(pageText, 1));
        int pageSize = (int) Math.max(1, parseLong(sizeText, 10));
        int from = Math.min(rows.size(), (pageIndex - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        int pageCount = (rows.size() + pageSize - 1) / pageSize;
        return Reply.ok(new ArrayList<>(rows.subList(from, to)), Reply.obj("PageCount", pageCount));
    }

    static long parseLong(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return fallback;
        }
    }
}

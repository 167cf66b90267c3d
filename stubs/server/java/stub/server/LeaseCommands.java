// Part of the replacement server (stubs/server): the backend's Rental commands (house leasing),
// answered from the "rentals" table (one row per listing, with the fields of the app's
// LeaseHouseInfoBean; "UserId" is the user who published it).
//   RentalList_v2     <AndroidPackageName, ProcessState, BussType, CommunityId, City, HouseType,
//                      StartAmount, EndAmount, Page, PageSize> -> [LeaseHouseInfoBean], newest
//                      first; blank CommunityId/City/HouseType filter nothing; the price compared
//                      is Rent for BussType 租售, Amount otherwise.
//   RentalDetail_v2   <Id> -> one LeaseHouseDetailBean (an object).
//   RentalNew         <CommunityId, UserId, BussType, LinkMan, Sex, Province, City, Area, Address,
//                      Mobile, Price, Img> -> the new listing's Id; it is listed at once
//                      (ProcessState 受理). Refused without a user, link man, city or mobile.
//   RentalHistoryList <UserId, Page, PageSize> -> [LeaseHouseInfoBean] the user published.
package stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LeaseCommands implements Registry.Module {

    static final String TABLE = "rentals";
    static final String RENT = "租售";
    static final String ACCEPTED = "受理";

    @Override
    public void register(Registry registry) {
        registry.command("Rental", "RentalList_v2", this::list);
        registry.command("Rental", "RentalDetail_v2", this::detail);
        registry.command("Rental", "RentalNew", this::publish);
        registry.command("Rental", "RentalHistoryList", this::history);
    }

    private Reply list(Request req, State state) {
        String type = req.attr("BussType");
        long from = number(req.attr("StartAmount"), 0);
        long to = number(req.attr("EndAmount"), Long.MAX_VALUE);
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> row : state.table(TABLE)) {
            if (!matches(row, "ProcessState", req.attr("ProcessState"))
                    || !matches(row, "BussType", type)
                    || !matches(row, "CommunityId", req.attr("CommunityId"))
                    || !matches(row, "City", req.attr("City"))
                    || !matches(row, "HouseType", req.attr("HouseType"))) {
                continue;
            }
            long price = number(State.str(row, RENT.equals(State.str(row, "BussType")) ? "Rent" : "Amount"), 0);
            if (price >= from && price <= to) {
                found.add(row);
            }
        }
        return Reply.ok(page(found, req));
    }

    private Reply detail(Request req, State state) {
        Map<String, Object> row = state.find(TABLE, "Id", req.attr("Id"));
        if (row == null) {
            return Reply.fail("房源不存在");
        }
        return Reply.ok(bean(row));
    }

    private Reply publish(Request req, State state) {
        Map<String, Object> user = state.find("users", "Id", req.attr("UserId"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (req.attr("LinkMan").isEmpty()) {
            return Reply.fail("姓名不能空");
        }
        if (req.attr("City").isEmpty()) {
            return Reply.fail("请选择所在城市");
        }
        if (req.attr("Mobile").isEmpty()) {
            return Reply.fail("联系电话不能为空");
        }
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        String type = req.attr("BussType").isEmpty() ? RENT : req.attr("BussType");
        String price = req.attr("Price").isEmpty() ? "0" : req.attr("Price");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("Id", state.nextId("R"));
        row.put("UserId", req.attr("UserId"));
        row.put("CommunityId", req.attr("CommunityId"));
        row.put("CommName", State.str(community, "CommName"));
        row.put("BussType", type);
        row.put("Province", req.attr("Province").isEmpty() ? State.str(community, "Province") : req.attr("Province"));
        row.put("City", req.attr("City"));
        row.put("Area", req.attr("Area"));
        row.put("Address", req.attr("Address"));
        row.put("Title", (req.attr("City") + " " + req.attr("Address")).trim());
        row.put("HouseType", "");
        row.put("Rent", RENT.equals(type) ? price : "");
        row.put("Amount", RENT.equals(type) ? "" : price);
        row.put("LinkMan", req.attr("LinkMan"));
        row.put("Sex", req.attr("Sex"));
        row.put("Mobile", req.attr("Mobile"));
        row.put("Img", req.attr("Img"));
        row.put("ProcessState", ACCEPTED);
        row.put("PubDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        state.table(TABLE).add(row);
        return Reply.ok(row.get("Id"));
    }

    private Reply history(Request req, State state) {
        if (state.find("users", "Id", req.attr("UserId")) == null) {
            return Reply.fail("用户不存在");
        }
        return Reply.ok(page(state.findAll(TABLE, "UserId", req.attr("UserId")), req));
    }

    /** One page (Page from 1, PageSize rows) of the rows, newest first, as the app's beans. */
    private static List<Object> page(List<Map<String, Object>> rows, Request req) {
        List<Map<String, Object>> sorted = new ArrayList<>(rows);
        sorted.sort((a, b) -> State.str(b, "PubDate").compareTo(State.str(a, "PubDate")));
        int size = (int) Math.max(1, number(req.attr("PageSize"), 10));
        int first = (int) Math.max(0, (number(req.attr("Page"), 1) - 1) * size);
        List<Object> out = new ArrayList<>();
        for (int i = first; i < sorted.size() && i < first + size; i++) {
            out.add(bean(sorted.get(i)));
        }
        return out;
    }

    /** The listing without the server's own field (the publisher). */
    private static Map<String, Object> bean(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.remove("UserId");
        return out;
    }

    /** A blank filter matches every row. */
    private static boolean matches(Map<String, Object> row, String field, String value) {
        return value.isEmpty() || value.equals(State.str(row, field));
    }

    private static long number(String text, long blank) {
        try {
            return text.trim().isEmpty() ? blank : (long) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return blank;
        }
    }
}

// Part of the replacement server (stubs/server): the property services, answered from the
// "incidents" table (repairs, IsTousu "0", and complaints, IsTousu "1": IncidentID, CommunityId,
// CustID, RoomID, UserID, the RepairDetailBean fields, HasEvaluate), the "parcels" table (EMSID,
// CommunityId, RoomID, UserID, MailCompany, EMSNumber, PmGetDate, GetDate, CustIsGet), the
// "visitors" table (CallerBean rows), the "proposals" table, each community's "Regionals" and
// the "bindings" table. A user's incidents and parcels are those of the rooms it is bound to (by
// RoomID or the room's CustID) in the community, or those carrying its UserID. Uploaded files are
// kept in memory, named by a URL under /UploadFiles/, and served there (GET /UploadFiles/name),
// as are the seeded files of stubs/server/UploadFiles.
//   IncidentAcceptManager_th/GetIncidentHistoryList, GetComplaintList <CommunityId, UserID,
//       PageIndex, PageSize> -> one page (from 1), newest first, of [{IncidentID, IncidentContent,
//       State (已受理 | 进行中 | 完成 | 取消), IncidentDate, HasEvaluate (number)}] + PageCount.
//   IncidentAcceptManager_th/GetIncidentDetail <CommunityId, CustID, IncidentID>
//       -> [RepairDetailBean] (one, every field text).
//   IncidentAcceptManager_th/IncidentAccept <CommunityId, CustID, Content, RoomID ("0" = none),
//       Phone, IncidentImgs, ReserveDate, IncidentMan, IsTousu> -> a new incident (message).
//   PMSAppIncidentAcceptManage/IncidentAccept (+ IncidentPlace, RegionalID) -> the same, with the
//       community region as its place.
//   PMSAppIncidentAcceptManage/GetIncidentRegional <CommunityId> -> [{RegionalID (number),
//       RegionalPlace}].
//   IncidentAcceptManager_th/IncidentCancel <CommunityId, IncidentId> -> State 取消, unless done.
//   IncidentAccept/SubmitProposal <CommID, IncidentID, ServiceQuality, CustComments>
//       -> the evaluation of a finished incident (once): HasEvaluate 1 (message).
//   Files/SaveIncidentAcceptFiles <CommID> + parts file0..n -> the comma-joined URLs.
//   ExpressManager/GetExpressList <CommunityID, UserID, PageIndex, PageSize>
//       -> one page of [{EMSID, MailCompany, EMSNumber, PmGetDate, GetDate, CustIsGet (number)}].
//   ExpressManager/ReceiveExpress <CommunityID, EMSID, Mobile> -> CustIsGet 1 and GetDate now.
//   Visitor_th/CreateVisitor <CommunityId, UserID, RelationID, VisitorName, VisitorSex,
//       StartDate, EndDate> -> the new pass (CallerBean object).
//   Visitor_th/GetVisitorRecord <CommunityId, UserID, RoomID> -> [CallerBean], newest first.
//   Visitor_th/DeleteVisitor <CommunityId, VisitorId> -> the pass is voided (IsDelete 1).
//   UserProposal/SubmitProposal <UserId, CommunityId, RecommendedContent, CustID,
//       SuggestionsImages, RoomID> -> a new proposal (message).
package stub.server;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class ServiceCommands implements Registry.Module {

    static final String ACCEPTED = "已受理";
    static final String IN_PROGRESS = "进行中";
    static final String DONE = "完成";
    static final String CANCELLED = "取消";
    static final String ONLINE = "客户线上报事";
    static final String FILES_PATH = "/UploadFiles/";

    private static final String[] DETAIL_FIELDS = {"IncidentID", "IncidentNum", "RoomID", "RoomName",
            "Phone", "IncidentDate", "DispMan", "DispManMobileTel", "DispDate", "ReceivingDate",
            "ArriveData", "DealMan", "DealManMobileTel", "MainEndDate", "IncidentContent",
            "IncidentImgs", "ProcessIncidentImgs", "ServiceQuality", "State", "CustName",
            "IncidentMode", "CommName", "HeadImg", "ReplyContent", "FinishUser", "FinishUserMobileTel"};
    private static final String[] CALLER_FIELDS = {"Id", "CommID", "UserID", "RoomID", "RoomSign",
            "CustID", "CustName", "Phone", "VisitorName", "VisitorSex", "StartDate", "EndDate",
            "ScanDate", "IsDelete"};
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Registry registry) {
        registry.command("IncidentAcceptManager_th", "GetIncidentHistoryList",
                (req, state) -> incidentList(req, state, false));
        registry.command("IncidentAcceptManager_th", "GetComplaintList",
                (req, state) -> incidentList(req, state, true));
        registry.command("IncidentAcceptManager_th", "GetIncidentDetail", this::incidentDetail);
        registry.command("IncidentAcceptManager_th", "IncidentAccept", (req, state) -> incidentAccept(req, state, false));
        registry.command("PMSAppIncidentAcceptManage", "IncidentAccept", (req, state) -> incidentAccept(req, state, true));
        registry.command("PMSAppIncidentAcceptManage", "GetIncidentRegional", this::regionals);
        registry.command("IncidentAcceptManager_th", "IncidentCancel", this::incidentCancel);
        registry.command("IncidentAccept", "SubmitProposal", this::evaluate);
        registry.command("Files", "SaveIncidentAcceptFiles", this::saveIncidentFiles);
        registry.command("ExpressManager", "GetExpressList", this::expressList);
        registry.command("ExpressManager", "ReceiveExpress", this::receiveExpress);
        registry.command("Visitor_th", "CreateVisitor", this::createVisitor);
        registry.command("Visitor_th", "GetVisitorRecord", this::visitorRecord);
        registry.command("Visitor_th", "DeleteVisitor", this::deleteVisitor);
        registry.command("UserProposal", "SubmitProposal", this::userProposal);
        registry.prefix(FILES_PATH, this::uploadedFile);
    }

    // ---- incidents ----

    private Reply incidentList(Request req, State state, boolean complaints) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        Map<String, Object> user = state.find("users", "Id", req.attr("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> incident : mine(state, "incidents", community, user)) {
            if (complaints == "1".equals(State.str(incident, "IsTousu"))) {
                rows.add(incident);
            }
        }
        Collections.reverse(rows);
        rows.sort((a, b) -> State.str(b, "IncidentDate").compareTo(State.str(a, "IncidentDate")));
        List<Object> beans = new ArrayList<>();
        for (Map<String, Object> incident : rows) {
            beans.add(Reply.obj("IncidentID", State.str(incident, "IncidentID"),
                    "IncidentContent", State.str(incident, "IncidentContent"),
                    "State", State.str(incident, "State"),
                    "IncidentDate", State.str(incident, "IncidentDate"),
                    "HasEvaluate", State.num(incident, "HasEvaluate")));
        }
        return CommunityCommands.page(beans, req, "PageIndex", "PageSize");
    }

    private Reply incidentDetail(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        Map<String, Object> incident = incident(state, community, req.attr("IncidentID"));
        if (incident == null) {
            return Reply.fail("报事不存在");
        }
        Map<String, Object> bean = State.pick(incident, DETAIL_FIELDS);
        for (String field : DETAIL_FIELDS) {
            bean.put(field, State.str(incident, field));
        }
        bean.put("CommName", State.str(community, "CommName"));
        List<Object> data = new ArrayList<>();
        data.add(bean);
        return Reply.ok(data);
    }

    private Reply incidentAccept(Request req, State state, boolean regional) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        String content = req.attr("Content");
        if (content.isEmpty()) {
            return Reply.fail("请输入报事内容");
        }
        if (req.attr("Phone").isEmpty()) {
            return Reply.fail("请输入联系电话");
        }
        String roomId = req.attr("RoomID");
        String roomName = "";
        String custName = req.attr("IncidentMan");
        if (!roomId.isEmpty() && !"0".equals(roomId)) {
            List<Map<String, Object>> path = state.roomPath(roomId);
            if (path == null || path.get(0) != community) {
                return Reply.fail("房屋不存在");
            }
            roomName = State.str(path.get(4), "RoomSign");
        } else {
            roomId = "0";
        }
        String custId = req.attr("CustID");
        if ("0".equals(roomId) && custId.isEmpty()) {
            return Reply.fail("请先绑定房屋");
        }
        String regionalId = "";
        String place = "";
        if (regional) {
            place = req.attr("IncidentPlace");
            regionalId = req.attr("RegionalID");
            if (!regionalId.isEmpty()) {
                Map<String, Object> region = null;
                for (Map<String, Object> r : State.list(community, "Regionals")) {
                    if (regionalId.equals(State.str(r, "RegionalID"))) {
                        region = r;
                    }
                }
                if (region == null) {
                    return Reply.fail("报事区域不存在");
                }
                roomName = State.str(region, "RegionalPlace");
            }
        }
        String id = state.nextId("");
        String now = HouseCommands.now();
        Map<String, Object> incident = Reply.obj(
                "IncidentID", id,
                "IncidentNum", "BS" + now.substring(0, 10).replace("-", "") + id,
                "CommunityId", State.str(community, "Id"),
                "CustID", custId,
                "RoomID", roomId,
                "RoomName", roomName,
                "UserID", "",
                "Phone", req.attr("Phone"),
                "IncidentContent", content,
                "IncidentImgs", req.attr("IncidentImgs"),
                "ReserveDate", req.attr("ReserveDate"),
                "CustName", custName,
                "IsTousu", "1".equals(req.attr("IsTousu")) ? "1" : "0",
                "IncidentPlace", place,
                "RegionalID", regionalId,
                "IncidentMode", ONLINE,
                "State", ACCEPTED,
                "IncidentDate", now,
                "HasEvaluate", 0);
        state.table("incidents").add(incident);
        return Reply.ok("1".equals(req.attr("IsTousu")) ? "投诉提交成功" : "报事提交成功");
    }

    private Reply regionals(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> region : State.list(community, "Regionals")) {
            data.add(Reply.obj("RegionalID", State.num(region, "RegionalID"),
                    "RegionalPlace", State.str(region, "RegionalPlace")));
        }
        return Reply.ok(data);
    }

    private Reply incidentCancel(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        Map<String, Object> incident = incident(state, community, req.attr("IncidentId"));
        if (incident == null) {
            return Reply.fail("报事不存在");
        }
        String s = State.str(incident, "State");
        if (DONE.equals(s)) {
            return Reply.fail("报事已完成，不能取消");
        }
        if (CANCELLED.equals(s)) {
            return Reply.fail("报事已取消");
        }
        incident.put("State", CANCELLED);
        incident.put("CancelDate", HouseCommands.now());
        return Reply.ok("取消成功");
    }

    private Reply evaluate(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommID"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        Map<String, Object> incident = incident(state, community, req.attr("IncidentID"));
        if (incident == null) {
            return Reply.fail("报事不存在");
        }
        if (!DONE.equals(State.str(incident, "State"))) {
            return Reply.fail("报事未完成，不能评价");
        }
        if (State.num(incident, "HasEvaluate") != 0) {
            return Reply.fail("报事已评价");
        }
        if (req.attr("CustComments").isEmpty()) {
            return Reply.fail("请输入评价内容");
        }
        incident.put("ServiceQuality", req.attr("ServiceQuality"));
        incident.put("ReplyContent", req.attr("CustComments"));
        incident.put("HasEvaluate", 1);
        return Reply.ok("评价成功");
    }

    private Reply saveIncidentFiles(Request req, State state) {
        if (state.community(req.attr("CommID")) == null) {
            return Reply.fail("小区不存在");
        }
        List<String> urls = new ArrayList<>();
        for (Request.FilePart part : req.files()) {
            if (part.content.length > 0) {
                urls.add(store(state, part));
            }
        }
        if (urls.isEmpty()) {
            return Reply.fail("请选择图片");
        }
        return Reply.ok(String.join(",", urls));
    }

    // ---- parcels ----

    private Reply expressList(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityID"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        Map<String, Object> user = state.find("users", "Id", req.attr("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, Object>> rows = mine(state, "parcels", community, user);
        Collections.reverse(rows);
        rows.sort((a, b) -> State.str(b, "PmGetDate").compareTo(State.str(a, "PmGetDate")));
        List<Object> beans = new ArrayList<>();
        for (Map<String, Object> parcel : rows) {
            beans.add(Reply.obj("EMSID", State.str(parcel, "EMSID"),
                    "MailCompany", State.str(parcel, "MailCompany"),
                    "EMSNumber", State.str(parcel, "EMSNumber"),
                    "PmGetDate", State.str(parcel, "PmGetDate"),
                    "GetDate", State.str(parcel, "GetDate"),
                    "CustIsGet", State.num(parcel, "CustIsGet")));
        }
        return CommunityCommands.page(beans, req, "PageIndex", "PageSize");
    }

    private Reply receiveExpress(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityID"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        Map<String, Object> user = state.find("users", "Mobile", req.attr("Mobile"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        Map<String, Object> parcel = null;
        for (Map<String, Object> p : mine(state, "parcels", community, user)) {
            if (req.attr("EMSID").equals(State.str(p, "EMSID"))) {
                parcel = p;
            }
        }
        if (parcel == null) {
            return Reply.fail("快递不存在");
        }
        if (State.num(parcel, "CustIsGet") == 1) {
            return Reply.fail("快递已签收");
        }
        parcel.put("CustIsGet", 1);
        parcel.put("GetDate", HouseCommands.now());
        parcel.put("Receiver", State.str(user, "Mobile"));
        return Reply.ok("签收成功");
    }

    // ---- visitors ----

    private Reply createVisitor(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        Map<String, Object> user = state.find("users", "Id", req.attr("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> binding = state.find("bindings", "RelationID", req.attr("RelationID"));
        if (binding == null || !HouseCommands.isUsers(binding, user)
                || !RoomCommands.sameCommunity(state, State.str(community, "Id"),
                        State.str(binding, "CommunityId"))) {
            return Reply.fail("请先绑定房屋");
        }
        List<Map<String, Object>> path = state.roomPath(State.str(binding, "RoomID"));
        if (path == null) {
            return Reply.fail("房屋不存在");
        }
        String name = req.attr("VisitorName");
        if (name.isEmpty()) {
            return Reply.fail("请输入访客姓名");
        }
        LocalDateTime start = time(req.attr("StartDate"));
        LocalDateTime end = time(req.attr("EndDate"));
        if (start == null || end == null || !end.isAfter(start)) {
            return Reply.fail("来访时间不正确");
        }
        Map<String, Object> room = path.get(4);
        Map<String, Object> caller = Reply.obj(
                "Id", state.nextId(""),
                "CommID", State.str(community, "Id"),
                "UserID", State.str(user, "Id"),
                "RoomID", State.str(room, "RoomID"),
                "RoomSign", State.str(room, "RoomSign"),
                "CustID", State.str(room, "CustID"),
                "CustName", State.str(room, "CustName"),
                "Phone", State.str(user, "Mobile"),
                "VisitorName", name,
                "VisitorSex", CommunityCommands.parse(req.attr("VisitorSex"), 0),
                "StartDate", start.format(TIME),
                "EndDate", end.format(TIME),
                "ScanDate", "",
                "IsDelete", 0);
        state.table("visitors").add(caller);
        return Reply.ok(callerBean(caller));
    }

    private Reply visitorRecord(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        String userId = req.attr("UserID");
        String roomId = req.attr("RoomID");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> caller : state.findAll("visitors", "UserID", userId)) {
            if (state.community(State.str(caller, "CommID")) == community
                    && (roomId.isEmpty() || roomId.equals(State.str(caller, "RoomID")))) {
                data.add(callerBean(caller));
            }
        }
        Collections.reverse(data);
        return Reply.ok(data);
    }

    private Reply deleteVisitor(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        Map<String, Object> caller = state.find("visitors", "Id", req.attr("VisitorId"));
        if (caller == null || state.community(State.str(caller, "CommID")) != community) {
            return Reply.fail("访客记录不存在");
        }
        if (State.num(caller, "IsDelete") == 1) {
            return Reply.fail("访客通行证已作废");
        }
        caller.put("IsDelete", 1);
        return Reply.ok("作废成功");
    }

    // ---- proposals ----

    private Reply userProposal(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        if (state.find("users", "Id", req.attr("UserId")) == null) {
            return Reply.fail("用户不存在");
        }
        if (req.attr("RecommendedContent").isEmpty()) {
            return Reply.fail("请输入建议内容");
        }
        state.table("proposals").add(Reply.obj(
                "Id", state.nextId(""),
                "UserId", req.attr("UserId"),
                "CommunityId", State.str(community, "Id"),
                "CustID", req.attr("CustID"),
                "RoomID", req.attr("RoomID"),
                "RecommendedContent", req.attr("RecommendedContent"),
                "SuggestionsImages", req.attr("SuggestionsImages"),
                "SubmitDate", HouseCommands.now()));
        return Reply.ok("提交成功");
    }

    // ---- files ----

    /**
     * Keeps an uploaded file (in the state's "uploads" scratch map, by name) and gives its URL
     * under /UploadFiles/, where uploadedFile serves it.
     */
    static String store(State state, Request.FilePart part) {
        String name = state.nextId("") + "_" + part.fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        state.scratch("uploads").put(name, part.content);
        return state.url(FILES_PATH + name);
    }

    private Reply uploadedFile(Request req, State state) throws IOException {
        String name = req.path.substring(FILES_PATH.length());
        Object content = state.scratch("uploads").containsKey(name) ? state.scratch("uploads").get(name) : state.seedFile(name);
        if (!(content instanceof byte[])) {
            return Reply.text(404, "text/plain; charset=utf-8", "Not found: " + req.path);
        }
        return Reply.bytes(name.toLowerCase().endsWith(".png") ? "image/png" : "image/jpeg", (byte[]) content);
    }

    // ---- helpers ----

    /** The rows of a table in the community that belong to the user: its rooms, or its Id. */
    private static List<Map<String, Object>> mine(State state, String table,
            Map<String, Object> community, Map<String, Object> user) {
        Set<String> rooms = new HashSet<>();
        Set<String> custIds = new HashSet<>();
        for (Map<String, Object> binding : HouseCommands.bindingsOf(state, user)) {
            List<Map<String, Object>> path = state.roomPath(State.str(binding, "RoomID"));
            if (path != null && path.get(0) == community) {
                rooms.add(State.str(path.get(4), "RoomID"));
                if (!State.str(path.get(4), "CustID").isEmpty()) {
                    custIds.add(State.str(path.get(4), "CustID"));
                }
            }
        }
        String userId = State.str(user, "Id");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : state.table(table)) {
            if (state.community(State.str(row, "CommunityId")) != community) {
                continue;
            }
            if (rooms.contains(State.str(row, "RoomID")) || custIds.contains(State.str(row, "CustID"))
                    || userId.equals(State.str(row, "UserID"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Map<String, Object> incident(State state, Map<String, Object> community, String id) {
        Map<String, Object> incident = state.find("incidents", "IncidentID", id);
        return incident != null && state.community(State.str(incident, "CommunityId")) == community
                ? incident : null;
    }

    private static Map<String, Object> callerBean(Map<String, Object> caller) {
        Map<String, Object> bean = State.pick(caller, CALLER_FIELDS);
        bean.put("VisitorSex", State.num(caller, "VisitorSex"));
        bean.put("IsDelete", State.num(caller, "IsDelete"));
        return bean;
    }

    private static LocalDateTime time(String text) {
        try {
            return LocalDateTime.parse(text, TIME);
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}

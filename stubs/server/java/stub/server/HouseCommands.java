// Part of the replacement server (stubs/server): the account and house jobs, answered from the
// rooms of the "communities" table (each community may hold "BindingControl": which owner data
// BindingRoom checks; each room its owner's CustID, CustName, MobilePhone and CustPapers), the
// "users" table, the "bindings" table (see RoomCommands) and the "removedBindings" table (the
// relations that were unbound; a house's user list shows them as Locked 1).
//   RoomManager_th/GetBuildingList <CommunityId>
//       -> [{BuildName, BuildSNum (number), Unit: [{UnitSNum, Floors: [text]}]}].
//   RoomManager_th/GetFloorRoomList <CommunityId, BuildSNum, UnitSNum, FloorNum>
//       -> [{RoomID, RoomSign, RoomName, CommId, CustID, CustName, MobilePhone, ContSubDate}]
//          (the owner's name and mobile partly masked).
//   RoomManager_th/GetBindingUserList <UserId, CommunityId, RoomID> -> the other users of a room
//       whose owner asks: [{Name, UserPic, Locked (0 bound, 1 removed), ReletionId, Mobile,
//       Identity (1 owner, 2 family, 3 tenant)}].
//   RoomManager_th/Unbinding <RelationID[, CommunityId]> -> the relation ends (message).
//   PMSAppRoomManage/GetAppBindingRoomControl <CommunityId>
//       -> {CheckCustName, CheckCustMobile, CheckCustMobileVerifyCode, CheckCustPapersInfo}.
//   PMSAppRoomManage/BindingRoom <CommunityId, RoomID, CustName, CustPapers, UserID, CustMobile>
//       -> the user is bound to the room as its owner when the data the community checks match
//          the room's owner (message).
//   Register_th/InviteUser <CommunityId, UserMobile, RelationId, InviteMobile, InviteName,
//       InviteType (1 family, 2 tenant)> -> the owner's room gets a relation for the invited
//       mobile (it shows in that mobile's GetBindingRoomList) (message).
//   Register_th/DeleteAccount <Mobile> -> the user and its relations are removed (message).
//   BindUserInfo/Save <Mobile, NickName, Sex, Email> -> the user's profile changes (message).
//   Files/SaveOwnerFiles <CommID, Mobile, UserPic> + part "file" -> the URL of the stored
//       picture, which becomes the user's UserPic.
//   PMSAppDownload/GetAppDownloadUrl <Platform, AppID> -> the Download URL of the latest row of
//       the "versions" table (the invitation's QR code holds it).
package stub.server;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class HouseCommands implements Registry.Module {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final String[] CONTROL_FIELDS = {"CheckCustName", "CheckCustMobile",
            "CheckCustMobileVerifyCode", "CheckCustPapersInfo"};

    @Override
    public void register(Registry registry) {
        registry.command("RoomManager_th", "GetBuildingList", this::buildingList);
        registry.command("RoomManager_th", "GetFloorRoomList", this::floorRoomList);
        registry.command("RoomManager_th", "GetBindingUserList", this::bindingUserList);
        registry.command("RoomManager_th", "Unbinding", this::unbinding);
        registry.command("PMSAppRoomManage", "GetAppBindingRoomControl", this::bindingControl);
        registry.command("PMSAppRoomManage", "BindingRoom", this::bindingRoom);
        registry.command("Register_th", "InviteUser", this::inviteUser);
        registry.command("Register_th", "DeleteAccount", this::deleteAccount);
        registry.command("BindUserInfo", "Save", this::saveUserInfo);
        registry.command("Files", "SaveOwnerFiles", this::saveOwnerFiles);
        registry.command("PMSAppDownload", "GetAppDownloadUrl", this::appDownloadUrl);
    }

    // ---- rooms ----

    private Reply buildingList(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> building : State.list(community, "Buildings")) {
            List<Object> units = new ArrayList<>();
            for (Map<String, Object> unit : State.list(building, "Units")) {
                List<Object> floors = new ArrayList<>();
                for (Map<String, Object> floor : State.list(unit, "Floors")) {
                    floors.add(State.str(floor, "FloorNum"));
                }
                units.add(Reply.obj("UnitSNum", State.str(unit, "UnitSNum"), "Floors", floors));
            }
            data.add(Reply.obj("BuildName", State.str(building, "BuildName"),
                    "BuildSNum", State.num(building, "BuildSNum"), "Unit", units));
        }
        return Reply.ok(data);
    }

    private Reply floorRoomList(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> building : State.list(community, "Buildings")) {
            if (!req.attr("BuildSNum").equals(State.str(building, "BuildSNum"))) {
                continue;
            }
            for (Map<String, Object> unit : State.list(building, "Units")) {
                if (!req.attr("UnitSNum").equals(State.str(unit, "UnitSNum"))) {
                    continue;
                }
                for (Map<String, Object> floor : State.list(unit, "Floors")) {
                    if (!req.attr("FloorNum").equals(State.str(floor, "FloorNum"))) {
                        continue;
                    }
                    for (Map<String, Object> room : State.list(floor, "Rooms")) {
                        data.add(Reply.obj(
                                "RoomID", State.str(room, "RoomID"),
                                "RoomSign", State.str(room, "RoomSign"),
                                "RoomName", State.str(room, "RoomName"),
                                "CommId", State.str(community, "CommID"),
                                "CustID", State.str(room, "CustID"),
                                "CustName", maskName(State.str(room, "CustName")),
                                "MobilePhone", maskMobile(State.str(room, "MobilePhone")),
                                "ContSubDate", State.str(room, "ContSubDate")));
                    }
                }
            }
        }
        return Reply.ok(data);
    }

    // ---- relations ----

    private Reply bindingUserList(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        String roomId = req.attr("RoomID");
        List<Map<String, Object>> path = state.roomPath(roomId);
        if (path == null || path.get(0) != community) {
            return Reply.fail("房屋不存在");
        }
        Map<String, Object> asker = state.find("users", "Id", req.attr("UserId"));
        Map<String, Object> own = bindingOf(state, asker, roomId);
        if (own == null || !RoomCommands.CUST.equals(State.str(own, "Identity"))) {
            return Reply.fail("只有业主可以查看房屋住户");
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> binding : state.findAll("bindings", "RoomID", roomId)) {
            if (binding != own) {
                data.add(presentBean(state, binding, 0));
            }
        }
        for (Map<String, Object> binding : state.findAll("removedBindings", "RoomID", roomId)) {
            data.add(presentBean(state, binding, 1));
        }
        return Reply.ok(data);
    }

    private Reply unbinding(Request req, State state) {
        Map<String, Object> binding = state.find("bindings", "RelationID", req.attr("RelationID"));
        if (binding == null) {
            return Reply.fail("绑定关系不存在");
        }
        if (req.hasAttr("CommunityId") && state.community(req.attr("CommunityId")) == null) {
            return Reply.fail("小区不存在");
        }
        state.table("bindings").remove(binding);
        binding.put("UnbindDate", HouseCommands.now());
        state.table("removedBindings").add(binding);
        return Reply.ok("解绑成功");
    }

    private Reply bindingControl(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        return Reply.ok(control(community));
    }

    private Reply bindingRoom(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        List<Map<String, Object>> path = state.roomPath(req.attr("RoomID"));
        if (path == null || path.get(0) != community) {
            return Reply.fail("房屋不存在");
        }
        Map<String, Object> user = state.find("users", "Id", req.attr("UserID"));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> room = path.get(4);
        if (bindingOf(state, user, State.str(room, "RoomID")) != null) {
            return Reply.fail("您已绑定该房屋");
        }
        if (State.str(room, "CustID").isEmpty()) {
            return Reply.fail("该房屋暂无业主资料，请联系物业");
        }
        Map<String, Object> control = control(community);
        if (State.bool(control, "CheckCustName")
                && !State.str(room, "CustName").equals(req.attr("CustName"))) {
            return Reply.fail("业主姓名不正确");
        }
        if (State.bool(control, "CheckCustMobile")
                && !State.str(room, "MobilePhone").equals(req.attr("CustMobile"))) {
            return Reply.fail("业主手机号不正确");
        }
        if (State.bool(control, "CheckCustPapersInfo")
                && !State.str(room, "CustPapers").equalsIgnoreCase(req.attr("CustPapers"))) {
            return Reply.fail("业主证件号码不正确");
        }
        state.table("bindings").add(newBinding(state, State.str(user, "Id"), State.str(user, "Mobile"),
                State.str(community, "Id"), State.str(room, "RoomID"), RoomCommands.CUST,
                State.str(room, "CustName")));
        forget(state, State.str(user, "Mobile"), State.str(room, "RoomID"));
        return Reply.ok("绑定成功");
    }

    private Reply inviteUser(Request req, State state) {
        Map<String, Object> owner = state.find("bindings", "RelationID", req.attr("RelationId"));
        if (owner == null || !req.attr("UserMobile").equals(mobileOf(state, owner))) {
            return Reply.fail("绑定关系不存在");
        }
        if (!RoomCommands.CUST.equals(State.str(owner, "Identity"))) {
            return Reply.fail("只有业主可以邀请住户");
        }
        String identity;
        switch (req.attr("InviteType")) {
            case "1":
                identity = RoomCommands.HOUSEHOLD;
                break;
            case "2":
                identity = RoomCommands.TENANT;
                break;
            default:
                return Reply.fail("住户类型不正确");
        }
        String name = req.attr("InviteName");
        String mobile = req.attr("InviteMobile");
        if (name.isEmpty()) {
            return Reply.fail("请输入住户姓名");
        }
        if (!MOBILE.matcher(mobile).matches()) {
            return Reply.fail("手机号格式不正确");
        }
        String roomId = State.str(owner, "RoomID");
        Map<String, Object> invited = state.find("users", "Mobile", mobile);
        for (Map<String, Object> binding : state.findAll("bindings", "RoomID", roomId)) {
            if (mobile.equals(mobileOf(state, binding))) {
                return Reply.fail("该手机号已绑定此房屋");
            }
        }
        state.table("bindings").add(newBinding(state, invited == null ? "" : State.str(invited, "Id"),
                mobile, State.str(owner, "CommunityId"), roomId, identity, name));
        forget(state, mobile, roomId);
        return Reply.ok("邀请成功");
    }

    // ---- account ----

    private Reply deleteAccount(Request req, State state) {
        Map<String, Object> user = state.find("users", "Mobile", req.attr("Mobile"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        String userId = State.str(user, "Id");
        String mobile = State.str(user, "Mobile");
        for (Iterator<Map<String, Object>> it = state.table("bindings").iterator(); it.hasNext(); ) {
            Map<String, Object> binding = it.next();
            if (userId.equals(State.str(binding, "UserID")) || mobile.equals(State.str(binding, "Mobile"))) {
                it.remove();
            }
        }
        state.table("users").remove(user);
        return Reply.ok("账号已注销");
    }

    private Reply saveUserInfo(Request req, State state) {
        Map<String, Object> user = state.find("users", "Mobile", req.attr("Mobile"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        String sex = req.attr("Sex");
        if (!sex.isEmpty() && !sex.matches("\\d+")) {
            return Reply.fail("性别不正确");
        }
        String email = req.attr("Email");
        if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return Reply.fail("邮箱格式不正确");
        }
        user.put("NickName", req.attr("NickName"));
        if (!sex.isEmpty()) {
            user.put("Sex", Long.parseLong(sex));
        }
        user.put("Email", email);
        return Reply.ok("保存成功");
    }

    private Reply saveOwnerFiles(Request req, State state) {
        Map<String, Object> user = state.find("users", "Mobile", req.attr("Mobile"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        Request.FilePart file = null;
        for (Request.FilePart part : req.files()) {
            if (part.content.length > 0) {
                file = part;
                break;
            }
        }
        if (file == null) {
            return Reply.fail("请选择图片");
        }
        String url = ServiceCommands.store(state, file);
        user.put("UserPic", url);
        return Reply.ok(url);
    }

    private Reply appDownloadUrl(Request req, State state) {
        if (!"android".equalsIgnoreCase(req.attr("Platform"))) {
            return Reply.fail("不支持的平台");
        }
        Map<String, Object> latest = null;
        for (Map<String, Object> version : state.table("versions")) {
            if (latest == null || State.num(version, "Version") > State.num(latest, "Version")) {
                latest = version;
            }
        }
        if (latest == null || State.str(latest, "Download").isEmpty()) {
            return Reply.fail("没有下载地址");
        }
        return Reply.ok(State.str(latest, "Download"));
    }

    // ---- helpers ----

    static String now() {
        return java.time.LocalDateTime.now().format(
                java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** The community's owner checks of BindingRoom (all false when the data file sets none). */
    private static Map<String, Object> control(Map<String, Object> community) {
        Object value = community.get("BindingControl");
        Map<String, Object> data = new LinkedHashMap<>();
        for (String field : CONTROL_FIELDS) {
            data.put(field, value instanceof Map && State.bool(asMap(value), field));
        }
        return data;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object value) {
        return (Map<String, Object>) value;
    }

    /** The user's present relation to the room (by its Id or its mobile), or null. */
    static Map<String, Object> bindingOf(State state, Map<String, Object> user, String roomId) {
        if (user == null) {
            return null;
        }
        for (Map<String, Object> binding : state.findAll("bindings", "RoomID", roomId)) {
            if (isUsers(binding, user)) {
                return binding;
            }
        }
        return null;
    }

    /** True when the relation is the user's (by its Id, or its mobile for an invitation). */
    static boolean isUsers(Map<String, Object> binding, Map<String, Object> user) {
        String userId = State.str(user, "Id");
        String mobile = State.str(user, "Mobile");
        return (!userId.isEmpty() && userId.equals(State.str(binding, "UserID")))
                || (!mobile.isEmpty() && mobile.equals(State.str(binding, "Mobile")));
    }

    /** The present relations of the user (any community). */
    static List<Map<String, Object>> bindingsOf(State state, Map<String, Object> user) {
        List<Map<String, Object>> found = new ArrayList<>();
        if (user != null) {
            for (Map<String, Object> binding : state.table("bindings")) {
                if (isUsers(binding, user)) {
                    found.add(binding);
                }
            }
        }
        return found;
    }

    private static String mobileOf(State state, Map<String, Object> binding) {
        String mobile = State.str(binding, "Mobile");
        if (mobile.isEmpty()) {
            mobile = State.str(state.find("users", "Id", State.str(binding, "UserID")), "Mobile");
        }
        return mobile;
    }

    private static Map<String, Object> newBinding(State state, String userId, String mobile,
            String communityId, String roomId, String identity, String name) {
        return Reply.obj("RelationID", state.nextId(""), "UserID", userId, "Mobile", mobile,
                "CommunityId", communityId, "RoomID", roomId, "Identity", identity, "Name", name,
                "BindDate", now());
    }

    /** Drops the removed relations of the mobile to the room (it is bound again). */
    private static void forget(State state, String mobile, String roomId) {
        state.table("removedBindings").removeIf(b -> roomId.equals(State.str(b, "RoomID"))
                && mobile.equals(mobileOf(state, b)));
    }

    private static Map<String, Object> presentBean(State state, Map<String, Object> binding, int locked) {
        Map<String, Object> user = state.find("users", "Id", State.str(binding, "UserID"));
        if (user == null) {
            user = state.find("users", "Mobile", State.str(binding, "Mobile"));
        }
        String name = State.str(user, "Name");
        if (name.isEmpty()) {
            name = State.str(binding, "Name");
        }
        if (name.isEmpty()) {
            name = State.str(user, "NickName");
        }
        String identity = State.str(binding, "Identity");
        int code = RoomCommands.CUST.equals(identity) ? 1 : RoomCommands.HOUSEHOLD.equals(identity) ? 2
                : RoomCommands.TENANT.equals(identity) ? 3 : 0;
        return Reply.obj("Name", name, "UserPic", State.str(user, "UserPic"), "Locked", locked,
                "ReletionId", State.str(binding, "RelationID"), "Mobile", mobileOf(state, binding),
                "Identity", code);
    }

    private static String maskName(String name) {
        return name.length() <= 1 ? name : name.charAt(0) + repeat('*', name.length() - 1);
    }

    private static String maskMobile(String mobile) {
        return mobile.length() < 11 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }
}

// Part of the replacement server (stubs/server): rooms and their bindings (RoomManager_th),
// answered from the rooms of the "communities" table and the "bindings" table (one row per user
// and room: RelationID, UserID, Mobile, CommunityId, RoomID, Identity = Cust | Household | Tenant).
//   GetBindingRoomList <CommunityId, UserID, Mobile> -> [HousesBean] of the user's rooms in every
//       community (the app shows those of CommunityId as current, the others as other houses).
//   GetIdentityAndBindingCount <Mobile, CommunityId, RoomID>
//       -> {BindingCount (users bound to the room), IsCust, IsTenant, IsHousehold (this mobile's)}.
package stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class RoomCommands implements Registry.Module {

    static final String CUST = "Cust";
    static final String HOUSEHOLD = "Household";
    static final String TENANT = "Tenant";

    @Override
    public void register(Registry registry) {
        registry.command("RoomManager_th", "GetBindingRoomList", this::bindingRoomList);
        registry.command("RoomManager_th", "GetIdentityAndBindingCount", this::identityAndCount);
    }

    private Reply bindingRoomList(Request req, State state) {
        String communityId = req.attr("CommunityId");
        if (state.community(communityId) == null) {
            return Reply.fail("小区不存在");
        }
        String userId = req.attr("UserID");
        String mobile = req.attr("Mobile");
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> binding : state.table("bindings")) {
            boolean mine = (!userId.isEmpty() && userId.equals(State.str(binding, "UserID")))
                    || (!mobile.isEmpty() && mobile.equals(State.str(binding, "Mobile")));
            if (!mine) {
                continue;
            }
            List<Map<String, Object>> path = state.roomPath(State.str(binding, "RoomID"));
            if (path != null) {
                data.add(housesBean(state, binding, path));
            }
        }
        return Reply.ok(data);
    }

    private Reply identityAndCount(Request req, State state) {
        String roomId = req.attr("RoomID");
        String mobile = req.attr("Mobile");
        int count = 0;
        String identity = "";
        for (Map<String, Object> binding : state.findAll("bindings", "RoomID", roomId)) {
            count++;
            if (mobile.equals(State.str(binding, "Mobile"))) {
                identity = State.str(binding, "Identity");
            }
        }
        return Reply.ok(Reply.obj(
                "BindingCount", String.valueOf(count),
                "IsCust", CUST.equals(identity) ? 1 : 0,
                "IsTenant", TENANT.equals(identity) ? 1 : 0,
                "IsHousehold", HOUSEHOLD.equals(identity) ? 1 : 0));
    }

    static boolean sameCommunity(State state, String a, String b) {
        Map<String, Object> ca = state.community(a);
        return ca != null && ca == state.community(b);
    }

    /** One binding as the app's HousesBean (all fields as text). */
    static Map<String, Object> housesBean(State state, Map<String, Object> binding,
            List<Map<String, Object>> path) {
        Map<String, Object> community = path.get(0);
        Map<String, Object> building = path.get(1);
        Map<String, Object> unit = path.get(2);
        Map<String, Object> room = path.get(4);
        String identity = State.str(binding, "Identity");
        Map<String, Object> user = state.find("users", "Id", State.str(binding, "UserID"));
        String userName = State.str(user, "Name");
        return Reply.obj(
                "CustID", State.str(room, "CustID"),
                "RoomID", State.str(room, "RoomID"),
                "CommName", State.str(community, "CommName"),
                "CommID", State.str(community, "CommID"),
                "BuildSNum", State.str(building, "BuildSNum"),
                "BuildName", State.str(building, "BuildName"),
                "UnitSNum", State.str(unit, "UnitSNum"),
                "RoomSign", State.str(room, "RoomSign"),
                "RoomName", State.str(room, "RoomName"),
                "IsCust", CUST.equals(identity) ? "1" : "0",
                "IsTenant", TENANT.equals(identity) ? "1" : "0",
                "IsHousehold", HOUSEHOLD.equals(identity) ? "1" : "0",
                "CustName", State.str(room, "CustName"),
                "TenantName", TENANT.equals(identity) ? userName : "",
                "MemberName", HOUSEHOLD.equals(identity) ? userName : "",
                "RelationID", State.str(binding, "RelationID"),
                "CommunityID", State.str(community, "Id"),
                "BindingCount", String.valueOf(state.findAll("bindings", "RoomID",
                        State.str(room, "RoomID")).size()),
                "CustMobile", State.str(room, "MobilePhone"));
    }
}

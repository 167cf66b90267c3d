// Part of the replacement server (stubs/server): the backend's Location commands, answered from
// the "communities" table.
//   GetCityList_new  <AndroidPackageName?>  -> [{City}], each city of a community once.
//   GetCommList_new  <City, AndroidPackageName?> -> [CommunityBean] of that city.
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LocationCommands implements Registry.Module {

    static final String[] COMMUNITY_FIELDS = {"Id", "Province", "Area", "City", "CorpID", "CommID",
            "CorpName", "CommName", "ModuleRights", "Tel", "ServiceTel"};

    @Override
    public void register(Registry registry) {
        registry.command("Location", "GetCityList_new", (req, state) -> {
            Set<String> cities = new LinkedHashSet<>();
            for (Map<String, Object> community : state.table("communities")) {
                cities.add(State.str(community, "City"));
            }
            List<Object> data = new ArrayList<>();
            for (String city : cities) {
                data.add(Reply.obj("City", city));
            }
            return Reply.ok(data);
        });
        registry.command("Location", "GetCommList_new", (req, state) -> {
            String city = req.attr("City");
            if (city.isEmpty()) {
                return Reply.fail("City is required");
            }
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> community : state.findAll("communities", "City", city)) {
                data.add(communityBean(community));
            }
            return Reply.ok(data);
        });
    }

    /** The community as the app's CommunityBean. */
    static Map<String, Object> communityBean(Map<String, Object> community) {
        return State.pick(community, COMMUNITY_FIELDS);
    }
}

// Part of the replacement server (stubs/server): the app's update check, answered from the
// "versions" table (one row per VersionType).
//   VersionManage/GetCustUpdateInfo <VersionType> -> UpdateInfo {Name, Content, Download,
//       Version, isMustUpdate} of the latest version of that type.
package stub.server;

import java.util.Map;

final class VersionCommands implements Registry.Module {

    @Override
    public void register(Registry registry) {
        registry.command("VersionManage", "GetCustUpdateInfo", (req, state) -> {
            Map<String, Object> latest = null;
            for (Map<String, Object> v : state.findAll("versions", "VersionType", req.attr("VersionType"))) {
                if (latest == null || State.num(v, "Version") > State.num(latest, "Version")) {
                    latest = v;
                }
            }
            if (latest == null) {
                return Reply.fail("没有版本信息");
            }
            return Reply.ok(Reply.obj(
                    "Name", State.str(latest, "Name"),
                    "Content", State.str(latest, "Content"),
                    "Download", State.str(latest, "Download"),
                    "Version", State.num(latest, "Version"),
                    "isMustUpdate", State.bool(latest, "isMustUpdate")));
        });
    }
}

// Part of the replacement server (stubs/server): the property's notices (the rows of the
// "notices" table with Type = TW: InfoID, CommunityId, Heading, IssueDate, ImageUrl,
// PropertyName, Content; their pages are served by WebPages' CommunityInfoDetail) and what each
// user has read (kept in the state's scratch map "readNotices": UserId -> set of InfoIDs, the
// same that CommunityManager_th/HasUnreadNotice counts with).
//   CommunityNotificationTW/CommunityNotificationTWList <CommunityId, CurrPage, PageSize, UserId>
//       -> one page (from 1) of [PropertyBean] of the community, newest first (IsRead 1 when the
//       user has read it, else 0), + PageCount.
//   TWBBSManager/SetInfoRead <UserId, InfoIDs (CSV)> -> marks those notices read for the user.
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PropertyNoticeCommands implements Registry.Module {

    static final String TYPE = "TW";

    @Override
    public void register(Registry registry) {
        registry.command("CommunityNotificationTW", "CommunityNotificationTWList", this::list);
        registry.command("TWBBSManager", "SetInfoRead", this::setRead);
    }

    private Reply list(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        Set<String> read = readSet(state, req.attr("UserId"), false);
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Map<String, Object> notice : state.table("notices")) {
            if (TYPE.equals(State.str(notice, "Type"))
                    && state.community(State.str(notice, "CommunityId")) == community) {
                notices.add(notice);
            }
        }
        notices.sort(Comparator.comparing((Map<String, Object> n) -> State.str(n, "IssueDate")).reversed());
        List<Object> beans = new ArrayList<>();
        for (Map<String, Object> notice : notices) {
            String infoId = State.str(notice, "InfoID");
            beans.add(Reply.obj(
                    "InfoID", infoId,
                    "Heading", State.str(notice, "Heading"),
                    "IssueDate", State.str(notice, "IssueDate"),
                    "ImageUrl", State.str(notice, "ImageUrl"),
                    "IsRead", read != null && read.contains(infoId) ? 1 : 0,
                    "PropertyName", State.str(notice, "PropertyName"),
                    "Id", State.str(notice, "CommunityId")));
        }
        return FeesCommands.page(beans, req.attr("CurrPage"), req.attr("PageSize"));
    }

    private Reply setRead(Request req, State state) {
        String userId = req.attr("UserId");
        if (state.find("users", "Id", userId) == null) {
            return Reply.fail("用户不存在");
        }
        List<String> ids = new ArrayList<>();
        for (String id : req.attr("InfoIDs").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        if (ids.isEmpty()) {
            return Reply.fail("请选择公告");
        }
        for (String id : ids) {
            if (state.find("notices", "InfoID", id) == null) {
                return Reply.fail("公告不存在");
            }
        }
        readSet(state, userId, true).addAll(ids);
        return Reply.ok("已读");
    }

    /** The user's set of read InfoIDs (made when create is true; else null when none). */
    @SuppressWarnings("unchecked")
    static Set<String> readSet(State state, String userId, boolean create) {
        Map<String, Object> readNotices = state.scratch("readNotices");
        Object set = readNotices.get(userId);
        if (!(set instanceof Set) && create) {
            set = new HashSet<String>();
            readNotices.put(userId, set);
        }
        return set instanceof Set ? (Set<String>) set : null;
    }
}

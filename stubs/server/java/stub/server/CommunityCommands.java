// Part of the replacement server (stubs/server): community commands, answered from the
// "communities" table (with its "KeyDoors"), the "notices" table (one row per notice: InfoID,
// CommunityId, Type = QQTS (tips) | SQZX (community news), Heading, IssueDate, ImageUrl,
// LinkPhone, Content), the "banners" table (BannerInfoBean rows with their CommunityId) and the
// "bindings" table.
//   CommunityManager_th/GetCommunityInfo <CommunityId> -> CommunityBean.
//   CommunityManager_th/GetCommunityQQTSList, GetCommunitySQZXList <CommunityId, CurrPage,
//       PageSize> -> one page (CurrPage from 1) of [NotifyInfoBean], newest first, + PageCount.
//   CommunityManager_th/HasUnreadNotice <CommunityId, UserId> -> the number (as text) of the
//       community's property notices (Type TW, those the property notices screen lists) the user
//       has not read.
//   CommunityManager_th/LoadKeyDoor <CommunityId, UserId> -> the community's key doors, when the
//       user has a room bound there; otherwise Result false with a message.
//   NoticeInfo/NoticeDeskTopInfo <CommunityId> -> [BannerInfoBean] of the community.
//   CommunityManager_th/GetCommunityServiceTel_ZhongJi <CommunityId, RoomID> -> [{UserName,
//       MobileTel}]: the property company's service phone (ServiceTel) and the community's (Tel).
//   TWBBSManager/GetSecondHandMarketTopRecommendType <CommunityId, PageIndex, PageSize> -> one page
//       of the community's market posts on sale ("marketPosts") of the type of its newest post on
//       sale, newest first, with that type as a top-level "TypeID" ("" when none).
package stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class CommunityCommands implements Registry.Module {

    static final String[] NOTICE_FIELDS = {"InfoID", "Heading", "IssueDate", "ImageUrl", "LinkPhone",
            "Content"};
    static final String[] BANNER_FIELDS = {"Id", "CommunityId", "CommName", "Title", "Content",
            "IssueDate", "ImageURL", "ContentURL", "NoticeType", "IsDelete"};

    @Override
    public void register(Registry registry) {
        registry.command("CommunityManager_th", "GetCommunityInfo", (req, state) -> {
            Map<String, Object> community = state.community(req.attr("CommunityId"));
            if (community == null) {
                return Reply.fail("小区不存在");
            }
            return Reply.ok(LocationCommands.communityBean(community));
        });
        registry.command("CommunityManager_th", "GetCommunityQQTSList",
                (req, state) -> noticePage(req, state, "QQTS"));
        registry.command("CommunityManager_th", "GetCommunitySQZXList",
                (req, state) -> noticePage(req, state, "SQZX"));
        registry.command("CommunityManager_th", "HasUnreadNotice", this::unreadCount);
        registry.command("CommunityManager_th", "LoadKeyDoor", this::loadKeyDoor);
        registry.command("CommunityManager_th", "GetCommunityServiceTel_ZhongJi", this::serviceTel);
        registry.command("TWBBSManager", "GetSecondHandMarketTopRecommendType", this::topRecommendType);
        registry.command("NoticeInfo", "NoticeDeskTopInfo", (req, state) -> {
            Map<String, Object> community = state.community(req.attr("CommunityId"));
            if (community == null) {
                return Reply.fail("小区不存在");
            }
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> banner : communityRows(state, "banners", community)) {
                Map<String, Object> bean = State.pick(banner, BANNER_FIELDS);
                bean.put("CommName", State.str(community, "CommName"));
                data.add(bean);
            }
            return Reply.ok(data);
        });
    }

    /** The rows of a table that belong to the community (by its Id or CommID). */
    static List<Map<String, Object>> communityRows(State state, String table,
            Map<String, Object> community) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : state.table(table)) {
            if (state.community(State.str(row, "CommunityId")) == community) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** One page (from 1) of rows, with the page count. */
    static Reply page(List<?> rows, Request req, String pageField, String sizeField) {
        int pageIndex = (int) Math.max(1, parse(req.attr(pageField), 1));
        int pageSize = (int) Math.max(1, parse(req.attr(sizeField), 10));
        int from = Math.min(rows.size(), (pageIndex - 1) * pageSize);
        int to = Math.min(rows.size(), from + pageSize);
        int pageCount = (rows.size() + pageSize - 1) / pageSize;
        return Reply.ok(new ArrayList<Object>(rows.subList(from, to)),
                Reply.obj("PageCount", pageCount));
    }

    static long parse(String s, long fallback) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private Reply noticePage(Request req, State state, String type) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        List<Map<String, Object>> notices = new ArrayList<>();
        for (Map<String, Object> notice : communityRows(state, "notices", community)) {
            if (type.equals(State.str(notice, "Type"))) {
                notices.add(notice);
            }
        }
        notices.sort(Comparator.comparing((Map<String, Object> n) -> State.str(n, "IssueDate")).reversed());
        List<Object> beans = new ArrayList<>();
        for (Map<String, Object> notice : notices) {
            beans.add(State.pick(notice, NOTICE_FIELDS));
        }
        return page(beans, req, "CurrPage", "PageSize");
    }

    private Reply unreadCount(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        Set<String> read = PropertyNoticeCommands.readSet(state, req.attr("UserId"), false);
        int unread = 0;
        for (Map<String, Object> notice : communityRows(state, "notices", community)) {
            if (PropertyNoticeCommands.TYPE.equals(State.str(notice, "Type"))
                    && (read == null || !read.contains(State.str(notice, "InfoID")))) {
                unread++;
            }
        }
        return Reply.ok(String.valueOf(unread));
    }

    private Reply loadKeyDoor(Request req, State state) {
        String communityId = req.attr("CommunityId");
        Map<String, Object> community = state.community(communityId);
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        boolean bound = false;
        for (Map<String, Object> binding : state.findAll("bindings", "UserID", req.attr("UserId"))) {
            bound |= RoomCommands.sameCommunity(state, communityId, State.str(binding, "CommunityId"));
        }
        List<Map<String, Object>> doors = State.list(community, "KeyDoors");
        if (!bound || doors.isEmpty()) {
            return Reply.fail("没有开门权限");
        }
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> door : doors) {
            data.add(State.pick(door, "Id", "Name", "MacAddress"));
        }
        return Reply.ok(data);
    }

    private Reply serviceTel(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        List<Object> data = new ArrayList<>();
        if (!State.str(community, "ServiceTel").isEmpty()) {
            data.add(Reply.obj("UserName", State.str(community, "CorpName"),
                    "MobileTel", State.str(community, "ServiceTel")));
        }
        if (!State.str(community, "Tel").isEmpty()) {
            data.add(Reply.obj("UserName", State.str(community, "CommName"),
                    "MobileTel", State.str(community, "Tel")));
        }
        return Reply.ok(data);
    }

    private Reply topRecommendType(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        List<Map<String, Object>> onSale = new ArrayList<>();
        for (Map<String, Object> post : state.table("marketPosts")) {
            if (state.community(State.str(post, "CommunityID")) == community
                    && !State.bool(post, "Unshelve") && !State.bool(post, "SoldOut")) {
                onSale.add(post);
            }
        }
        onSale.sort(Comparator.comparing((Map<String, Object> p) -> State.str(p, "LastEditDate")).reversed());
        String typeId = onSale.isEmpty() ? "" : State.str(onSale.get(0), "TypeID");
        List<Object> beans = new ArrayList<>();
        for (Map<String, Object> post : onSale) {
            if (typeId.equals(State.str(post, "TypeID"))) {
                Map<String, Object> user = state.find("users", "Id", State.str(post, "UserID"));
                Map<String, Object> type = state.find("marketTypes", "ID", typeId);
                beans.add(Reply.obj(
                        "ID", State.str(post, "ID"),
                        "Title", State.str(post, "Title"),
                        "Content", State.str(post, "Content"),
                        "Images", State.str(post, "Images"),
                        "UserID", State.str(post, "UserID"),
                        "UserName", user == null ? "" : State.str(user, "NickName"),
                        "UserPic", user == null ? "" : State.str(user, "UserPic"),
                        "Price", State.num(post, "Price"),
                        "OriginalPrice", State.str(post, "OriginalPrice"),
                        "Quality", State.str(post, "Quality"),
                        "SellerName", State.str(post, "SellerName"),
                        "PubDate", State.str(post, "PubDate"),
                        "LastEditDate", State.str(post, "LastEditDate"),
                        "TypeID", typeId,
                        "MarketName", type == null ? "" : State.str(type, "MarketName"),
                        "MarketImage", type == null ? "" : State.str(type, "MarketImage"),
                        "CommunityID", State.str(post, "CommunityID"),
                        "CommName", State.str(community, "CommName")));
            }
        }
        int pageIndex = (int) Math.max(1, parse(req.attr("PageIndex"), 1));
        int pageSize = (int) Math.max(1, parse(req.attr("PageSize"), 10));
        int from = Math.min(beans.size(), (pageIndex - 1) * pageSize);
        int to = Math.min(beans.size(), from + pageSize);
        return Reply.ok(new ArrayList<Object>(beans.subList(from, to)), Reply.obj(
                "PageCount", (beans.size() + pageSize - 1) / pageSize, "TypeID", typeId));
    }
}

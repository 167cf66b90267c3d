// Part of the replacement server (stubs/server): the community board. Answered from the tables
// "marketTypes" (ID, CorpID, MarketName, MarketImage), "marketPosts" (ID, CommunityID, UserID,
// TypeID, Title, Content, Images (CSV of URLs), Quality, Price, OriginalPrice, LinkPhone,
// SellerName, PubDate, LastEditDate, Unshelve, SoldOut; AgreeUsers = the ids of the users who like
// it), "comments" (ID, InfoID, Type (4 market post, 5 special service ...), ParentID ("" for a
// comment, the comment's ID for a reply), UserID, Content, PubDate; AgreeUsers), "reportTypes"
// (ID, CommunityId, TypeName), "reports" (what SaveReport stores) and the "notices" table (rows of
// Type Culture | Activities | ServiceInfo), with the "users" and "communities" tables.
//   TWBBSManager/GetSecondHandMarketType <CorpID> -> [{ID, MarketName, MarketImage}] of the corp.
//   TWBBSManager/GetSecondHandMarketList <UserID, CommunityId, PageSize, PageIndex, TypeID ("" =
//       all), Unshelve, SoldOut (0 = leave such posts out)> -> one page (from 1) of [NeighbourBean]
//       of the community, newest first, + PageCount.
//   TWBBSManager/GetSecondHandMarketRecommend <CommunityId> -> the 4 newest posts on sale.
//   TWBBSManager/GetSecondHandMarketDetail <ID, UserID> -> MarketDetailsBean (IsAgree of the user).
//   TWBBSManager/GetMyPubSecondHandMarketList <UserID, PageSize, PageIndex> -> the user's posts.
//   TWBBSManager/SaveSecondHandMarketInfo <CommunityId, UserID, TypeID, Title, Content, Images, ID
//       ("" = new), Quality, OriginalPrice, Price, LinkPhone, Unshelve, SoldOut, SellerName> ->
//       a new post, or the user's own post changed (message).
//   TWBBSManager/DeleteSecondHandMarketInfo <ID, UserID> -> the user's own post and its comments
//       are removed (message).
//   TWBBSManager/GetReportType <CommunityID> -> [{ID (number), TypeName}].
//   TWBBSManager/SaveReport <InfoID, InfoType, ReportUser (the reported author), ReportType,
//       ReportReason, Images> -> a row of "reports" (message).
//   TWBBSManager/GetCommentList <UserID, InfoID, Type, PageSize, PageIndex> -> one page of the
//       item's comments [ReviewsBean], newest first, + PageCount = the number of comments.
//   TWBBSManager/AddComment <UserID, Content, InfoID, Type, CommentID> -> a comment on the item,
//       or (CommentID given) a reply to that comment (message).
//   TWBBSManager/DeleteComment <ID, UserID, IsFollow> -> the user's own comment or reply (and a
//       comment's replies) removed (message).
//   TWBBSManager/AgreeComment <UserID, CommentID, IsAgree 1|0>, AgreeInfo <UserID, InfoID,
//       IsAgree 1|0> -> the user likes / no longer likes the comment / post (message).
//   TWBBSManager/GetCommentFollowList <CommentID, PageSize, PageIndex> -> the replies, oldest
//       first, + PageCount = the number of replies.
//   Files/SaveBBSFiles <CommID, Type> + parts file0..n -> the stored files' URLs (CSV).
//   CommunityNotificationTW/CommunityCultureList, CommunityActivitiesList, ServiceInformationList
//       <CommunityId, CurrPage, PageSize, UserId> -> one page of the community's notices of that
//       kind, newest first, IsRead as the user has read them (TWBBSManager/SetInfoRead), + PageCount.
package stub.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class BoardCommands implements Registry.Module {

    private static final String CLASS = "TWBBSManager";

    @Override
    public void register(Registry registry) {
        registry.command(CLASS, "GetSecondHandMarketType", this::marketTypes);
        registry.command(CLASS, "GetSecondHandMarketList", this::marketList);
        registry.command(CLASS, "GetSecondHandMarketRecommend", this::recommend);
        registry.command(CLASS, "GetSecondHandMarketDetail", this::detail);
        registry.command(CLASS, "GetMyPubSecondHandMarketList", this::myPosts);
        registry.command(CLASS, "SaveSecondHandMarketInfo", this::savePost);
        registry.command(CLASS, "DeleteSecondHandMarketInfo", this::deletePost);
        registry.command(CLASS, "GetReportType", this::reportTypes);
        registry.command(CLASS, "SaveReport", this::saveReport);
        registry.command(CLASS, "GetCommentList", this::commentList);
        registry.command(CLASS, "AddComment", this::addComment);
        registry.command(CLASS, "DeleteComment", this::deleteComment);
        registry.command(CLASS, "AgreeComment", (req, state) -> agree(req, state, "comments",
                "ID", req.attr("CommentID"), "评论不存在"));
        registry.command(CLASS, "AgreeInfo", (req, state) -> agree(req, state, "marketPosts",
                "ID", req.attr("InfoID"), "信息不存在"));
        registry.command(CLASS, "GetCommentFollowList", this::followList);
        registry.command("Files", "SaveBBSFiles", this::saveFiles);
        registry.command("CommunityNotificationTW", "CommunityCultureList",
                (req, state) -> notices(req, state, "Culture"));
        registry.command("CommunityNotificationTW", "CommunityActivitiesList",
                (req, state) -> notices(req, state, "Activities"));
        registry.command("CommunityNotificationTW", "ServiceInformationList",
                (req, state) -> notices(req, state, "ServiceInfo"));
    }

    // ---- market ----

    private Reply marketTypes(Request req, State state) {
        String corpId = req.attr("CorpID");
        if (state.find("communities", "CorpID", corpId) == null) {
            return Reply.fail("物业公司不存在");
        }
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> type : state.findAll("marketTypes", "CorpID", corpId)) {
            types.add(State.pick(type, "ID", "MarketName", "MarketImage"));
        }
        return Reply.ok(types);
    }

    private Reply marketList(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        String typeId = req.attr("TypeID");
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(state.table("marketPosts"))) {
            if (state.community(State.str(post, "CommunityID")) == community
                    && (typeId.isEmpty() || typeId.equals(State.str(post, "TypeID")))
                    && (!"0".equals(req.attr("Unshelve")) || !State.bool(post, "Unshelve"))
                    && (!"0".equals(req.attr("SoldOut")) || !State.bool(post, "SoldOut"))) {
                posts.add(post);
            }
        }
        return CommunityCommands.page(beans(state, posts, req.attr("UserID")), req, "PageIndex", "PageSize");
    }

    private Reply recommend(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        List<Map<String, Object>> posts = new ArrayList<>();
        for (Map<String, Object> post : newestFirst(state.table("marketPosts"))) {
            if (state.community(State.str(post, "CommunityID")) == community && posts.size() < 4
                    && !State.bool(post, "Unshelve") && !State.bool(post, "SoldOut")) {
                posts.add(post);
            }
        }
        return Reply.ok(beans(state, posts, ""));
    }

    private Reply detail(Request req, State state) {
        Map<String, Object> post = state.find("marketPosts", "ID", req.attr("ID"));
        if (post == null) {
            return Reply.fail("信息不存在");
        }
        Map<String, Object> community = state.community(State.str(post, "CommunityID"));
        Map<String, Object> type = state.find("marketTypes", "ID", State.str(post, "TypeID"));
        return Reply.ok(Reply.obj(
                "ID", State.str(post, "ID"),
                "CommunityID", State.str(post, "CommunityID"),
                "CommName", State.str(community, "CommName"),
                "MarketName", State.str(type, "MarketName"),
                "OriginalPrice", State.num(post, "OriginalPrice"),
                "LinkPhone", State.str(post, "LinkPhone"),
                "Content", State.str(post, "Content"),
                "PubDate", State.str(post, "PubDate"),
                "IsAgree", agreed(post, req.attr("UserID")) ? 1 : 0));
    }

    private Reply myPosts(Request req, State state) {
        String userId = req.attr("UserID");
        if (state.find("users", "Id", userId) == null) {
            return Reply.fail("用户不存在");
        }
        List<Map<String, Object>> posts = newestFirst(state.findAll("marketPosts", "UserID", userId));
        return CommunityCommands.page(beans(state, posts, userId), req, "PageIndex", "PageSize");
    }

    private Reply savePost(Request req, State state) {
        String userId = req.attr("UserID");
        if (state.find("users", "Id", userId) == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        Map<String, Object> type = state.find("marketTypes", "ID", req.attr("TypeID"));
        if (type == null || !State.str(type, "CorpID").equals(State.str(community, "CorpID"))) {
            return Reply.fail("请选择分类");
        }
        if (req.attr("Title").isEmpty() || req.attr("Content").isEmpty()) {
            return Reply.fail("请填写标题和内容");
        }
        Map<String, Object> post;
        String id = req.attr("ID");
        String now = now();
        if (id.isEmpty()) {
            post = Reply.obj("ID", state.nextId(""), "CommunityID", State.str(community, "Id"),
                    "UserID", userId, "PubDate", now);
            state.table("marketPosts").add(post);
        } else {
            post = state.find("marketPosts", "ID", id);
            if (post == null) {
                return Reply.fail("信息不存在");
            }
            if (!userId.equals(State.str(post, "UserID"))) {
                return Reply.fail("只能修改自己发布的信息");
            }
        }
        List<String> images = new ArrayList<>();
        for (String image : req.attr("Images").split(",")) {
            if (!image.trim().isEmpty()) {
                images.add(image.trim());
            }
        }
        post.put("TypeID", State.str(type, "ID"));
        post.put("Title", req.attr("Title"));
        post.put("Content", req.attr("Content"));
        post.put("Images", String.join(",", images));
        post.put("Quality", req.attr("Quality"));
        post.put("Price", CommunityCommands.parse(req.attr("Price"), 0));
        post.put("OriginalPrice", CommunityCommands.parse(req.attr("OriginalPrice"), 0));
        post.put("LinkPhone", req.attr("LinkPhone"));
        post.put("SellerName", req.attr("SellerName"));
        post.put("Unshelve", "1".equals(req.attr("Unshelve")));
        post.put("SoldOut", "1".equals(req.attr("SoldOut")));
        post.put("LastEditDate", now);
        return Reply.ok(id.isEmpty() ? "发布成功" : "修改成功");
    }

    private Reply deletePost(Request req, State state) {
        Map<String, Object> post = state.find("marketPosts", "ID", req.attr("ID"));
        if (post == null) {
            return Reply.fail("信息不存在");
        }
        if (!req.attr("UserID").equals(State.str(post, "UserID"))) {
            return Reply.fail("只能删除自己发布的信息");
        }
        state.table("marketPosts").remove(post);
        state.table("comments").removeIf(c -> State.str(c, "InfoID").equals(State.str(post, "ID"))
                && State.num(c, "Type") == 4);
        return Reply.ok("删除成功");
    }

    /** The posts as NeighbourBean rows (IsAgree of the viewer). */
    private static List<Object> beans(State state, List<Map<String, Object>> posts, String viewerId) {
        List<Object> beans = new ArrayList<>();
        for (Map<String, Object> post : posts) {
            Map<String, Object> user = state.find("users", "Id", State.str(post, "UserID"));
            Map<String, Object> type = state.find("marketTypes", "ID", State.str(post, "TypeID"));
            Map<String, Object> community = state.community(State.str(post, "CommunityID"));
            beans.add(Reply.obj(
                    "ID", State.str(post, "ID"),
                    "Title", State.str(post, "Title"),
                    "Content", State.str(post, "Content"),
                    "Images", State.str(post, "Images"),
                    "UserID", State.str(post, "UserID"),
                    "UserName", userName(user),
                    "UserPic", State.str(user, "UserPic"),
                    "Price", State.num(post, "Price"),
                    "OriginalPrice", State.str(post, "OriginalPrice"),
                    "Quality", State.str(post, "Quality"),
                    "SellerName", State.str(post, "SellerName"),
                    "PubDate", State.str(post, "PubDate"),
                    "LastEditDate", State.str(post, "LastEditDate"),
                    "TypeID", State.str(post, "TypeID"),
                    "MarketName", State.str(type, "MarketName"),
                    "MarketImage", State.str(type, "MarketImage"),
                    "CommunityID", State.str(post, "CommunityID"),
                    "CommName", State.str(community, "CommName"),
                    "AgreeCount", agreeUsers(post).size(),
                    "CommentCount", comments(state, State.str(post, "ID"), 4).size(),
                    "IsAgree", agreed(post, viewerId) ? 1 : 0,
                    "IsSoldOut", State.bool(post, "SoldOut"),
                    "Unshelve", State.bool(post, "Unshelve")));
        }
        return beans;
    }

    // ---- reports ----

    private Reply reportTypes(Request req, State state) {
        Map<String, Object> community = state.community(req.attr("CommunityID"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> type : CommunityCommands.communityRows(state, "reportTypes", community)) {
            types.add(Reply.obj("ID", State.num(type, "ID"), "TypeName", State.str(type, "TypeName")));
        }
        return Reply.ok(types);
    }

    private Reply saveReport(Request req, State state) {
        if (state.find("users", "Id", req.attr("ReportUser")) == null) {
            return Reply.fail("用户不存在");
        }
        if ("4".equals(req.attr("InfoType")) && state.find("marketPosts", "ID", req.attr("InfoID")) == null) {
            return Reply.fail("信息不存在");
        }
        if (state.find("reportTypes", "ID", req.attr("ReportType")) == null) {
            return Reply.fail("请选择举报类型");
        }
        if (req.attr("ReportReason").isEmpty()) {
            return Reply.fail("请填写举报理由");
        }
        state.table("reports").add(Reply.obj("ID", state.nextId(""), "InfoID", req.attr("InfoID"),
                "InfoType", req.attr("InfoType"), "ReportUser", req.attr("ReportUser"),
                "ReportType", req.attr("ReportType"), "ReportReason", req.attr("ReportReason"),
                "Images", req.attr("Images"), "ReportDate", now()));
        return Reply.ok("举报成功");
    }

    // ---- comments ----

    private Reply commentList(Request req, State state) {
        List<Map<String, Object>> rows = comments(state, req.attr("InfoID"),
                CommunityCommands.parse(req.attr("Type"), 0));
        rows.sort(Comparator.comparing((Map<String, Object> c) -> State.str(c, "PubDate"))
                .thenComparing(c -> State.num(c, "Seq")).reversed());
        return countedPage(state, rows, req, req.attr("UserID"));
    }

    private Reply followList(Request req, State state) {
        if (state.find("comments", "ID", req.attr("CommentID")) == null) {
            return Reply.fail("评论不存在");
        }
        return countedPage(state, state.findAll("comments", "ParentID", req.attr("CommentID")), req, "");
    }

    private Reply addComment(Request req, State state) {
        String userId = req.attr("UserID");
        if (state.find("users", "Id", userId) == null) {
            return Reply.fail("用户不存在");
        }
        if (req.attr("Content").isEmpty()) {
            return Reply.fail("请填写内容");
        }
        String parentId = req.attr("CommentID");
        String infoId = req.attr("InfoID");
        long type = CommunityCommands.parse(req.attr("Type"), 0);
        if (!parentId.isEmpty()) {
            Map<String, Object> parent = state.find("comments", "ID", parentId);
            if (parent == null || !State.str(parent, "ParentID").isEmpty()) {
                return Reply.fail("评论不存在");
            }
            infoId = State.str(parent, "InfoID");
            type = State.num(parent, "Type");
        } else if (infoId.isEmpty() || (type == 4 && state.find("marketPosts", "ID", infoId) == null)) {
            return Reply.fail("信息不存在");
        }
        String id = state.nextId("");
        state.table("comments").add(Reply.obj("ID", id, "InfoID", infoId, "Type", type,
                "ParentID", parentId, "UserID", userId, "Content", req.attr("Content"),
                "PubDate", now(), "Seq", Long.parseLong(id)));
        return Reply.ok(parentId.isEmpty() ? "评论成功" : "回复成功");
    }

    private Reply deleteComment(Request req, State state) {
        Map<String, Object> comment = state.find("comments", "ID", req.attr("ID"));
        if (comment == null) {
            return Reply.fail("评论不存在");
        }
        if (!req.attr("UserID").equals(State.str(comment, "UserID"))) {
            return Reply.fail("只能删除自己的评论");
        }
        String id = State.str(comment, "ID");
        state.table("comments").removeIf(c -> c == comment || id.equals(State.str(c, "ParentID")));
        return Reply.ok("删除成功");
    }

    private Reply agree(Request req, State state, String table, String field, String id,
            String missing) {
        String userId = req.attr("UserID");
        if (state.find("users", "Id", userId) == null) {
            return Reply.fail("用户不存在");
        }
        Map<String, Object> row = state.find(table, field, id);
        if (row == null) {
            return Reply.fail(missing);
        }
        List<Object> users = agreeUsers(row);
        users.remove(userId);
        if ("1".equals(req.attr("IsAgree"))) {
            users.add(userId);
            return Reply.ok("点赞成功");
        }
        return Reply.ok("已取消点赞");
    }

    /** The comments (not replies) of an item. */
    private static List<Map<String, Object>> comments(State state, String infoId, long type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : state.findAll("comments", "InfoID", infoId)) {
            if (State.num(c, "Type") == type && State.str(c, "ParentID").isEmpty()) {
                rows.add(c);
            }
        }
        return rows;
    }

    /** One page of comments as ReviewsBean rows, with PageCount = the number of rows in all. */
    private static Reply countedPage(State state, List<Map<String, Object>> rows, Request req,
            String viewerId) {
        int pageIndex = (int) Math.max(1, CommunityCommands.parse(req.attr("PageIndex"), 1));
        int pageSize = (int) Math.max(1, CommunityCommands.parse(req.attr("PageSize"), 10));
        List<Object> beans = new ArrayList<>();
        for (int i = (pageIndex - 1) * pageSize; i < rows.size() && i < pageIndex * pageSize; i++) {
            Map<String, Object> c = rows.get(i);
            Map<String, Object> user = state.find("users", "Id", State.str(c, "UserID"));
            beans.add(Reply.obj(
                    "ID", State.str(c, "ID"),
                    "Content", State.str(c, "Content"),
                    "PubDate", State.str(c, "PubDate"),
                    "UserName", userName(user),
                    "UserPic", State.str(user, "UserPic"),
                    "UserID", State.str(c, "UserID"),
                    "IsAgree", agreed(c, viewerId) ? 1 : 0,
                    "AgreeCount", agreeUsers(c).size(),
                    "FollowCount", state.findAll("comments", "ParentID", State.str(c, "ID")).size()));
        }
        return Reply.ok(beans, Reply.obj("PageCount", rows.size()));
    }

    // ---- files and notices ----

    private Reply saveFiles(Request req, State state) {
        if (state.community(req.attr("CommID")) == null) {
            return Reply.fail("小区不存在");
        }
        List<String> urls = new ArrayList<>();
        for (Request.FilePart part : req.files()) {
            if (part.content.length > 0) {
                urls.add(ServiceCommands.store(state, part));
            }
        }
        if (urls.isEmpty()) {
            return Reply.fail("请选择图片");
        }
        return Reply.ok(String.join(",", urls));
    }

    private Reply notices(Request req, State state, String type) {
        Map<String, Object> community = state.community(req.attr("CommunityId"));
        if (community == null) {
            return Reply.fail("小区不存在");
        }
        Set<String> read = PropertyNoticeCommands.readSet(state, req.attr("UserId"), false);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> notice : CommunityCommands.communityRows(state, "notices", community)) {
            if (type.equals(State.str(notice, "Type"))) {
                rows.add(notice);
            }
        }
        rows.sort(Comparator.comparing((Map<String, Object> n) -> State.str(n, "IssueDate")).reversed());
        List<Object> beans = new ArrayList<>();
        for (Map<String, Object> notice : rows) {
            String infoId = State.str(notice, "InfoID");
            beans.add(Reply.obj("InfoID", infoId, "Heading", State.str(notice, "Heading"),
                    "IssueDate", State.str(notice, "IssueDate"), "ImageUrl", State.str(notice, "ImageUrl"),
                    "IsRead", read != null && read.contains(infoId) ? 1 : 0));
        }
        return CommunityCommands.page(beans, req, "CurrPage", "PageSize");
    }

    // ---- helpers ----

    private static List<Map<String, Object>> newestFirst(List<Map<String, Object>> posts) {
        List<Map<String, Object>> sorted = new ArrayList<>(posts);
        sorted.sort(Comparator.comparing((Map<String, Object> p) -> State.str(p, "LastEditDate")).reversed());
        return sorted;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> agreeUsers(Map<String, Object> row) {
        Object users = row.get("AgreeUsers");
        if (!(users instanceof List)) {
            users = new ArrayList<Object>();
            row.put("AgreeUsers", users);
        }
        return (List<Object>) users;
    }

    private static boolean agreed(Map<String, Object> row, String userId) {
        for (Object user : agreeUsers(row)) {
            if (String.valueOf(user).equals(userId)) {
                return true;
            }
        }
        return false;
    }

    private static String userName(Map<String, Object> user) {
        String nick = State.str(user, "NickName");
        return nick.isEmpty() ? State.str(user, "Name") : nick;
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}

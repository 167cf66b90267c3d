// Part of the replacement server (stubs/server): the web pages the app opens in its WebView,
// under SERVICE_WEB_URL (http://127.0.0.1:18080/web/).
//   /web/agreement                        -> an empty page (the agreement's text is not known).
//   /web/Notice/NoticeView/{Id}           -> the banner (or notice) with that id: title and text.
//   /web/CommunityInfo/CommunityInfoDetail?CommunityId=&InfoId= -> the notice: heading and text.
package stub.server;

import java.util.Map;

final class WebPages implements Registry.Module {

    @Override
    public void register(Registry registry) {
        registry.path("/web/agreement", (req, state) -> html("", ""));
        registry.prefix("/web/Notice/NoticeView/", (req, state) -> {
            String id = req.path.substring("/web/Notice/NoticeView/".length());
            Map<String, Object> banner = state.find("banners", "Id", id);
            if (banner != null) {
                return html(State.str(banner, "Title"), State.str(banner, "Content"));
            }
            Map<String, Object> notice = state.find("notices", "InfoID", id);
            if (notice != null) {
                return html(State.str(notice, "Heading"), State.str(notice, "Content"));
            }
            return notFound(req);
        });
        registry.path("/web/CommunityInfo/CommunityInfoDetail", (req, state) -> {
            String infoId = req.param("InfoId");
            Map<String, Object> notice = state.find("notices", "InfoID", infoId);
            if (notice == null || state.community(State.str(notice, "CommunityId"))
                    != state.community(req.param("CommunityId"))) {
                return notFound(req);
            }
            return html(State.str(notice, "Heading"), State.str(notice, "Content"));
        });
    }

    private static Reply notFound(Request req) {
        return Reply.text(404, "text/plain; charset=utf-8", "Not found: " + req.path);
    }

    static Reply html(String title, String body) {
        return Reply.text(200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head>"
                + "<meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body>"
                + (title.isEmpty() ? "" : "<h3>" + escape(title) + "</h3>")
                + (body.isEmpty() ? "" : "<p>" + escape(body) + "</p>")
                + "</body></html>");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}

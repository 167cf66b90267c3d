// Part of the replacement server (stubs/server): accounts, answered from the "users" table.
//   Register/UserLoginLocationCommunity <Mobile, Pwd, QQToken, WeChatToken>
//       -> a list of one user (UserBean fields) with its Community (CommunityBean, from the
//          user's CommunityId, else from its first bound room; null when it has none).
//          Unknown mobile or wrong password -> Result false with a message.
//   Register_th/GetVerifyCode <Mobile, IsForget> -> a new 6-digit code, remembered per mobile,
//          sent as code * 369 (the app divides by 369). IsForget "0" (register) needs an
//          unregistered mobile, "1" (forgotten/changed password, delete account) a registered one.
//   Register_th/RegisterUser <Mobile, Password, AppID> -> a new user.
//   Register_th/UpdateUserPwd <Mobile, Password> -> the user's new password.
//   BindUserInfo/GetUserInfo <Mobile> -> [UserDetailBean].
package stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

final class AccountCommands implements Registry.Module {

    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final String[] USER_FIELDS = {"Id", "Name", "Mobile", "Email", "QQ", "QQToken",
            "WeChatToken", "WeChatNum", "NickName", "UserPic", "Sex"};
    private static final String[] USER_DETAIL_FIELDS = {"Id", "Name", "Mobile", "Sex", "UserPic",
            "Email", "Birthday", "QQ", "QQToken", "WeChatNum", "WeChatToken", "NickName", "RegDate"};

    private final Random random = new Random();

    @Override
    public void register(Registry registry) {
        registry.command("Register", "UserLoginLocationCommunity", this::login);
        registry.command("Register_th", "GetVerifyCode", this::verifyCode);
        registry.command("Register_th", "RegisterUser", this::registerUser);
        registry.command("Register_th", "UpdateUserPwd", this::updatePassword);
        registry.command("BindUserInfo", "GetUserInfo", this::userInfo);
    }

    private Reply login(Request req, State state) {
        String mobile = req.attr("Mobile");
        Map<String, Object> user = null;
        if (!mobile.isEmpty()) {
            user = state.find("users", "Mobile", mobile);
            if (user == null) {
                return Reply.fail("该手机号未注册");
            }
            if (!State.str(user, "Pwd").equals(req.attr("Pwd"))) {
                return Reply.fail("密码错误");
            }
        } else if (!req.attr("QQToken").isEmpty()) {
            user = state.find("users", "QQToken", req.attr("QQToken"));
        } else if (!req.attr("WeChatToken").isEmpty()) {
            user = state.find("users", "WeChatToken", req.attr("WeChatToken"));
        }
        if (user == null) {
            return Reply.fail("请输入手机号");
        }
        Map<String, Object> data = State.pick(user, USER_FIELDS);
        data.put("Sex", State.num(user, "Sex"));
        Map<String, Object> community = state.community(State.str(user, "CommunityId"));
        if (community == null) {
            List<Map<String, Object>> bound = state.findAll("bindings", "UserID", State.str(user, "Id"));
            if (!bound.isEmpty()) {
                community = state.community(State.str(bound.get(0), "CommunityId"));
            }
        }
        data.put("Community", community == null ? null : LocationCommands.communityBean(community));
        List<Object> list = new ArrayList<>();
        list.add(data);
        return Reply.ok(list);
    }

    private Reply verifyCode(Request req, State state) {
        String mobile = req.attr("Mobile");
        if (!MOBILE.matcher(mobile).matches()) {
            return Reply.fail("手机号格式不正确");
        }
        String isForget = req.attr("IsForget");
        boolean registered = state.find("users", "Mobile", mobile) != null;
        if ("0".equals(isForget) && registered) {
            return Reply.fail("该手机号已注册");
        }
        if ("1".equals(isForget) && !registered) {
            return Reply.fail("该手机号未注册");
        }
        int code = 100000 + random.nextInt(900000);
        state.rememberVerifyCode(mobile, String.valueOf(code));
        return Reply.ok(String.valueOf(code * 369));
    }

    private Reply registerUser(Request req, State state) {
        String mobile = req.attr("Mobile");
        String password = req.attr("Password");
        if (!MOBILE.matcher(mobile).matches()) {
            return Reply.fail("手机号格式不正确");
        }
        if (password.isEmpty()) {
            return Reply.fail("请输入密码");
        }
        if (state.find("users", "Mobile", mobile) != null) {
            return Reply.fail("该手机号已注册");
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("Id", state.nextId(""));
        user.put("Mobile", mobile);
        user.put("Pwd", password);
        user.put("Name", "");
        user.put("NickName", "");
        user.put("Sex", 0);
        user.put("Email", "");
        user.put("UserPic", "");
        user.put("AppID", req.attr("AppID"));
        state.table("users").add(user);
        return Reply.ok("注册成功");
    }

    private Reply updatePassword(Request req, State state) {
        Map<String, Object> user = state.find("users", "Mobile", req.attr("Mobile"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (req.attr("Password").isEmpty()) {
            return Reply.fail("请输入密码");
        }
        user.put("Pwd", req.attr("Password"));
        return Reply.ok("密码修改成功");
    }

    private Reply userInfo(Request req, State state) {
        Map<String, Object> user = state.find("users", "Mobile", req.attr("Mobile"));
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        Map<String, Object> detail = State.pick(user, USER_DETAIL_FIELDS);
        detail.put("Sex", State.num(user, "Sex"));
        List<Object> data = new ArrayList<>();
        data.add(detail);
        return Reply.ok(data);
    }
}

// Part of the replacement server (stubs/server): the lock cloud (base URL: the app's lock-cloud
// setting, pointed at this server's root). Its envelope is {ErrorCode, Message, Data}.
//   /v0/Auth/CheckAuth <AppKey> and /OpenApi/Authorization/CheckProductKey <ProductKey>: the
//       SDK's licence check. It ALWAYS refuses, whatever key is sent: the key is not available
//       (AppKey.IsAvailable false) and no service (so no NFC_OPEN) is granted. No key passes it.
//       Each check is kept in the table "licenceChecks" (Path, Key: the key it was sent, Time).
package stub.server;

import java.util.ArrayList;
import java.util.Map;

final class LockCloud implements Registry.Module {

    @Override
    public void register(Registry registry) {
        Registry.Handler refuse = (req, state) -> {
            long now = System.currentTimeMillis() / 1000;
            String key = req.path.endsWith("CheckProductKey") ? req.param("ProductKey") : req.param("AppKey");
            Map<String, Object> check = Reply.obj("Path", req.path, "Key", key, "Time", now);
            state.table("licenceChecks").add(check);
            return Reply.cloud(0, "AppKey is not available", Reply.obj(
                    "AppKey", Reply.obj("IsAvailable", false, "Days", 0, "CurrentTime", now),
                    "Services", new ArrayList<Object>()));
        };
        registry.path("/v0/Auth/CheckAuth", refuse);
        registry.path("/OpenApi/Authorization/CheckProductKey", refuse);
    }
}

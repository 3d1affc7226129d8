package backend;

import backend.Backend.Fail;
import backend.Backend.Req;

/**
 * The backend's paths, as net/APIService names them, each answered from and applied to the state.
 */
class Api {

    static Object route(Backend b, Req r) {
        switch (r.path) {
            default:
                throw new Fail(404, "没有这个接口：" + r.path);
        }
    }
}

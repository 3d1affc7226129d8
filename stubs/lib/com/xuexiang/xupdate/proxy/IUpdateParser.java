/*
 * Stand-in for XUpdate's IUpdateParser (see XUpdate): reads the update answer.
 */
package com.xuexiang.xupdate.proxy;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;

public interface IUpdateParser {

    UpdateEntity parseJson(String json) throws Exception;

    /** True: XUpdate calls the callback form instead. */
    boolean isAsyncParser();

    void parseJson(String json, IUpdateParseCallback callback) throws Exception;
}

/*
 * Turns the update server's JSON reply into an XUpdate UpdateEntity synchronously, because
 * isAsyncParser returns false. A reply with code 200 that parses fully yields an entity flagged as
 * having an update, marked either forced or ignorable. Any other code, a null parse result or any
 * exception yields null.
 */
package com.soldelin.kama.widget;

import android.util.Log;

import com.google.gson.Gson;
import com.soldelin.kama.bean.UpdateBean;
import com.soldelin.kama.bean.UpdateResult;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

public class CustomUpdateParser implements IUpdateParser {

    public enum Type{
        LOGIN_MAIN,
        SETTING
    }

    private Type source;

    public CustomUpdateParser(Type type) {
        this.source = type;
    }

    @Override
    public UpdateEntity parseJson(String json) {
        try {
            UpdateResult updateResult = new Gson().fromJson(json, UpdateResult.class);
            if (updateResult != null && updateResult.getCode() == 200) {
                UpdateBean data = updateResult.getData();
                UpdateEntity updateEntity = new UpdateEntity();
                // hasUpdate is set to true whenever the code is 200; the version values are not
                // compared with the installed app here.
                updateEntity.setHasUpdate(true);
                // Any exception from here on, such as a null data block, ends in the catch below
                // and gives a null result.
                updateEntity.setVersionCode(Integer.valueOf(data.getVersionCode()));
                updateEntity.setVersionName(data.getVersion());
                updateEntity.setUpdateContent(data.getContent());
                updateEntity.setDownloadUrl(data.getDownload());
                //强制更新
                if (data.getForceStatus() != null && data.getForceStatus() == 1){
                    updateEntity.setForce(true);
                } else {
                    updateEntity.setIsIgnorable(true);
                }
                return updateEntity;
            }
        } catch (Exception e) {
            Log.i("XUpdate", e.getMessage());
        }
        return null;
    }

    @Override
    public boolean isAsyncParser() {
        return false;
    }

    @Override
    public void parseJson(String s, IUpdateParseCallback iUpdateParseCallback) throws Exception {

    }
}

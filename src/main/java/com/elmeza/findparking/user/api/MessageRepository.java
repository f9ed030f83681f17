/*
 * Merges locally cached messages with newer ones from the server. The ORMLite DAO is obtained once
 * in the constructor, and fetchMessages reads the cache and asks the server only for notices after
 * the newest cached id. It then stores what comes back and returns cached and new items in one
 * Result.
 */
package com.elmeza.findparking.user.api;

import com.elmeza.findparking.base.network.JsonUtils;
import com.elmeza.findparking.base.network.ParkingApi;
import com.elmeza.findparking.base.network.Result;
import com.elmeza.findparking.base.storage.DatabaseHelper;
import com.elmeza.findparking.user.bean.MessageBean;
import com.elmeza.findparking.user.info.MessageInfo;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpException;

public class MessageRepository {

    private Dao<MessageBean, Integer> messageDao;

    private DatabaseHelper databaseHelper;

    public MessageRepository(DatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
        this.initDao();
    }

    /**
     * If getDao throws, the error is only printed and messageDao stays null, so fetchMessages
     * relies on this succeeding.
     */
    private void initDao() {
        try {
            this.messageDao = databaseHelper.getDao(MessageBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public Result<MessageInfo> fetchMessages(String token) {
        Result<MessageInfo> result = new Result<MessageInfo>(new MessageInfo());
        MessageInfo messageInfo = new MessageInfo();
        List<MessageBean> newBeans = new ArrayList<>();
        String newestNoticeId = null;

        // The result always carries messageInfo, replacing the placeholder from its constructor,
        // so later list edits show in what is returned.
        result.setResult(messageInfo);
        // The numeric cast sorts ids as numbers: cached ids "3", "12", "7" come back as 12, 7, 3,
        // whereas text order would put "7" first.
        QueryBuilder<MessageBean, Integer> queryBuilder = messageDao.queryBuilder().orderByRaw("CAST(noticeId AS INTEGER) DESC");

        try {
            List<MessageBean> beans = messageDao.query(queryBuilder.prepare());
            Integer storedCount = messageDao.queryForAll() == null ? 0 : messageDao.queryForAll().size();
            if (beans != null && beans.size() > 0 && storedCount != null) {
                messageInfo.list = beans;
                result.setCode(0);
                result.setMsg("success");
                // The first row holds the highest id, here "12"; with an empty cache this stays
                // null when the server is asked.
                newestNoticeId = beans.get(0).noticeId;
            }

            String json = new ParkingApi().getMyNotice(token, newestNoticeId);
            Result<MessageInfo> serverResult = JsonUtils.fromJson(json, new MessageResultToken(this));
            if (serverResult != null && serverResult.getResult() != null) {
                // Code 1005 from the server is copied through so the empty-list check below does
                // not replace it.
                if (serverResult.getCode() == 1005) {
                    result.setCode(serverResult.getCode());
                    result.setMsg(serverResult.getMsg());
                }

                if (serverResult.getResult().list != null && serverResult.getResult().list.size() > 0) {
                    result.setCode(0);
                    result.setMsg("success");
                    newBeans = serverResult.getResult().list;
                    for (int i = 0; i < newBeans.size(); i++) {
                        MessageBean bean = newBeans.get(i);
                        if (messageInfo.list == null) {
                            messageInfo.list = new ArrayList<MessageBean>();
                        }
                        // Inserting at index i keeps server items in their own order ahead of the
                        // cached ones: server A, B plus cached 12, 7, 3 gives A, B, 12, 7, 3. Each
                        // item is also saved with createOrUpdate.
                        messageInfo.list.add(i, newBeans.get(i));
                        messageDao.createOrUpdate(bean);
                    }
                }
            }

            // With nothing cached or received, code 1 and a no-messages text are set unless the
            // code is 1005.
            if (result == null || result.getResult() == null || result.getResult().list == null
            		||result.getResult().list.size() == 0) {
            	if(result.getCode() ==1005){
            		
            	}else{
	                result.setCode(1);
	                result.setMsg("您没有相关消息");
            	}
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return result;
    }


}

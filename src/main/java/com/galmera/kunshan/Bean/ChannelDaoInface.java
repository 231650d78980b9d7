package com.galmera.kunshan.Bean;

import android.content.ContentValues;

import java.util.List;
import java.util.Map;

/**
 * Persists channel rows; clause and args are a SQL where clause with '?' placeholders filled in
 * order from args.
 */
public interface ChannelDaoInface {

    /**
     * 删除一条记录
     *
     * @param clause where clause, you can use '?' and use arguments parameter to replace
     * @param args    arguments array
     * @return true or false
     */
    boolean deleteCache(String clause, String[] args);

    /**
     * 更新记录
     */
    boolean updateCache(ContentValues values, String clause, String[] args);

    /**
     * 添加频道记录
     *
     * @param modelChannel
     * @return true|false
     */
    boolean addCache(ChannelItem modelChannel);

    /**
     * 获得详细内容
     *
     * @param clause where clause, you can use '?' and use args parameter to replace
     * @param args    arguments array
     * @return record map
     */
    Map<String, String> viewCache(String clause, String[] args);

    /**
     * Returns every matching row as a column-name to string-value map.
     */
    List<Map<String, String>> listCache(String clause, String[] args);


    /**
     * Writes the selected list and the unselected list together in one call.
     */
    boolean saveCacheList(List<ChannelItem> userList, List<ChannelItem> otherList);

    /**
     * 清空频道表
     */
    void clearFeedTable();
}

/*
 * Keeps the app's two channel lists: the user's chosen channels and the remaining "other"
 * channels. Both are stored through ChannelDao in one table, told apart by a selected flag (1 for
 * user, 0 for other), with built-in defaults used when nothing is stored. One shared instance
 * comes from getManage. Network channel data fills netChannels through
 * ConvertJsonToNetChannelList. FilterUserChannelsByNetChannels then rebuilds defaultOtherChannels
 * from it and prunes the user list. After that, getOtherChannel returns the rebuilt list instead
 * of reading the table, so the filter must run first for network data to show.
 */
package com.galmera.kunshan.Bean;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;

import com.galmera.kunshan.entity.news.NewsTitlesInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ChannelManage {
    // 默认的用户选择频道列表
    public static List<ChannelItem> defaultUserChannels = new ArrayList<>();
    /**
     * Channels offered but not chosen, all with selected 0. FilterUserChannelsByNetChannels
     * replaces its contents with the network channels the user has not chosen.
     */
    public static List<ChannelItem> defaultOtherChannels = new ArrayList<>();

    static {
        // Arguments are id, display name, order starting at 1, and selected flag (1 in the user
        // list, 0 in the other list).
        defaultUserChannels.add(new ChannelItem("38C60FEA-DFFF-4E02-B123-53B77A996E0C", "首页", 1, 1));
        defaultUserChannels.add(new ChannelItem("B222524A-5EBF-4F53-834E-6E22227A7239", "最昆山", 2, 1));
        defaultUserChannels.add(new ChannelItem("6332524A-5EBF-4F53-832E-6E22BF7A7239", "看昆山", 3, 1));
        defaultUserChannels.add(new ChannelItem("9C0CBD38-8BDB-44A1-B90A-D89EC90C0202", "品昆山", 4, 1));
        defaultUserChannels.add(new ChannelItem("AE22524A-5EBF-4F53-834E-6E22BF7A7239", "乐昆山", 5, 1));
        defaultOtherChannels.add(new ChannelItem("D0255232-0124-43C7-B563-4064CD820C3E", "访谈", 1, 0));
        defaultOtherChannels.add(new ChannelItem("A222524A-5EBF-4F53-834E-6E22BF7A7239", "微生活", 2, 0));
        defaultOtherChannels.add(new ChannelItem("3332524A-5EBF-4F53-832E-6E22BF7A7239", "好百相", 3, 0));
        defaultOtherChannels.add(new ChannelItem("8332524A-5EBF-4F53-832E-6E22BF7A7239", "微视频", 4, 0));
        defaultOtherChannels.add(new ChannelItem("3AAC55FF-22AF-4C8D-81A0-1A220F31D2D3", "活动吧", 5, 0));
        defaultOtherChannels.add(new ChannelItem("240FCE05-DB2F-42B0-B54C-13CBAF5B45E3", "微公益", 6, 0));

    }

    //默认网络请求频道列表
    public static List<ChannelItem> netChannels = new ArrayList<>();

    /**
     * Created on the first getManage call and reused afterwards; only the context given on that
     * first call is used to build the DAO.
     */
    public static ChannelManage channelManage;

    private ChannelDao channelDao;

    /**
     * userExist turns true once stored user channels are found; otherExist turns true when the
     * filter runs, and from then on getOtherChannel skips the database.
     */
    private boolean userExist = false;
    private boolean otherExist = false;

    private ChannelManage(Context context) throws SQLException {
        if (channelDao == null) {
            channelDao = new ChannelDao(context);
        }
    }


    public static ChannelManage getManage(Context context) throws SQLException {
        if (channelManage == null) {
            channelManage = new ChannelManage(context);
        }
        return channelManage;
    }

    public void deleteAllChannel() {
        //清空数据库
        channelDao.clearFeedTable();
    }

    public List<ChannelItem> getUserChannel() {
        // Rows with selected = 1 are the user's channels; each column comes back as a string and
        // is parsed below.
        List<Map<String, String>> cacheList = channelDao.listCache("selected= ?", new String[]{"1"});
        // An empty table means nothing is saved yet, so both default lists are written to the
        // database for later calls and the in-memory user defaults are returned.
        if (cacheList == null || cacheList.isEmpty()) {
            initDefaultChannel();
            return defaultUserChannels;
        }
        userExist = true;
        int count = cacheList.size();
        List<ChannelItem> channelList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            ChannelItem navigate = new ChannelItem();
            navigate.setId(cacheList.get(i).get("id"));
            navigate.setName(cacheList.get(i).get("name"));
            // Integer.valueOf throws NumberFormatException if orderId or selected is missing or
            // not numeric.
            navigate.setOrderId(Integer.valueOf(cacheList.get(i).get("orderId")));
            navigate.setSelected(Integer.valueOf(cacheList.get(i).get("selected")));
            channelList.add(navigate);
        }
        return channelList;
    }

    /**
     * 获取其他的频道
     *
     * @return 数据
     */
    public List<ChannelItem> getOtherChannel() {
        // Once the filter has rebuilt defaultOtherChannels from network data, that list is used
        // instead of stored rows.
        if (otherExist) {
            return defaultOtherChannels;
        }
        List<Map<String, String>> cacheList = channelDao.listCache("selected= ?", new String[]{"0"});
        List<ChannelItem> channelList = new ArrayList<>();

        // With no stored "other" rows the defaults are returned, but unlike getUserChannel nothing
        // is written to the table here.
        if (cacheList == null || cacheList.isEmpty()) {
            return defaultOtherChannels;
        }
        int count = cacheList.size();
        for (int i = 0; i < count; i++) {
            ChannelItem navigate = new ChannelItem();
            navigate.setId(cacheList.get(i).get("id"));
            navigate.setName(cacheList.get(i).get("name"));
            navigate.setOrderId(Integer.valueOf(cacheList.get(i).get("orderId")));
            navigate.setSelected(Integer.valueOf(cacheList.get(i).get("selected")));
            channelList.add(navigate);
        }
        return channelList;
    }

    /**
     * 保存用户频道到数据库
     *
     * @param userList 用户频道
     */
    public void saveUserChannel(List<ChannelItem> userList) {
        // The passed items are changed in place: order ids are renumbered from 0 by list position
        // and each is marked selected before being added.
        for (int i = 0; i < userList.size(); i++) {
            ChannelItem channelItem = userList.get(i);
            channelItem.setOrderId(i);
            channelItem.setSelected(1);
            channelDao.addCache(channelItem);
        }
    }

    /**
     * 保存其他频道到数据库
     *
     * @param otherList 其他频道
     */
    public void saveOtherChannel(List<ChannelItem> otherList) {
        // Same as saveUserChannel, except each item is marked unselected (0).
        for (int i = 0; i < otherList.size(); i++) {
            ChannelItem channelItem = otherList.get(i);
            channelItem.setOrderId(i);
            channelItem.setSelected(0);
            channelDao.addCache(channelItem);
        }
    }

    /**
     * 保存全部频道到数据库
     *
     * @param userList  用户频道
     * @param otherList 其他频道
     */
    public void saveAllChannels(List<ChannelItem> userList, List<ChannelItem> otherList) {
        channelDao.saveCacheList(userList, otherList);
    }

    /**
     * 保存默认频道到数据库
     */
    private void initDefaultChannel() {
        Log.d("deleteAll", "deleteAll");
        // Called only from getUserChannel when no selected rows exist, so the defaults are stored
        // the first time.
        channelDao.saveCacheList(defaultUserChannels, defaultOtherChannels);
    }

    /**
     * 用网络返回的频道数据重建网络频道列表
     */
    public void ConvertJsonToNetChannelList(List<NewsTitlesInfo.DataBean> data) {
        try {
            // Clearing first makes each response fully replace the last; order ids start at 1 and
            // every network channel starts unselected. If an exception is thrown partway, for
            // example on a null list, it is printed and netChannels keeps the entries added before
            // it.
            netChannels.clear();
            for (int i = 0; i < data.size(); i++) {
                NewsTitlesInfo.DataBean channel = data.get(i);

                netChannels.add(new ChannelItem(channel.getID(), channel.getTypeName(), i + 1, 0));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Keeps only the user channels whose id appears in netChannels, comparing ids upper-cased and
     * trimmed, and copies the network name onto each kept item. For example, user [A, B] with
     * network [a, C] leaves user [A] and other [C].
     */
    public List<ChannelItem> FilterUserChannelsByNetChannels(List<ChannelItem> userChannels) {
        // A null or empty list changes nothing, not even otherExist, and is returned as given.
        if (userChannels != null && userChannels.size() > 0) {
            otherExist=true;
            defaultOtherChannels.clear();
            defaultOtherChannels.addAll(netChannels);
            // Walking backwards lets remove(i) drop entries without shifting those still to be
            // checked.
            for (int i = userChannels.size() - 1; i >= 0; i--) {
                ChannelItem userItem = userChannels.get(i);
                boolean isExist = false;
                for (int j = defaultOtherChannels.size() - 1; j >= 0; j--) {
                    ChannelItem item = defaultOtherChannels.get(j);
                    if (item.getId().toUpperCase().trim().equals(userItem.getId().toUpperCase().trim())) {
                        isExist = true;
                        userItem.setName(item.getName());
                        // Removing the match pairs each network channel with at most one user
                        // item, so a duplicate user id met later in the walk finds no match and is
                        // dropped.
                        defaultOtherChannels.remove(j);
                        break;
                    }
                }
                if (!isExist)
                    userChannels.remove(i);
            }
        }
        // Returns the same list object that was passed in, now modified.
        return userChannels;
    }

}

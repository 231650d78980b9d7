/*
 * Checks ChannelManage's two channel lists from defaults to storage and back. It first checks the
 * five user and six other defaults. It then saves a reordered pair of lists and reloads them from
 * SQLite by building a new manager. Next it feeds the network title list through
 * ConvertJsonToNetChannelList and FilterUserChannelsByNetChannels. Last it saves a shorter list
 * with saveAllChannels.
 */
package com.galmera.kunshan.Bean;

import static org.junit.Assert.assertEquals;

import com.galmera.kunshan.AppTest;
import com.galmera.kunshan.network.RetrofitHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Channel storage: the defaults, saving and reading back through SQLite, filtering by the network list. */
public class ChannelManageTest extends AppTest {

    /**
     * Reduces channels to their names, so that a whole ordering can be compared in one
     * assertEquals.
     */
    private static List<String> names(List<ChannelItem> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelItem channel : channels) {
            names.add(channel.getName());
        }
        return names;
    }

    private static ChannelManage freshManage() {
        // Clearing the static singleton makes getManage build a new instance, so the lists
        // asserted next come back from storage and not from memory.
        ChannelManage.channelManage = null;
        return ChannelManage.getManage(RuntimeEnvironment.getApplication());
    }

    @Test
    public void defaultsSaveReloadAndFilter() {
        ChannelManage manage = freshManage();
        assertEquals(Arrays.asList("首页", "最昆山", "看昆山", "品昆山", "乐昆山"), names(manage.getUserChannel()));
        assertEquals(Arrays.asList("访谈", "微生活", "好百相", "微视频", "活动吧", "微公益"), names(manage.getOtherChannel()));

        // These are copies, so removing and inserting below leaves the manager's own lists
        // untouched.
        List<ChannelItem> user = new ArrayList<>(manage.getUserChannel());
        List<ChannelItem> other = new ArrayList<>(manage.getOtherChannel());
        // Moves the second user channel to the head of the others, leaving four user channels; the
        // save below stores them in the order 3, 0, 1, 2.
        other.add(0, user.remove(1));
        // The tables are cleared before both saves, and the reload shows exactly the four saved
        // user channels, with none of the five defaults left.
        manage.deleteAllChannel();
        manage.saveUserChannel(Arrays.asList(user.get(3), user.get(0), user.get(1), user.get(2)));
        manage.saveOtherChannel(other);

        manage = freshManage();
        List<ChannelItem> reloaded = manage.getUserChannel();
        assertEquals(Arrays.asList("乐昆山", "首页", "看昆山", "品昆山"), names(reloaded));
        assertEquals("最昆山", manage.getOtherChannel().get(0).getName());

        // The network list drops the user's channels it lacks; the rest of it becomes the others.
        manage.ConvertJsonToNetChannelList(RetrofitHelper.getNewsAPI().getNewsTitles().toBlocking().first());
        // Adds a channel that is not in the network list, so the filter must drop it and keep only
        // the four reloaded ones.
        reloaded.add(new ChannelItem("00000000-0000-0000-0000-00000000000A", "旧频道", 9, 1));
        List<String> kept = names(manage.FilterUserChannelsByNetChannels(reloaded));
        assertEquals(Arrays.asList("乐昆山", "首页", "看昆山", "品昆山"), kept);
        // After filtering, the others are the network channels minus the four kept user channels.
        assertEquals(ChannelManage.netChannels.size() - 4, manage.getOtherChannel().size());

        // Saves the fourth and second kept channels in that order; a fresh manager returns exactly
        // those two.
        manage.saveAllChannels(Arrays.asList(reloaded.get(3), reloaded.get(1)), manage.getOtherChannel());
        assertEquals(Arrays.asList("品昆山", "首页"), names(freshManage().getUserChannel()));
    }
}

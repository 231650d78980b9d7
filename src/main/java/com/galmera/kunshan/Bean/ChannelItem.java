/*
 * Holds one channel as ChannelDao writes it, field by field, into a table row; saveCacheList
 * overwrites orderId and selected on every item it saves, so values set beforehand are replaced.
 */
package com.galmera.kunshan.Bean;

/**
 * 频道项: selected is 1 for the user's shown channels and 0 for the others; orderId is the order
 * within its group.
 */
public class ChannelItem {
    private String id;
    private String name;
    private int orderId;
    private int selected;

    public ChannelItem() {
    }

    public ChannelItem(String id, String name, int orderId, int selected) {
        this.id = id;
        this.name = name;
        this.orderId = orderId;
        this.selected = selected;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }
}

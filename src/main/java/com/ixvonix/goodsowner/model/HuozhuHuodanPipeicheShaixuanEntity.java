package com.ixvonix.goodsowner.model;

import java.util.List;

/**
 * One group of filter options of the find-car screen, read from an asset file
 * ({"list":[{"key":..., "value":...}, ...]}). key is sent to the server, value is shown.
 */
public class HuozhuHuodanPipeicheShaixuanEntity {
    private List<Data> list;

    public List<Data> getList() {
        return list;
    }

    public static class Data {
        private String key;

        private String value;

        private boolean selected;

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

package com.ixvonix.goodsowner.entity.response;

import java.util.List;

public class ResponseHomeBannerEntity extends ResponseSuperEntity {
    private List<Banner> data;

    public List<Banner> getData() {
        return data;
    }

    /**
     * imgurl is the picture, imgtxt its caption and href the page it opens.
     */
    public static class Banner {
        private String imgtxt;

        private String href;

        private String imgurl;

        public String getImgtxt() {
            return imgtxt;
        }

        public String getHref() {
            return href;
        }

        public String getImgurl() {
            return imgurl;
        }
    }
}

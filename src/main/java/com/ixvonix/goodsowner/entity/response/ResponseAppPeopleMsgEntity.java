/*
 * Wraps one Data record of eight string fields under data, each with a plain setter and getter.
 * score, balance and farePayBalance are held as strings, so callers must parse them before any
 * arithmetic. Any field never set stays null. Data is an inner class and needs an enclosing
 * ResponseAppPeopleMsgEntity.
 */
package com.ixvonix.goodsowner.entity.response;

public class ResponseAppPeopleMsgEntity extends ResponseSuperEntity {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public class Data {
        private String nike;

        private String headimg;

        private String score;

        private String isverity;

        private String balance;

        /**
         * isFarePay and farePayBalance use mixed case, while isverity and isfapiao are all lower
         * case. Field-name mapping uses these exact spellings.
         */
        private String isFarePay;

        private String farePayBalance;

        private String isfapiao;

        public void setNike(String nike) {
            this.nike = nike;
        }

        public String getNike() {
            return this.nike;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getHeadimg() {
            return this.headimg;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore() {
            return this.score;
        }

        public void setIsverity(String isverity) {
            this.isverity = isverity;
        }

        public String getIsverity() {
            return this.isverity;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getBalance() {
            return this.balance;
        }

        public void setIsFarePay(String isFarePay) {
            this.isFarePay = isFarePay;
        }

        public String getIsFarePay() {
            return this.isFarePay;
        }

        public void setFarePayBalance(String farePayBalance) {
            this.farePayBalance = farePayBalance;
        }

        public String getFarePayBalance() {
            return this.farePayBalance;
        }

        public String getIsfapiao() {
            return isfapiao;
        }

        public void setIsfapiao(String isfapiao) {
            this.isfapiao = isfapiao;
        }
    }
}

/*
 * Models a response envelope: an int status, a message and a nested DataBean carrying account
 * details, contact text and a set of money totals. The outer object and DataBean only store values
 * through plain getters and setters, and data stays null until setData runs, so getData() results
 * must be null-checked. No field is computed from another; every total in DataBean is stored
 * exactly as given.
 */
package com.dranevik.hellomeow.entity;

public class ProfitFormsEntity {
    /**
     * status defaults to 0 when never set, so a real 0 cannot be told apart from a missing value.
     */
    private int status;
    private String message;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created on its own and attached to an envelope with
     * setData.
     */
    public static class DataBean {
        private String id;
        private String logo;
        /**
         * loginName, companyName and companyNameEn are plain strings stored as given, null when
         * unset.
         */
        private String loginName;
        /**
         * grade and payOrderCount are ints; the money fields around them are doubles and carry
         * binary rounding, so round before display.
         */
        private int grade;
        private double brokerage;
        private double trainingFee;
        private int payOrderCount;
        private double brokerageBudget;
        private double feeBudget;
        private double ableAmount;
        /**
         * The direct and other fan amounts are kept apart and no total of them is stored, so a
         * combined figure must be summed by the caller, for example 12.5 + 7.5 = 20.0.
         */
        private double directlyFansBrokerage;
        private double otherFansBrokerage;
        private double directlyFansFee;
        private double otherFansFee;
        /**
         * Weekly, monthly and last-month figures are independent values; none is updated from
         * another when a setter runs.
         */
        private double weekSettle;
        private double monthSettle;
        private double monthBudget;
        private double lastMonthBudget;
        private String companyName;
        private String companyNameEn;
        /**
         * weChat and wechat are two fields that differ only in case; each has its own getter and
         * setter, and writing one leaves the other as it was.
         */
        private String weChat;
        private String wechat;
        private String tel;
        private String desc;
        /**
         * logoPath is stored apart from logo; neither is filled from the other.
         */
        private String logoPath;
        /**
         * The self budgets for week and month sit beside weekSettle and monthSettle but are
         * separate doubles with no link between them.
         */
        private double weekSelfBudget;
        private double monthSelfBudget;

        /**
         * Returns the lowercase-named field, not weChat; mixing the two accessors reads different
         * values.
         */
        public String getWechat() {
            return wechat;
        }

        public void setWechat(String wechat) {
            this.wechat = wechat;
        }

        public double getWeekSelfBudget() {
            return weekSelfBudget;
        }

        public void setWeekSelfBudget(double weekSelfBudget) {
            this.weekSelfBudget = weekSelfBudget;
        }

        public double getMonthSelfBudget() {
            return monthSelfBudget;
        }

        public void setMonthSelfBudget(double monthSelfBudget) {
            this.monthSelfBudget = monthSelfBudget;
        }

        public String getLogoPath() {
            return logoPath;
        }

        public void setLogoPath(String logoPath) {
            this.logoPath = logoPath;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Returns weChat only; a value set through setWechat is not visible here.
         */
        public String getWeChat() {
            return weChat;
        }

        public void setWeChat(String weChat) {
            this.weChat = weChat;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getCompanyNameEn() {
            return companyNameEn;
        }

        public void setCompanyNameEn(String companyNameEn) {
            this.companyNameEn = companyNameEn;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLoginName() {
            return loginName;
        }

        public void setLoginName(String loginName) {
            this.loginName = loginName;
        }

        public int getGrade() {
            return grade;
        }

        public void setGrade(int grade) {
            this.grade = grade;
        }

        /**
         * Returns the stored brokerage; it is not adjusted by trainingFee or any budget field.
         */
        public double getBrokerage() {
            return brokerage;
        }

        public void setBrokerage(double brokerage) {
            this.brokerage = brokerage;
        }

        public double getTrainingFee() {
            return trainingFee;
        }

        public void setTrainingFee(double trainingFee) {
            this.trainingFee = trainingFee;
        }

        public int getPayOrderCount() {
            return payOrderCount;
        }

        public void setPayOrderCount(int payOrderCount) {
            this.payOrderCount = payOrderCount;
        }

        public double getBrokerageBudget() {
            return brokerageBudget;
        }

        public void setBrokerageBudget(double brokerageBudget) {
            this.brokerageBudget = brokerageBudget;
        }

        public double getFeeBudget() {
            return feeBudget;
        }

        public void setFeeBudget(double feeBudget) {
            this.feeBudget = feeBudget;
        }

        /**
         * ableAmount is a stored double, not derived from the settle or budget fields.
         */
        public double getAbleAmount() {
            return ableAmount;
        }

        public void setAbleAmount(double ableAmount) {
            this.ableAmount = ableAmount;
        }

        public double getDirectlyFansBrokerage() {
            return directlyFansBrokerage;
        }

        public void setDirectlyFansBrokerage(double directlyFansBrokerage) {
            this.directlyFansBrokerage = directlyFansBrokerage;
        }

        public double getOtherFansBrokerage() {
            return otherFansBrokerage;
        }

        public void setOtherFansBrokerage(double otherFansBrokerage) {
            this.otherFansBrokerage = otherFansBrokerage;
        }

        public double getDirectlyFansFee() {
            return directlyFansFee;
        }

        public void setDirectlyFansFee(double directlyFansFee) {
            this.directlyFansFee = directlyFansFee;
        }

        public double getOtherFansFee() {
            return otherFansFee;
        }

        public void setOtherFansFee(double otherFansFee) {
            this.otherFansFee = otherFansFee;
        }

        public double getWeekSettle() {
            return weekSettle;
        }

        public void setWeekSettle(double weekSettle) {
            this.weekSettle = weekSettle;
        }

        public double getMonthSettle() {
            return monthSettle;
        }

        public void setMonthSettle(double monthSettle) {
            this.monthSettle = monthSettle;
        }

        public double getMonthBudget() {
            return monthBudget;
        }

        public void setMonthBudget(double monthBudget) {
            this.monthBudget = monthBudget;
        }

        public double getLastMonthBudget() {
            return lastMonthBudget;
        }

        public void setLastMonthBudget(double lastMonthBudget) {
            this.lastMonthBudget = lastMonthBudget;
        }
    }
}

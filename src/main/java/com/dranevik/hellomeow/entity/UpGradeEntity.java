/*
 * Shaped for Gson, as its @SerializedName keys show: an envelope with status, message and a
 * DataBean of fan counts, quotas, grade and invite code. DataBean also holds share details and a
 * grade rule map whose three entries arrive under the numeric JSON keys "1", "2" and "3" and land
 * in separate rule classes of the same shape. All classes only store values; any comparison of
 * counts or quotas against a grade's rule is left to callers.
 */
package com.dranevik.hellomeow.entity;

import com.google.gson.annotations.SerializedName;

public class UpGradeEntity {

    private int status;
    private String message;
    /**
     * data stays null when the JSON has no data object, so check it before calling DataBean
     * getters.
     */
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
     * Numeric fields missing from the JSON keep their Java defaults, so a response without
     * currentGrade reads as grade 0, the same as a real 0.
     */
    public static class DataBean {
        /**
         * fansCount is an int and the three user quotas are doubles; a JSON value with a fraction
         * in fansCount fails to parse, while one like 5.0 reads as 5.
         */
        private int fansCount;
        private double singleUserQuota;
        private double teamUserQuota;
        private double teamAndUserQuota;
        private int currentGrade;
        /**
         * inviteCode is kept as a String, so leading zeros in a JSON string survive; a JSON number
         * here is turned into text by Gson.
         */
        private String inviteCode;
        /**
         * zCount and sCount are read from JSON keys spelled exactly zCount and sCount; their
         * accessors such as getzCount and setsCount keep the lowercase letter after get or set.
         */
        private int zCount;
        private int sCount;
        /**
         * shareInfo and gradeRuleMap are null when absent, so chained calls such as
         * getGradeRuleMap().get_$1() must check each step.
         */
        private ShareInfo shareInfo;
        private GradeRuleMapBean gradeRuleMap;

        public ShareInfo getShareInfo() {
            return shareInfo;
        }

        public void setShareInfo(ShareInfo shareInfo) {
            this.shareInfo = shareInfo;
        }

        public GradeRuleMapBean getGradeRuleMap() {
            return gradeRuleMap;
        }

        public void setGradeRuleMap(GradeRuleMapBean gradeRuleMap) {
            this.gradeRuleMap = gradeRuleMap;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getzCount() {
            return zCount;
        }

        public void setzCount(int zCount) {
            this.zCount = zCount;
        }

        public int getsCount() {
            return sCount;
        }

        public void setsCount(int sCount) {
            this.sCount = sCount;
        }

        public double getSingleUserQuota() {
            return singleUserQuota;
        }

        public void setSingleUserQuota(double singleUserQuota) {
            this.singleUserQuota = singleUserQuota;
        }

        public double getTeamUserQuota() {
            return teamUserQuota;
        }

        public void setTeamUserQuota(double teamUserQuota) {
            this.teamUserQuota = teamUserQuota;
        }

        public double getTeamAndUserQuota() {
            return teamAndUserQuota;
        }

        public void setTeamAndUserQuota(double teamAndUserQuota) {
            this.teamAndUserQuota = teamAndUserQuota;
        }

        public int getCurrentGrade() {
            return currentGrade;
        }

        public void setCurrentGrade(int currentGrade) {
            this.currentGrade = currentGrade;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        /**
         * Holds three strings for sharing; any of them is null if its key is absent.
         */
        public static class ShareInfo {
            private String shareLink;
            private String title;
            private String desc;

            public String getShareLink() {
                return shareLink;
            }

            public void setShareLink(String shareLink) {
                this.shareLink = shareLink;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }

        public static class GradeRuleMapBean {

            @SerializedName("1")
            private GradeRuleOneBean gradeOne;
            @SerializedName("2")
            private GradeRuleTwoBean gradeTwo;
            @SerializedName("3")
            private GradeRuleThreeBean gradeThree;

            /**
             * By default Gson reads and writes the fields directly, so the get_$1 and setGradeOne
             * names do not affect mapping; callers must use these exact names.
             */
            public GradeRuleOneBean get_$1() {
                return gradeOne;
            }

            public void setGradeOne(GradeRuleOneBean gradeOne) {
                this.gradeOne = gradeOne;
            }

            /**
             * Returns the rule parsed from key "2", or null when that key was absent.
             */
            public GradeRuleTwoBean get_$2() {
                return gradeTwo;
            }

            public void setGradeTwo(GradeRuleTwoBean gradeTwo) {
                this.gradeTwo = gradeTwo;
            }

            /**
             * Returns the rule parsed from key "3", or null when that key was absent.
             */
            public GradeRuleThreeBean get_$3() {
                return gradeThree;
            }

            public void setGradeThree(GradeRuleThreeBean gradeThree) {
                this.gradeThree = gradeThree;
            }

            /**
             * The three rule classes hold the same four fields in different orders; Gson matches
             * by name, so field order does not change parsing, but they are distinct types and
             * cannot be assigned to one another.
             */
            public static class GradeRuleOneBean {
                /**
                 * Sales quotas are doubles and fan counts are ints; a JSON value like 5.0 for an
                 * int field parses, while 5.5 fails with a Gson syntax exception.
                 */
                private double teamUserSalesQuota;
                private double singleUserSalesQuota;
                private int directlyFansCount;
                private int subordinateFansCount;

                public double getTeamUserSalesQuota() {
                    return teamUserSalesQuota;
                }

                public void setTeamUserSalesQuota(double teamUserSalesQuota) {
                    this.teamUserSalesQuota = teamUserSalesQuota;
                }

                public double getSingleUserSalesQuota() {
                    return singleUserSalesQuota;
                }

                public void setSingleUserSalesQuota(double singleUserSalesQuota) {
                    this.singleUserSalesQuota = singleUserSalesQuota;
                }

                public int getDirectlyFansCount() {
                    return directlyFansCount;
                }

                public void setDirectlyFansCount(int directlyFansCount) {
                    this.directlyFansCount = directlyFansCount;
                }

                public int getSubordinateFansCount() {
                    return subordinateFansCount;
                }

                public void setSubordinateFansCount(int subordinateFansCount) {
                    this.subordinateFansCount = subordinateFansCount;
                }
            }

            /**
             * Same shape as GradeRuleOneBean; a change to one rule class does not carry over to
             * the others.
             */
            public static class GradeRuleTwoBean {
                private double teamUserSalesQuota;
                private double singleUserSalesQuota;
                private int subordinateFansCount;
                private int directlyFansCount;

                public double getTeamUserSalesQuota() {
                    return teamUserSalesQuota;
                }

                public void setTeamUserSalesQuota(double teamUserSalesQuota) {
                    this.teamUserSalesQuota = teamUserSalesQuota;
                }

                public double getSingleUserSalesQuota() {
                    return singleUserSalesQuota;
                }

                public void setSingleUserSalesQuota(double singleUserSalesQuota) {
                    this.singleUserSalesQuota = singleUserSalesQuota;
                }

                public int getSubordinateFansCount() {
                    return subordinateFansCount;
                }

                public void setSubordinateFansCount(int subordinateFansCount) {
                    this.subordinateFansCount = subordinateFansCount;
                }

                public int getDirectlyFansCount() {
                    return directlyFansCount;
                }

                public void setDirectlyFansCount(int directlyFansCount) {
                    this.directlyFansCount = directlyFansCount;
                }
            }

            /**
             * The rule class bound to key "3"; it also holds the same four fields in another
             * order.
             */
            public static class GradeRuleThreeBean {
                private int subordinateFansCount;
                private double teamUserSalesQuota;
                private double singleUserSalesQuota;
                private int directlyFansCount;

                public int getSubordinateFansCount() {
                    return subordinateFansCount;
                }

                public void setSubordinateFansCount(int subordinateFansCount) {
                    this.subordinateFansCount = subordinateFansCount;
                }

                public double getTeamUserSalesQuota() {
                    return teamUserSalesQuota;
                }

                public void setTeamUserSalesQuota(double teamUserSalesQuota) {
                    this.teamUserSalesQuota = teamUserSalesQuota;
                }

                public double getSingleUserSalesQuota() {
                    return singleUserSalesQuota;
                }

                public void setSingleUserSalesQuota(double singleUserSalesQuota) {
                    this.singleUserSalesQuota = singleUserSalesQuota;
                }

                public int getDirectlyFansCount() {
                    return directlyFansCount;
                }

                public void setDirectlyFansCount(int directlyFansCount) {
                    this.directlyFansCount = directlyFansCount;
                }
            }
        }
    }
}

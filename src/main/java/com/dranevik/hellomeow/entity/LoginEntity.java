package com.dranevik.hellomeow.entity;

/**
 * Answer of a login: the user's id, login name (phone), invite code and inviting user's id.
 */
public class LoginEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String loginName;
        private String inviteCode;
        private String agentUserId1;

        public String getId() {
            return id;
        }

        public String getLoginName() {
            return loginName;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public String getAgentUserId1() {
            return agentUserId1;
        }
    }
}

/*
 * Parsed update check reply. getStatus decides whether getData is used at all; data carries the
 * package download URL, the new version name and the release notes.
 */
package com.welvevel.lottery.bean;

/**
 * Answer to the update check: status -1 means the installed version is the latest, 1 that a newer
 * one is described in data.
 */
public class UpdateVersionBean {

    /**
     * A missing status stays at the int default 0, which matches neither documented value.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String apkdownloadurl;
        private String versionname;
        private String info;

        public String getApkdownloadurl() {
            return apkdownloadurl;
        }

        public String getVersionname() {
            return versionname;
        }

        public String getInfo() {
            return info;
        }
    }
}

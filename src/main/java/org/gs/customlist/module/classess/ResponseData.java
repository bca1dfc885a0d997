/*
 * Models a response as a list of InfoBean entries, each carrying ad, package, update and version
 * values as plain strings. Every accessor just reads or writes one field, with no validation,
 * parsing or defaults, so callers handle null and convert text themselves. Field names keep their
 * exact spelling, which is what a field-based JSON mapper such as Gson would match against keys.
 */
package org.gs.customlist.module.classess;

import java.util.List;

public class ResponseData {

    /**
     * Stays null until setInfo is called or a mapper fills it; there is no empty-list default.
     */
    private List<InfoBean> info;

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this object's
     * list.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be created without a ResponseData instance, which reflection-based
     * mappers need.
     */
    public static class InfoBean {

        /**
         * All values are strings, even flags and numbers; a missing value stays null and a
         * non-numeric one is kept as given.
         */
        private String IsAdshowOneTime;
        private String google_ad_interestial;
        private String google_banner;
        private String fb_ad_interestial;
        private String fb_nativebanner;
        private String active_banner_ad;
        private String active_ad;
        private String package_name;
        private String random_no;
        private String is_update;
        private String is_forcefully;
        /**
         * Both version values are text, so they order as numbers only after parsing; compared as
         * strings, "10" sorts before "9".
         */
        private String version_code;
        private String new_version_code;
        private String custom_adurl;
        private String customad_pkg;
        private String cust_isshow;

        /**
         * Each getter returns the field as stored, or null if it was never set.
         */
        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }

        public String getActive_ad() {
            return active_ad;
        }

        public void setActive_ad(String active_ad) {
            this.active_ad = active_ad;
        }

        public String getRandom_no() {
            return random_no;
        }

        public void setRandom_no(String random_no) {
            this.random_no = random_no;
        }

        public String getIsAdshowOneTime() {
            return IsAdshowOneTime;
        }

        /**
         * No this prefix is needed because the parameter differs from the field IsAdshowOneTime in
         * the case of its first letter, so nothing is shadowed.
         */
        public void setIsAdshowOneTime(String isAdshowOneTime) {
            IsAdshowOneTime = isAdshowOneTime;
        }

        public String getGoogle_ad_interestial() {
            return google_ad_interestial;
        }

        public void setGoogle_ad_interestial(String google_ad_interestial) {
            this.google_ad_interestial = google_ad_interestial;
        }

        public String getGoogle_banner() {
            return google_banner;
        }

        public void setGoogle_banner(String google_banner) {
            this.google_banner = google_banner;
        }

        public String getFb_ad_interestial() {
            return fb_ad_interestial;
        }

        public void setFb_ad_interestial(String fb_ad_interestial) {
            this.fb_ad_interestial = fb_ad_interestial;
        }

        public String getFb_nativebanner() {
            return fb_nativebanner;
        }

        public void setFb_nativebanner(String fb_nativebanner) {
            this.fb_nativebanner = fb_nativebanner;
        }

        public String getActive_banner_ad() {
            return active_banner_ad;
        }

        public void setActive_banner_ad(String active_banner_ad) {
            this.active_banner_ad = active_banner_ad;
        }

        public String getIs_update() {
            return is_update;
        }

        public void setIs_update(String is_update) {
            this.is_update = is_update;
        }

        public String getIs_forcefully() {
            return is_forcefully;
        }

        public void setIs_forcefully(String is_forcefully) {
            this.is_forcefully = is_forcefully;
        }

        public String getVersion_code() {
            return version_code;
        }

        public void setVersion_code(String version_code) {
            this.version_code = version_code;
        }

        public String getNew_version_code() {
            return new_version_code;
        }

        public void setNew_version_code(String new_version_code) {
            this.new_version_code = new_version_code;
        }

        public String getCustom_adurl() {
            return custom_adurl;
        }

        public void setCustom_adurl(String custom_adurl) {
            this.custom_adurl = custom_adurl;
        }

        public String getCustomad_pkg() {
            return customad_pkg;
        }

        public void setCustomad_pkg(String customad_pkg) {
            this.customad_pkg = customad_pkg;
        }

        public String getCust_isshow() {
            return cust_isshow;
        }

        public void setCust_isshow(String cust_isshow) {
            this.cust_isshow = cust_isshow;
        }
    }
}

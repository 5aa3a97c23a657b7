/*
 * Combines a list of GoodBean items with one PackageSettingDTO that holds six string settings. The
 * two parts are independent: the list and the settings are set separately, and either may be null.
 */
package com.garnevex.tcw.bean;

import java.util.List;

public class PackageRetBean {

    private PackageSettingDTO package_setting;
    /**
     * The getter hands back the stored list itself, so a caller that marks items through
     * GoodBean.setCheck changes the entries held here too.
     */
    private List<GoodBean> list;

    public List<GoodBean> getList() {
        return list;
    }

    public PackageSettingDTO getPackage_setting() {
        return package_setting;
    }

    public void setList(List<GoodBean> list) {
        this.list = list;
    }

    public void setPackage_setting(PackageSettingDTO package_setting) {
        this.package_setting = package_setting;
    }

    /**
     * Static nested class holding six values, all as strings; code that needs numbers from them
     * must parse each one, and a null or non-numeric value will make the parse fail.
     */
    public static class PackageSettingDTO {

        private String doc_nor;
        private String normal_time;
        private String year_time;
        private String sea_time;
        private String recyclable_nor;
        private String month_time;

        public String getDoc_nor() {
            return doc_nor;
        }

        public String getNormal_time() {
            return normal_time;
        }

        public String getYear_time() {
            return year_time;
        }

        public String getSea_time() {
            return sea_time;
        }

        public String getRecyclable_nor() {
            return recyclable_nor;
        }

        public String getMonth_time() {
            return month_time;
        }

        public void setDoc_nor(String doc_nor) {
            this.doc_nor = doc_nor;
        }

        public void setNormal_time(String normal_time) {
            this.normal_time = normal_time;
        }

        public void setYear_time(String year_time) {
            this.year_time = year_time;
        }

        public void setSea_time(String sea_time) {
            this.sea_time = sea_time;
        }

        public void setRecyclable_nor(String recyclable_nor) {
            this.recyclable_nor = recyclable_nor;
        }

        public void setMonth_time(String month_time) {
            this.month_time = month_time;
        }
    }
}

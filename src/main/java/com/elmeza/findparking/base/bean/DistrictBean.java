/*
 * Plain holder of five public string fields with no behaviour.
 */
package com.elmeza.findparking.base.bean;

public class DistrictBean {

    public String dir_id;
    public String dir_name;
    public String pid;
    public String pname;
    public String pinyin;
}

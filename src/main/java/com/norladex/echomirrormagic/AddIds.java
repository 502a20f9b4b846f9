/*
 * Holds ad unit ids plus status and message strings in static fields, so the getters on any
 * instance, including one made with the no-argument constructor, return whatever the last
 * constructor or setter call stored.
 */
package com.norladex.echomirrormagic;

public class AddIds {
    /**
     * Every field is static, so this.banner in a constructor or setter writes one shared value;
     * until something sets them the getters return null.
     */
    public static String banner;
    public static String interstial;
    public static String status;
    public static String message;


    public  AddIds(String banner, String interstial, String status, String message) {
        this.banner = banner;
        this.interstial = interstial;
        this.status = status;
        this.message = message;
    }

    public AddIds() {

    }

    public  String getBanner() {
        return banner;
    }

    public  void setBanner(String banner) {
        this.banner = banner;
    }

    public  String getInterstial() {
        return interstial;
    }

    public  void setInterstial(String interstial) {
        this.interstial = interstial;
    }

    public  String getStatus() {
        return status;
    }

    public  void setStatus(String status) {
        this.status = status;
    }

    public  String getMessage() {
        return message;
    }

    public  void setMessage(String message) {
        this.message = message;
    }
}

/*
 * Holds seven values, three strings and four Integer fields, each with a plain getter and setter.
 */
package com.garnevex.tcw.bean;

public class CwEntity {
    private String rl;

    /**
     * The numeric fields are boxed Integer, so they stay null when absent, and unboxing one into
     * an int without a null check throws NullPointerException.
     */
    private Integer sc;

    private String w;

    private Integer wb;

    private Integer wc;

    private Integer we;

    private String wp;

    public String getRl(){
        return this.rl;
    }
    public void setRl(String rl){
        this.rl = rl;
    }
    public Integer getSc(){
        return this.sc;
    }
    public void setSc(Integer sc){
        this.sc = sc;
    }
    public String getW(){
        return this.w;
    }
    public void setW(String w){
        this.w = w;
    }
    public Integer getWb(){
        return this.wb;
    }
    public void setWb(Integer wb){
        this.wb = wb;
    }
    public Integer getWc(){
        return this.wc;
    }
    public void setWc(Integer wc){
        this.wc = wc;
    }
    public Integer getWe(){
        return this.we;
    }
    public void setWe(Integer we){
        this.we = we;
    }
    public String getWp(){
        return this.wp;
    }
    public void setWp(String wp){
        this.wp = wp;
    }

}

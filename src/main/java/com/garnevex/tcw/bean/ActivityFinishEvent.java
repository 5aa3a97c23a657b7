/*
 * Empty marker type with no fields, so an instance can signal only through its class.
 */
package com.garnevex.tcw.bean;

public class ActivityFinishEvent {

}
